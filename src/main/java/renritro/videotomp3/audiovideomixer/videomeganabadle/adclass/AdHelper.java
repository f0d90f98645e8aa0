package renritro.videotomp3.audiovideomixer.videomeganabadle.adclass;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class AdHelper {

    /**
     * Sets up the Facebook ad network; it must run before its ads are shown.
     */
    public static void init(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
