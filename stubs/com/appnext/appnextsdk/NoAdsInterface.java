// Stand-in for Appnext's no-ads listener (the ad service is not rebuilt).
package com.appnext.appnextsdk;

public interface NoAdsInterface {
    void noAds();
}
