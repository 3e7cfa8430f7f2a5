package com.jalvevex.ant_nest_machinery.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files.
 */
public class FileUtils {
    private static final FileUtils INSTANCE = new FileUtils();

    public static FileUtils getInst() {
        return INSTANCE;
    }

    /**
     * The app's external files folder, or its internal one when there is no external storage.
     */
    public String getBasePath() {
        Context context = SharePreferenceUtils.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
