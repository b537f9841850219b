/*
 * Builds a stamp's file path from rootDir, its category and its name. rootDir is set only by init,
 * from the app's files folder, so init must run before exists; BaseActivity.onCreate calls it for
 * every screen.
 */
package com.caldador.common.stamps;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded stamps live: rootDir/category/name.stp under the app's files folder.
 */
public class StampManager {
    public static String rootDir;

    public static void init(Context context) {
        rootDir = context.getFilesDir() + "/stamps";
    }

    public static boolean exists(Stamp stamp) {
        return new File(rootDir + "/" + stamp.category + "/" + stamp.name + ".stp").exists();
    }

    public static class Stamp {
        /**
         * url is where the stamp's image is fetched from; exists does not use it.
         */
        public final String category, name, url;

        public Stamp(String category, String name, String url) {
            this.category = category;
            this.name = name;
            this.url = url;
        }
    }
}
