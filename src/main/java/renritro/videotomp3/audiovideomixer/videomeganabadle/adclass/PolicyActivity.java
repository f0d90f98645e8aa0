/*
 * Shows the privacy policy by inflating the activity_policy layout; there is no other logic.
 */
package renritro.videotomp3.audiovideomixer.videomeganabadle.adclass;

import renritro.videotomp3.audiovideomixer.videomeganabadle.R;

import android.app.Activity;
import android.os.Bundle;

public class PolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
