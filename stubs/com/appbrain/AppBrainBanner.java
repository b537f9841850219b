// Stand-in for AppBrain's banner (the ad service is not rebuilt): a plain label; requestAd would
// request an ad.
package com.appbrain;

import android.content.Context;
import android.widget.TextView;

public class AppBrainBanner extends TextView {
    public AppBrainBanner(Context context) {
        super(context);
        setText("AppBrain");
    }

    public void requestAd() {
    }
}
