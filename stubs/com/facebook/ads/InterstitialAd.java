// Stand-in for the Facebook Audience Network SDK, which can't be had here: loads answer through
// adstub.StandInAds, and show() has no ad screen, so it reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;

import adstub.StandInAds;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.answer(() -> listener.onAdLoaded(this), () -> listener.onError(this, AdError.NO_FILL));
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
