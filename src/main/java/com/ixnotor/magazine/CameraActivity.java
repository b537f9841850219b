/*
 * Camera screen that adds app names, a banner ad and the hand-off to ResultActivity on top of the
 * base camera flow. initViews places a banner in AdContainer, loads it and schedules one refresh
 * nine seconds later. The pause, resume and destroy callbacks pass the activity lifecycle on to
 * that banner.
 */
package com.ixnotor.magazine;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.nd.photoframes.activity.BaseCameraActivity;
import com.caldador.common.am.AdManager;
import com.caldador.common.codec.StringCodec;
import com.caldador.common.market.MarketUtils;

import java.io.IOException;

public class CameraActivity extends BaseCameraActivity {
    @Override
    protected void initSettings() {
        // The base defaults are set first, so these assignments override them.
        super.initSettings();
        folderName = AppConstants.APP_NAME;
        appName = AppConstants.APP_NAME;
    }
    @Override
    protected void initViews() {
        super.initViews();
        // If decoding the ad ID throws, neither the banner nor its refresh is set up and adView
        // stays null, which the lifecycle null checks allow; the background is still applied.
        try {
            adView = AdManager.createBanner(StringCodec.decode(getString(R.string.aid)), this, R.id.AdContainer, new int[]{RelativeLayout.CENTER_HORIZONTAL}, new int[]{0,0,0,0});
            AdManager.loadBanner(adView);
            handler.postDelayed(delayedAdRunnable, 9000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        getWindow().getDecorView().setBackgroundResource(R.drawable.app_bg);
    }

    AdView adView;

    @Override
    public void showResult(String path) {
        Intent intent = new Intent(this, ResultActivity.class);
        // The captured image's path travels to ResultActivity under the IMAGE_DATA extra.
        intent.putExtra("IMAGE_DATA", path);
        startActivity(intent);
    }

    private Runnable delayedAdRunnable = new Runnable() {
        @Override
        public void run() {
            AdManager.refreshBanner(adView);
        }
    };

    @Override
    protected void openProVersion() {
        MarketUtils.openMarket(this, "com.example.christmasframespro");
    }

    @Override
    protected boolean isProVersion() {
        return false;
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
