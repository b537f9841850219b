/*
 * Result screen that adds several ad sources around the base result view. initViews loads a banner
 * in AdContainer and starts a rotation: AppBrain after 10 s, a fresh AdMob banner 6 s later, then
 * AppBrain again after 10 s. It also starts MobileCore and shows its ads after 500 ms, and caches
 * an Appnext ad that falls back to an AdMob interstitial when Appnext has none. The Appnext bubble
 * is shown unless the rate dialog appears, and a back press first hides a visible bubble.
 */
package com.ixnotor.magazine;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appbrain.AppBrainBanner;
import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;
import com.nd.photoframes.activity.BaseResultActivity;
import com.caldador.common.am.AdManager;
import com.caldador.common.codec.StringCodec;
import com.caldador.common.market.MarketUtils;
import com.caldador.common.mc.MobileCoreHelper;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ResultActivity extends BaseResultActivity {
    @Override
    protected void initSettings() {
        super.initSettings();
        folderName = AppConstants.APP_NAME;
    }

    @Override
    protected void initViews() {
        super.initViews();

        try {
            adView = AdManager.createBanner(StringCodec.decode(getString(R.string.aid)), this, R.id.AdContainer, new int[]{RelativeLayout.CENTER_HORIZONTAL}, new int[]{0,0,0,0});
            AdManager.loadBanner(adView);
            handler.postDelayed(bannerRunnable,10000);
            // Initialises MobileCore for its offerwall and stickeez units in production log mode.
            MobileCore.init(this, StringCodec.decode(getString(R.string.mc)), MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.OFFERWALL, MobileCore.AD_UNITS.STICKEEZ);
            // java.util.Timer runs this task on its own background thread, not the main thread,
            // 500 ms after scheduling.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    MobileCoreHelper.showAds(ResultActivity.this);
                }
            }, 500);

            appNext = new Appnext(this);
            appNext.setAppID("YOUR_APPNEXT_APP_ID");
            appNext.cacheAd();
            appNext.setNoAdsInterface(new NoAdsInterface() {
                // When Appnext reports no ads, an AdMob interstitial is loaded and a show is
                // requested right after.
                @Override
                public void noAds() {
                    Log.d("Result Activity","Appnext No Ads!!!!!");
                    try {
                        AdManager.loadInterstitial(ResultActivity.this, StringCodec.decode(getString(R.string.a_i_id)));
                        AdManager.showInterstitial();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The Appnext bubble is shown only when the rate dialog is not.
            if(!MarketUtils.showRateDialog(ResultActivity.this, true, R.string.rate_msg)) appNext.showBubble();

        } catch (IOException e) {
            e.printStackTrace();
        }
        getWindow().getDecorView().setBackgroundResource(R.drawable.app_bg);
    }

    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            ((ViewGroup) findViewById(R.id.AdContainer)).removeAllViews();
            AppBrainBanner banner = new AppBrainBanner(ResultActivity.this);
            ((ViewGroup) findViewById(R.id.AdContainer)).addView(banner);
            banner.requestAd();
            handler.postDelayed(adRunnable, 6000);
        }
    };

    private Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            ((ViewGroup) findViewById(R.id.AdContainer)).removeAllViews();
            try {
                if(adView != null) adView.destroy();
                // Unlike the first banner in initViews, this one also gets ALIGN_PARENT_BOTTOM.
                adView = AdManager.createBanner(StringCodec.decode(getString(R.string.aid)), ResultActivity.this, R.id.AdContainer, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM}, new int[]{0,0,0,0});
                AdManager.loadBanner(adView);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Schedules the next AppBrain swap 10 s later, which keeps the rotation going.
            handler.postDelayed(bannerRunnable,10000);
        }
    };

    AdView adView;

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

    /**
     * Set in initViews; it stays null if an IOException stops setup before Appnext is created, and
     * onBackPressed checks for that.
     */
    Appnext appNext;

    @Override
    protected void onDestroy() {
        if(adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: with the bubble up, the first back press only hides it, and a second press runs
        // the base back handling.
        if(appNext != null && appNext.isBubbleVisible()) appNext.hideBubble();
        else super.onBackPressed();
    }
}
