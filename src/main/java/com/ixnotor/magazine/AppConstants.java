/*
 * Fixed names the activities use for folders, server path and frames file.
 */
package com.ixnotor.magazine;

public class AppConstants {
    public static final String APP_NAME = "FunnyMagazine";
    public static final String APP_SLUG = "funnymagazine";
    public static final String FRAMES_FILE_NAME = "frames.dat";
}
