package com.renvatro.android.vigicontrol.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files the app records or takes (photos, videos, voice notes). They live in the app's external
 * files dir (internal files dir when there is none), which the FileProvider covers. Names carry
 * the time they were made, so each upload keeps its own name on the server.
 */
public class FileUtils {

    public static File createImageFile(Context context) throws IOException {
        return createFile(context, Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
    }

    public static File createVideoFile(Context context) throws IOException {
        return createFile(context, Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
    }

    public static File createAudioFile(Context context) throws IOException {
        return createFile(context, Environment.DIRECTORY_MUSIC, "AUD_", ".3gp");
    }

    private static File createFile(Context context, String type, String prefix, String suffix) throws IOException {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir.getAbsolutePath());
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile(prefix + timeStamp + "_", suffix, dir);
    }

    /**
     * The file name of a path: "/a/b/IMG_1.jpg" gives "IMG_1.jpg".
     */
    public static String getSimplePath(String path) {
        if (path == null) {
            return "";
        }
        return new File(path).getName();
    }

    /**
     * Deletes the file if there is one; a null path or a failed delete is ignored.
     */
    public static void deleteFileNoCheck(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
