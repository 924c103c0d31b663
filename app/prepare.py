#!/usr/bin/env python3
"""Build step before compiling: runs Debian's aapt v1 over the app's resources and the AARs' (R.java, resource table
with the assets), writes one R class per library package from its R.txt with the app table's values, and
Robolectric's test_config.properties."""
import os
import re
import shutil
import subprocess
import sys

src_root, aar_root, target = (os.path.abspath(a) for a in sys.argv[1:4])
APP_PACKAGE = 'com.renvatro.android.vigicontrol'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(src_root, 'main', 'AndroidManifest.xml')
gen_r = os.path.join(target, 'generated-sources', 'r')


def rewrite_library_res(res, out):
    """aapt v1 with the API 29 framework rejects parts of newer library resources: rewrite them."""
    for folder in os.listdir(res):
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for name in os.listdir(os.path.join(res, folder)):
            with open(os.path.join(res, folder, name), 'rb') as f:
                data = f.read()
            if name.endswith('.xml'):
                text = data.decode('utf-8')
                if folder.startswith('values'):
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                    text = re.sub(r'(<attr[^>]*)\s+format="[^"]*"([^>]*name="android:[^"]+")', r'\1\2', text)
                    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>',
                                  text)
                elif folder.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            with open(os.path.join(out, folder, name), 'wb') as f:
                f.write(data)


def libraries():
    libs = []
    for name in sorted(os.listdir(aar_root)):
        d = os.path.join(aar_root, name)
        with open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        libs.append((name, d, package))
    return libs


def aapt(libs):
    lib_res = os.path.join(target, 'aar-res')
    shutil.rmtree(lib_res, ignore_errors=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-S', os.path.join(src_root, 'main', 'res')]
    for name, d, _ in libs:
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            rewrite_library_res(os.path.join(d, 'res'), os.path.join(lib_res, name))
            cmd += ['-S', os.path.join(lib_res, name)]
    assets = os.path.join(src_root, 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    symbols = os.path.join(target, 'aapt')
    os.makedirs(symbols, exist_ok=True)
    os.makedirs(gen_r, exist_ok=True)
    cmd += ['-I', FRAMEWORK, '-J', gen_r, '--output-text-symbols', symbols, '-F',
            os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    return os.path.join(symbols, 'R.txt')


def read_symbols(path):
    table = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
            table[(rtype, name)] = (kind, value)
    return table


def library_r(libs, app_table):
    by_package = {}
    for _, d, package in libs:
        r_txt = os.path.join(d, 'R.txt')
        if package != APP_PACKAGE and os.path.isfile(r_txt):
            by_package.setdefault(package, {}).update(read_symbols(r_txt))
    for package, symbols in by_package.items():
        types = {}
        for (rtype, name), (kind, value) in sorted(symbols.items()):
            kind, value = app_table.get((rtype, name), (kind, '{ }' if kind == 'int[]' else '0'))
            if kind == 'int[]':
                value = 'new int[] ' + value
            types.setdefault(rtype, []).append(f'    public static {kind} {name} = {value};')
        body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(lines) + '\n  }\n'
                       for t, lines in types.items())
        out = os.path.join(gen_r, *package.split('.'))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


def test_config():
    out = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_resource_apk={os.path.join(target, "resources.ap_")}\n'
                f'android_custom_package={APP_PACKAGE}\n')


libs = libraries()
library_r(libs, read_symbols(aapt(libs)))
test_config()
