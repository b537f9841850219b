// Stand-in for Appnext's SDK (the ad service is not rebuilt): it has ads unless a test calls
// setHasAds(false); then showBubble() reports to the no-ads listener instead of showing the bubble,
// which here is only a visible flag.
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
    private static boolean hasAds = true;
    private NoAdsInterface noAdsInterface;
    private boolean bubbleVisible;

    public static void setHasAds(boolean ads) {
        hasAds = ads;
    }

    public Appnext(Context context) {
    }

    public void setAppID(String id) {
    }

    public void cacheAd() {
    }

    public void setNoAdsInterface(NoAdsInterface listener) {
        noAdsInterface = listener;
    }

    public void showBubble() {
        if (hasAds) bubbleVisible = true;
        else if (noAdsInterface != null) noAdsInterface.noAds();
    }

    public boolean isBubbleVisible() {
        return bubbleVisible;
    }

    public void hideBubble() {
        bubbleVisible = false;
    }
}
