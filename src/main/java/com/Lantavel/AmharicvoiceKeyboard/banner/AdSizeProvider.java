package com.Lantavel.AmharicvoiceKeyboard.banner;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

/**
 * The size of the keyboard's banner: an anchored adaptive banner as wide as the screen.
 */
public class AdSizeProvider {

    private final Context context;

    public AdSizeProvider(Context context) {
        this.context = context;
    }

    public AdSize getAdSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
