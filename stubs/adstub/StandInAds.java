// Stand-in: no ad server is reachable here. Shared by the stand-ins of com.facebook.ads and
// com.google.android.gms.ads, which answer every load through it.
package adstub;

import android.os.Handler;
import android.os.Looper;

public class StandInAds {
    /** Off: every load answers "no fill". Only a test's own call turns it on. */
    public static boolean fill;

    /** Answers a load later on the main thread, as the ad networks do. */
    public static void answer(Runnable filled, Runnable noFill) {
        new Handler(Looper.getMainLooper()).post(() -> (fill ? filled : noFill).run());
    }
}
