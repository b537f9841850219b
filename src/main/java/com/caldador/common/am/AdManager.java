/*
 * Builds AdMob banners into a screen's container and keeps one interstitial in a static field.
 * createBanner only places the view, so loadBanner or refreshBanner must follow before it requests
 * an ad; both send the same fresh, empty request. loadInterstitial replaces any interstitial kept
 * before, and release drops it, so showInterstitial returns false until the next load.
 */
package com.caldador.common.am;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob banners in a screen's container, and the one interstitial the app keeps loaded.
 */
public class AdManager {
    /**
     * Shared by every caller in the process; null before the first loadInterstitial and after
     * release.
     */
    private static InterstitialAd interstitial;

    /**
     * Each rule is a RelativeLayout verb added without an anchor, such as ALIGN_PARENT_BOTTOM.
     * margins must hold at least four values in left, top, right, bottom order, or indexing them
     * throws.
     */
    public static AdView createBanner(String adUnitId, Activity activity, int containerId, int[] rules, int[] margins) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        for (int rule : rules) params.addRule(rule);
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        ((ViewGroup) activity.findViewById(containerId)).addView(adView, params);
        return adView;
    }

    public static void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void refreshBanner(AdView adView) {
        loadBanner(adView);
    }

    public static void loadInterstitial(Activity activity, String adUnitId) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(adUnitId);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /** Returns true when a loaded interstitial was shown. */
    public static boolean showInterstitial() {
        if (interstitial == null || !interstitial.isLoaded()) return false;
        interstitial.show();
        return true;
    }

    public static void release() {
        interstitial = null;
    }
}
