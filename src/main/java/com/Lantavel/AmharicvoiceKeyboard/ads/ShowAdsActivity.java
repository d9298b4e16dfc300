package com.Lantavel.AmharicvoiceKeyboard.ads;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class ShowAdsActivity extends Activity {

    /**
     * Any non-null active network counts as available, even one that is not yet connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Shows the ad only with a network, and finishes whether or not an ad was shown. getInstance
     * must already be set, or this throws NullPointerException.
     */
    private void showAdAndFinish() {

        boolean isNetworkConnectionApproved = isNetworkAvailable();
        if (isNetworkConnectionApproved) {
            if (InterstitialAdsSingleton.getInstance().getInterstitialAd().isLoaded()) {
                InterstitialAdsSingleton.getInstance().getInterstitialAd().show();
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        showAdAndFinish();
    }
}
