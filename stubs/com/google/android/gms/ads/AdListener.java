/*
 * Stand-in for Google's ads SDK (com.google.android.gms.ads), which is not rebuilt here: it has
 * just the members the app calls, in the form it calls them, loads no ad and calls back nothing.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void f() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
