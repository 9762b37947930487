// Stand-in for Google's Mobile Ads SDK (not served here): logs loads, each shown once on the UI thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial " + adUnitId + " requested");
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("not on the UI thread");
        Log.i("Ads", "interstitial " + adUnitId + " shown");
        loaded = false;
    }
}
