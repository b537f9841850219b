// Stand-in for AppBrain's banner (the ad service is not rebuilt): a plain view; a() would request an ad.
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View {
    public AppBrainBanner(Context context) {
        super(context);
    }

    public void a() {
    }
}
