// Stand-in for AppBrain's entry point (the ad service is not rebuilt): init would start the SDK,
// getAds hands out its ad service, whose showInterstitial shows nothing here.
package com.appbrain;

import android.content.Context;

public class AppBrain {
    private static final AppBrain instance = new AppBrain();

    public static void init(Context context) {
    }

    public static AppBrain getAds() {
        return instance;
    }

    public void showInterstitial(Context context) {
    }
}
