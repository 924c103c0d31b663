#!/usr/bin/env python3
"""Unpacks the copied AARs: each main AAR's res, R.txt and manifest into target/aar/<name>/, and its classes.jar and
libs/*.jar into target/classes; the test-scope AARs Robolectric needs only into target/test-aar-classes."""
import io
import os
import shutil
import sys
import zipfile

target = sys.argv[1]


def extract_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith('.class') or (not name.endswith('/') and not name.startswith('META-INF/')):
                jar.extract(name, dest)


def unpack(src_dir, classes_dir, keep_res):
    if not os.path.isdir(src_dir):
        return
    for aar in sorted(os.listdir(src_dir)):
        if not aar.endswith('.aar'):
            continue
        name = aar[:-4]
        out = os.path.join(target, 'aar', name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(src_dir, aar)) as z:
            for entry in z.namelist():
                if keep_res and (entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml')):
                    z.extract(entry, out)
                elif entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    extract_jar(z.read(entry), classes_dir)


unpack(os.path.join(target, 'aars'), os.path.join(target, 'classes'), True)
unpack(os.path.join(target, 'test-aars'), os.path.join(target, 'test-aar-classes'), False)
