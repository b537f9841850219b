package com.caldador.common.market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.caldador.common.net.Downloader;
import com.caldador.common.text.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Store pages, the rate dialog and the update check against the maker's app list.
 */
public class MarketUtils {
    private static final String PREFS = "market";
    private static final String RATED = "rated";
    private static final String CALLS = "rate_calls";

    public static void openMarket(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Shows the rate dialog when forced or on every fifth call, until the user has rated. Returns
     * whether it was shown.
     */
    public static boolean showRateDialog(final Activity activity, boolean force, int messageId) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(RATED, false)) return false;
        int calls = prefs.getInt(CALLS, 0) + 1;
        prefs.edit().putInt(CALLS, calls).apply();
        if (!force && calls % 5 != 0) return false;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.app_name)
                .setPositiveButton(R.string.details_ok, (dialog, which) -> {
                    prefs.edit().putBoolean(RATED, true).apply();
                    openMarket(activity, activity.getPackageName());
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (messageId != 0) builder.setMessage(messageId);
        builder.show();
        return true;
    }

    /** Offers the store page when the app list names a newer version of this app. */
    public static void checkUpdate(final Activity activity) {
        new Thread(() -> {
            try {
                int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                for (String[] app : readApps(activity)) {
                    if (app[0].equals(activity.getPackageName()) && Integer.parseInt(app[1]) > installed) {
                        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(R.string.app_name)
                                .setMessage(R.string.update_msg)
                                .setPositiveButton(R.string.details_ok, (dialog, which) -> openMarket(activity, activity.getPackageName()))
                                .setNegativeButton(android.R.string.cancel, null).show());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The maker's app list, a line an app: package, version code, title. Call it off the UI thread.
     */
    public static List<String[]> readApps(Context context) throws IOException {
        List<String[]> apps = new ArrayList<String[]>();
        for (String line : Downloader.readLines(context.getString(R.string.server_url) + "apps.txt")) {
            apps.add(line.split(" ", 3));
        }
        return apps;
    }

    /** The app list without this app. Call it off the UI thread. */
    public static List<String[]> readOtherApps(Context context) throws IOException {
        List<String[]> apps = readApps(context);
        apps.removeIf(app -> app[0].equals(context.getPackageName()));
        return apps;
    }
}
