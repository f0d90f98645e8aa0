// Stand-in for the Facebook Audience Network SDK, which can't be had here: loads answer through
// adstub.StandInAds.
package com.facebook.ads;

import android.content.Context;

import adstub.StandInAds;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.answer(() -> listener.onAdLoaded(this), () -> listener.onError(this, AdError.NO_FILL));
    }
}
