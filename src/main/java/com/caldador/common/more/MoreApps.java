/*
 * Reads the other apps on a new thread, because MarketUtils.readOtherApps goes to the network,
 * then builds the dialog on the UI thread. The titles keep the list's order, so the tapped
 * position picks the matching package. On any failure the error is printed and no dialog appears.
 */
package com.caldador.common.more;

import android.app.Activity;
import android.app.AlertDialog;

import com.caldador.common.market.MarketUtils;

import java.util.List;

/**
 * A dialog of the maker's other apps; a choice opens its store page.
 */
public class MoreApps {
    public static void show(final Activity activity) {
        new Thread(() -> {
            try {
                final List<String[]> apps = MarketUtils.readOtherApps(activity);
                final String[] titles = new String[apps.size()];
                for (int i = 0; i < titles.length; i++) titles[i] = apps.get(i)[2];
                activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                        .setItems(titles, (dialog, which) -> MarketUtils.openMarket(activity, apps.get(which)[0])).show());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
