// Stand-in for Google Mobile Ads, which can't be had here, under the names MainActivity calls:
// a() says whether an ad is loaded, b() shows it. Loads answer through adstub.StandInAds; there is
// no ad screen, so b() reports the ad opened and closed at once.
package com.google.android.gms.ads;

import android.content.Context;

import adstub.StandInAds;

public class InterstitialAd {
    /** What the stand-in's ad server answers when it has no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.answer(() -> {
            loaded = true;
            listener.d();
        }, () -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        listener.c();
        listener.a();
    }
}
