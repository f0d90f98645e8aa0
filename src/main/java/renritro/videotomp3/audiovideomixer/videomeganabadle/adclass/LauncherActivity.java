/*
 * Entry screen with no view of its own: it fills the shared adConfig from four string resources,
 * then starts MainActivity and finishes, so Back never returns here.
 */
package renritro.videotomp3.audiovideomixer.videomeganabadle.adclass;

import renritro.videotomp3.audiovideomixer.videomeganabadle.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LauncherActivity extends Activity {
    /**
     * Null until onCreate runs, and showNativeAd reads it.
     */
    public static AdConfig adConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adConfig = new AdConfig(getString(R.string.admob_inter), getString(R.string.fb_inter),
                getString(R.string.fb_native), getString(R.string.moreapp));
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        finish();
    }
}
