// Stand-in for MobileCore's SDK (the ad service is not rebuilt): showStickee puts a plain view on the
// activity's screen, so it must run on the UI thread.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class MobileCore {
    public enum LOG_TYPE { PRODUCTION }

    public enum AD_UNITS { OFFERWALL, STICKEEZ }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
    }

    public static void showStickee(Activity activity) {
        View stickee = new View(activity);
        stickee.setTag("stickee");
        activity.addContentView(stickee, new ViewGroup.LayoutParams(48, 48));
    }
}
