/*
 * Loads a Facebook native ad into a given frame for the home and exit screens, which share one
 * loading path. The ad's placement comes from LauncherActivity.adConfig, so the launcher must have
 * run earlier in the process. Loading is asynchronous: showNativeAd returns at once, and the frame
 * changes only when the load succeeds.
 */
package renritro.videotomp3.audiovideomixer.videomeganabadle.adclass;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class MyApplication extends Application {

    /**
     * Same behaviour as showFinishNativeAd; both only delegate.
     */
    public static void showMainNativeAd(Activity activity, FrameLayout frameLayout) {
        showNativeAd(activity, frameLayout);
    }

    public static void showFinishNativeAd(Activity activity, FrameLayout frameLayout) {
        showNativeAd(activity, frameLayout);
    }

    /**
     * Loads a Facebook native ad and, once it has loaded, shows it in the frame. On an error the
     * frame stays empty.
     */
    private static void showNativeAd(final Activity activity, final FrameLayout frameLayout) {
        // A NullPointerException follows here if adConfig was never filled, for example when this
        // screen is started without going through LauncherActivity.
        final NativeAd nativeAd = new NativeAd(activity, LauncherActivity.adConfig.getFbNative());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first leaves the rendered ad as the frame's only child, so a second
                // successful load replaces the first ad rather than stacking beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("hello", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Only starts the request; a listener callback runs later, once the network answers.
        nativeAd.loadAd();
    }
}
