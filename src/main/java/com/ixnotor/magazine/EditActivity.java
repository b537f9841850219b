/*
 * Photo editing screen that gives the base editing flow its app names, a banner ad and the
 * hand-off to ResultActivity. The banner sits in AdContainer, is loaded in initViews and is
 * refreshed once after 9000 ms. The pause, resume and destroy callbacks forward the lifecycle to
 * it.
 */
package com.ixnotor.magazine;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.nd.photoframes.activity.BaseEditActivity;
import com.caldador.common.am.AdManager;
import com.caldador.common.codec.StringCodec;
import com.caldador.common.market.MarketUtils;

import java.io.IOException;

public class EditActivity extends BaseEditActivity {
    @Override
    protected void initSettings() {
        // This runs after the base settings, so these names replace its defaults.
        super.initSettings();
        folderName = AppConstants.APP_NAME;
        appName = AppConstants.APP_NAME;
    }

    @Override
    protected void initViews() {
        super.initViews();
        try {
            // An IOException from decoding the ID skips the banner setup and its refresh and
            // leaves adView null; the later null checks cover that case.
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
        // The result path is passed under the IMAGE_DATA extra.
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
    protected boolean isProVersion() {
        return false;
    }

    @Override
    protected void openProVersion() {
        MarketUtils.openMarket(this, "com.example.christmasframespro");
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
        // The banner is destroyed before the base teardown runs.
        if(adView != null) adView.destroy();
        super.onDestroy();
    }
}
