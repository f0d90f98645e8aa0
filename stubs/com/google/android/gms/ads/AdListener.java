// Stand-in for Google Mobile Ads, which can't be had here, under the names MainActivity calls:
// a() when a shown ad is closed, c() when it opens, d() when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
