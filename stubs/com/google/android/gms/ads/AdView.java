/*
 * Stand-in for Google's ads SDK (com.google.android.gms.ads), which is not rebuilt here: it has
 * just the members the app calls, under the SDK's names, loads no ad and calls back nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty view where the banner would be. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
