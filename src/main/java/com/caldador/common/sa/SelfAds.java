/*
 * init picks one other app at random and stores its package and its server image URL in static
 * fields. showAds downloads that image and, through the view's post, sets it on the UI thread
 * together with a click that opens that package's store page. Both run on the same single-thread
 * executor, so a showAds queued after init sees init's result. If the list is empty or reading it
 * fails, the fields stay null and showAds does nothing.
 */
package com.caldador.common.sa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.caldador.common.market.MarketUtils;
import com.caldador.common.text.R;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows one of the maker's other apps, its image from the server; a tap opens its store page. The
 * work runs in order on one background thread, so showAds waits for init.
 */
public class SelfAds {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static String imageUrl, packageName;

    public static void init(final Context context) {
        worker.execute(() -> {
            try {
                List<String[]> apps = MarketUtils.readOtherApps(context);
                if (apps.isEmpty()) return;
                packageName = apps.get(new Random().nextInt(apps.size()))[0];
                imageUrl = context.getString(R.string.server_url) + packageName + ".png";
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void showAds(final ImageView view) {
        worker.execute(() -> {
            if (imageUrl == null) return;
            // Copied before the download so that the click listener, which runs later on the UI
            // thread, keeps the package that matches this image even if a later init changes the
            // field.
            final String app = packageName;
            try (InputStream in = new URL(imageUrl).openStream()) {
                final Bitmap image = BitmapFactory.decodeStream(in);
                view.post(() -> {
                    view.setImageBitmap(image);
                    view.setOnClickListener(v -> MarketUtils.openMarket(v.getContext(), app));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
