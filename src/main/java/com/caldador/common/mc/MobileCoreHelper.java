package com.caldador.common.mc;

import android.app.Activity;

import com.ironsource.mobilcore.MobileCore;

/**
 * MobileCore's stickee, shown on the UI thread whatever thread asks for it.
 */
public class MobileCoreHelper {
    public static void showAds(final Activity activity) {
        activity.runOnUiThread(() -> MobileCore.showStickee(activity));
    }
}
