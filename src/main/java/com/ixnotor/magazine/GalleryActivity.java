/*
 * Gallery screen that rotates two ad sources at the bottom of RootView and opens ResultActivity
 * for a chosen image. initViews shows an AdMob banner, and 10 s later bannerRunnable swaps in an
 * AppBrain banner. After 6 s more, adRunnable swaps back to a fresh AdMob banner and schedules
 * bannerRunnable again, so the two alternate for as long as the handler keeps running them. The
 * lifecycle callbacks act on the latest AdMob banner.
 */
package com.ixnotor.magazine;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdView;
import com.nd.photoframes.activity.BaseGalleryActivity;
import com.caldador.common.am.AdManager;
import com.caldador.common.codec.StringCodec;

import java.io.IOException;

public class GalleryActivity extends BaseGalleryActivity {

    @Override
    protected void initViews() {
        try {
            adView = AdManager.createBanner(StringCodec.decode(getString(R.string.aid)), this, R.id.RootView, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM}, new int[]{0,0,0,0});
            AdManager.loadBanner(adView);
            handler.postDelayed(bannerRunnable,10000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        getWindow().getDecorView().setBackgroundResource(R.drawable.app_bg);
    }

    private Runnable bannerRunnable = new Runnable() {
        // Empties RootView of all its children, then fills it with a single AppBrain banner.
        @Override
        public void run() {
            ((ViewGroup) findViewById(R.id.RootView)).removeAllViews();
            AppBrainBanner banner = new AppBrainBanner(GalleryActivity.this);
            ((ViewGroup) findViewById(R.id.RootView)).addView(banner);
            banner.requestAd();
            handler.postDelayed(adRunnable, 6000);
        }
    };

    private Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            ((ViewGroup) findViewById(R.id.RootView)).removeAllViews();
            try {
                // The previous banner is destroyed; adView then points at the newest one.
                if(adView != null) adView.destroy();
                adView = AdManager.createBanner(StringCodec.decode(getString(R.string.aid)), GalleryActivity.this, R.id.RootView, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM}, new int[]{0,0,0,0});
                AdManager.loadBanner(adView);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Timeline: AdMob from 0 s, AppBrain from 10 s, AdMob again from 16 s, AppBrain from
            // 26 s, and so on.
            handler.postDelayed(bannerRunnable,10000);
        }
    };
    AdView adView;

    @Override
    protected void initSettings() {
        super.initSettings();
        // Only the folder name is set here; the app name keeps whatever the base sets.
        folderName = AppConstants.APP_NAME;
    }

    @Override
    protected void showResult(String path) {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("IMAGE_DATA", path);
        // The activity is started for a result with request code 0.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(adView != null) adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adView != null) adView.resume();
    }

    @Override
    protected void onDestroy() {
        if(adView != null) adView.destroy();
        super.onDestroy();
    }
}
