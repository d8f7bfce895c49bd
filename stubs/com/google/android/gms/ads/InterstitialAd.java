// Stand-in for Google Mobile Ads InterstitialAd: loads nothing and says so in the log, so it is never ready (a() = is loaded, b() = show).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    AdListener listener;
    String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "ad unit " + adUnitId + ": no ad loaded, the stand-in has none");
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
