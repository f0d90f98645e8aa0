// Stand-in for Google Mobile Ads, which can't be had here. Loads answer through adstub.StandInAds;
// there is no ad screen, so show() reports the ad opened and closed at once.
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
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
