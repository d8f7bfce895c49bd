// Stand-in for Google Mobile Ads InterstitialAd: loads nothing, so it is never ready (a() = is loaded, b() = show).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
