/*
 * Shows an exit confirmation screen with a native ad. Yes closes this screen and every activity
 * below it in the task that shares its affinity, which leaves the app; No closes only this screen
 * and slides back.
 */
package renritro.videotomp3.audiovideomixer.videomeganabadle.adclass;

import renritro.videotomp3.audiovideomixer.videomeganabadle.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class FinishActivity extends Activity implements View.OnClickListener {
    private TextView txtNo, txtYes;

    /**
     * Left empty so the back key does nothing, and the screen closes only through the yes or no
     * text.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        MyApplication.showFinishNativeAd(this, findViewById(R.id.fb_nativead));
        bindViews();
    }

    private void bindViews() {
        txtNo = findViewById(R.id.txt_no);
        txtYes = findViewById(R.id.txt_yes);
        txtNo.setOnClickListener(this);
        txtYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_yes:
                finishAffinity();
                break;
            case R.id.txt_no:
                finish();
                // Must follow finish() so the slide plays on the way back to the previous screen.
                overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                break;
        }
    }
}
