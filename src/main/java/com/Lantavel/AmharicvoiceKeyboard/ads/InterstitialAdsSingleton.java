/*
 * Holds a single interstitial ad that reloads itself after each close or failed load, so a later
 * show finds one ready. The system-created Application instance runs onCreate, which builds a
 * separate static instance through initialize. That instance's private constructor loads the first
 * ad, and getInstance returns it, or null until initialize has run. attachBaseContext installs
 * MultiDex before onCreate.
 */
package com.Lantavel.AmharicvoiceKeyboard.ads;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quavitro.textbyvoice.R;

/**
 * Initialised from GlobalApplication.onCreate. It holds the interstitial ad that ShowAdsActivity reads through
 * getInstance.
 */
public class InterstitialAdsSingleton extends Application implements LifecycleObserver {

    /**
     * Set only by initialize. Each call replaces it with a new instance that loads a new ad.
     */
    private static InterstitialAdsSingleton  instance ;
    private Context context;
    private InterstitialAd interstitialAd;


    public InterstitialAdsSingleton(){
    }

    private InterstitialAdsSingleton(Context context){
        this.context = context;
        loadInterstitialAd();
    }

    public static InterstitialAdsSingleton getInstance(){
        return instance;
    }

    public static void initialize(Context context){
        // The application context is stored rather than the caller's context, so the ad does not
        // hold on to an activity.
        instance = new InterstitialAdsSingleton(context.getApplicationContext());
    }

    public InterstitialAd getInterstitialAd(){
        return interstitialAd;
    }


    private void loadInterstitialAd(){

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        final AdRequest adRequest = adRequestBuilder.build();
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interistitial));
        interstitialAd.loadAd(adRequest);
        // Both callbacks reload with the same request. After a close this readies the next ad, and
        // after a failure it retries at once.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(adRequest);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialAd.loadAd(adRequest);
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        InterstitialAdsSingleton.initialize(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load on
        // platforms without built-in multidex support.
        MultiDex.install(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForegrounded() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackgrounded() {

    }
}
