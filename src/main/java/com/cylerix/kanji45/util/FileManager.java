package com.cylerix.kanji45.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileManager {
    /**
     * The app's private files dir, where the content database is kept.
     */
    public static String getApplicationDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Copies the asset name into the application dir, unless a file of that name is already there.
     */
    public static void copyAssetIfMissing(Context context, String name) throws IOException {
        File file = new File(getApplicationDir(context), name);
        if (file.exists()) return;
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        out.close();
        in.close();
    }
}
