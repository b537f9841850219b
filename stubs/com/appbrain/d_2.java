// Stand-in for AppBrain's entry point (the ad service is not rebuilt): a(Context) would start the
// SDK, a() hands out its one instance, c(Activity) would show its interstitial; none shows anything.
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class d_2 {
    private static final d_2 instance = new d_2();

    public static void a(Context context) {
    }

    public static d_2 a() {
        return instance;
    }

    public void c(Activity activity) {
    }
}
