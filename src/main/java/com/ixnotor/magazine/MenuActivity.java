/*
 * Main menu screen that builds the button panel, sets up every ad and market feature at start, and
 * shows an interstitial on exit. setupMenu inflates menu_panel to fill the container and wires its
 * buttons to the edit, camera and gallery screens, to this app's market page and to the more-apps
 * list. initViews starts AppBrain, the rate dialog, a bottom banner, a preloaded interstitial,
 * self ads, an update check and a cached Appnext ad, and onBackPressed later shows that
 * interstitial. Among these activities, onDestroy here is the one place that calls
 * AdManager.release.
 */
package com.ixnotor.magazine;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.Appnext;
import com.google.android.gms.ads.AdView;
import com.nd.photoframes.activity.BaseMenuActivity;
import com.caldador.common.am.AdManager;
import com.caldador.common.codec.StringCodec;
import com.caldador.common.market.MarketUtils;
import com.caldador.common.more.MoreApps;
import com.caldador.common.sa.SelfAds;

import java.io.IOException;

public class MenuActivity extends BaseMenuActivity {

    @Override
    protected void setupMenu(ViewGroup container) {
        // The view is inflated with no parent, so the root's XML layout params are not applied and
        // match-parent params are set by hand.
        View view = getLayoutInflater().inflate(R.layout.menu_panel, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        container.addView(view);
        view.findViewById(R.id.BtnFrameWithPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, EditActivity.class));
            }
        });
        view.findViewById(R.id.BtnFrameWithCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, CameraActivity.class));
            }
        });
        view.findViewById(R.id.BtnMenyGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, GalleryActivity.class));
            }
        });

        view.findViewById(R.id.BtnMenuLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPackageName points the market at this app's own listing.
                MarketUtils.openMarket(MenuActivity.this, getPackageName());
            }
        });

        view.findViewById(R.id.BtnMenuMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreApps.show(MenuActivity.this);
            }
        });

    }

    Appnext appNext;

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

    AdView adView;

     @Override
    protected void onDestroy() {
        if(adView != null) adView.destroy();
        // The release follows the banner's destroy and happens before the base teardown.
        AdManager.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Without an AdMob interstitial, AppBrain's is shown; the activity finishes in both cases.
        if(!AdManager.showInterstitial()) AppBrain.getAds().showInterstitial(this);
        finish();
    }

    @Override
    protected void initSettings() {
        super.initSettings();
        serverFolder = AppConstants.APP_SLUG;
        framesFileName = AppConstants.FRAMES_FILE_NAME;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // AppBrain starts before the rate dialog and any ad setup.
        AppBrain.init(this);
        MarketUtils.showRateDialog(this, false, 0);
        // The catch is empty, so an IOException from either decoded ID skips every later step in
        // this block, including self ads, the update check and Appnext, with no trace.
        try {
            adView = AdManager.createBanner(StringCodec.decode(getString(R.string.aid)), this, R.id.RootView, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM}, new int[]{0,0,0,0});
            AdManager.loadBanner(adView);
            // The interstitial is loaded here so onBackPressed can show it when the user leaves.
            AdManager.loadInterstitial(this, StringCodec.decode(getString(R.string.a_i_id)));
            SelfAds.init(this);
            SelfAds.showAds(findViewById(R.id.SelfAdsView));
            MarketUtils.checkUpdate(this);

            appNext = new Appnext(this);
            appNext.setAppID("YOUR_APPNEXT_APP_ID");
            appNext.cacheAd();

        } catch (IOException e) {
        }
        try {
            // Prints the encoded form of two ID strings to the debug log; an encoding failure only
            // prints its stack trace.
            Log.d("MenuActivity", "Admob Banner: " + StringCodec.encode("YOUR_ADMOB_BANNER_ID"));
            Log.d("MenuActivity", "Admob Interstitial: " + StringCodec.encode("YOUR_ADMOB_INTERSTITIAL_ID"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is applied outside both try blocks, so the background is set even when ad setup
        // fails.
        getWindow().getDecorView().setBackgroundResource(R.drawable.app_bg);
    }
}
