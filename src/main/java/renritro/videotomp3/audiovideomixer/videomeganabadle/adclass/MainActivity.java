/*
 * Runs the home screen: it asks for storage permissions, prepares an AdMob interstitial and a
 * native ad, and routes each button to a feature. Tapping start shows a wait dialog and loads a
 * Facebook interstitial, and the video picker opens under request code 11 after that ad is
 * dismissed, or at once if it fails. Returning from the picker shows the AdMob interstitial, which
 * is reloaded after each close so later taps can show it again. Firebase events record loads,
 * shows and errors, keyed by ad unit ids from LauncherActivity.adConfig. Back opens the exit
 * confirmation screen instead of closing.
 */
package renritro.videotomp3.audiovideomixer.videomeganabadle.adclass;

import renritro.videotomp3.audiovideomixer.videomeganabadle.R;
import renritro.videotomp3.audiovideomixer.videomeganabadle.activity.MyCreationActivity;
import renritro.videotomp3.audiovideomixer.videomeganabadle.gallery.SelectVideoFileActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity implements View.OnClickListener {

    private ImageView ivMyWork, ivShare, ivStart;
    private TextView txtRateUs, txtPolicy, txtMoreApps;
    private Uri shareImageUri;
    /**
     * AdMob interstitial, built once in initAdMob and reused; the unqualified InterstitialAd below
     * is the Facebook type, made fresh on each start tap.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    /**
     * Wait dialog shown on the start tap and dismissed by whichever Facebook ad callback fires
     * first.
     */
    private ProgressDialog dialog;
    /**
     * Set on each start tap and read later by the Facebook ad callbacks, which open it with
     * request code 11.
     */
    private Intent selectVideoIntent;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature and flags must be set before setContentView, which the framework
        // requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }

        dialog = new ProgressDialog(this);
        dialog.setMessage("Ads Loading Please Wait....");

        // Analytics must be assigned before loadAdMobInterstitial runs, because that method skips
        // the load entirely while firebaseAnalytics is null.
        firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
        initAdMob(MainActivity.this);
        loadAdMobInterstitial();

        AdHelper.init(MainActivity.this);
        MyApplication.showMainNativeAd(this, findViewById(R.id.fb_nativead));
        bindViews();
    }

    private void bindViews() {
        ivStart = findViewById(R.id.iv_start);
        ivMyWork = findViewById(R.id.iv_mywork);
        ivShare = findViewById(R.id.iv_share);
        txtRateUs = findViewById(R.id.txt_rateus);
        txtPolicy = findViewById(R.id.txt_policy);
        txtMoreApps = findViewById(R.id.txt_moreapps);

        ivStart.setOnClickListener(this);
        ivMyWork.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        txtRateUs.setOnClickListener(this);
        txtPolicy.setOnClickListener(this);
        txtMoreApps.setOnClickListener(this);
    }

    /**
     * Only builds the ad and its listener; no request is sent here, which is left to
     * loadAdMobInterstitial.
     */
    private void initAdMob(Context context) {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close keeps a fresh ad ready for the next showAdMobInterstitial
                // call, since a shown ad cannot be shown again.
                loadAdMobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                if (firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adid", LauncherActivity.adConfig.getAdMobInter() + "");
                    firebaseAnalytics.logEvent("AdMobInterLoaded", bundle);
                }
            }
        });
    }

    /**
     * Collects the storage permissions not yet granted and asks for them in one system prompt; the
     * answer arrives in onRequestPermissionsResult under REQUEST_CODE_SOME_FEATURES_PERMISSIONS.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();

            final List<String> permissionsList = new ArrayList<String>();
            if (!addPermissionIfMissing(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");
            if (!addPermissionIfMissing(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");

            // Nothing is requested when both permissions are already granted, so no result
            // callback arrives in that case.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
            }
        }
    }

    private static final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 1;

    /**
     * Adds the permission to the list when it is not granted and returns false only if it is
     * missing and no rationale is due; a granted permission, or a missing one with a rationale
     * due, returns true.
     */
    private boolean addPermissionIfMissing(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Requests a new AdMob ad only when none is already loaded, so repeated calls do not replace a
     * ready ad.
     */
    private void loadAdMobInterstitial() {
        if (mInterstitialAd != null) {
            if (!mInterstitialAd.isLoaded()) {
                if (firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adid", LauncherActivity.adConfig.getAdMobInter() + "");
                    firebaseAnalytics.logEvent("AdMobInterLoading", bundle);
                    // The load request sits inside the analytics null check, so without a
                    // FirebaseAnalytics instance no ad is ever requested.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    /**
     * Shows the ad only if one is loaded; otherwise the call does nothing and no event is logged.
     */
    private void showAdMobInterstitial() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                if (firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adid", LauncherActivity.adConfig.getAdMobInter() + "");
                    firebaseAnalytics.logEvent("AdMobInterShow", bundle);
                }
                mInterstitialAd.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 11 is the video picker started from the Facebook ad callbacks, so the AdMob ad
        // appears after the user comes back from it; other codes, such as 12 for My Creation, show
        // nothing here.
        if (requestCode == 11) {
            showAdMobInterstitial();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; FinishActivity either ends the task's activities
        // or returns here.
        startActivity(new Intent(MainActivity.this, FinishActivity.class));
        overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_SOME_FEATURES_PERMISSIONS: {
                // Both permissions are seeded as granted so that only results actually returned
                // can mark one denied; for example, if only READ was requested and granted, WRITE
                // keeps its seeded value and the check passes.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // The empty branch means the app simply continues when both permissions are
                // granted.
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        // Denying either permission shows the message and closes this screen.
                        MainActivity.this.finish();
                    }
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mywork:
                // My Creation is launched first and the interstitial, if loaded, shown over it at
                // once; its result code 12 is not handled in onActivityResult.
                startActivityForResult(new Intent(MainActivity.this, MyCreationActivity.class), 12);
                overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                showAdMobInterstitial();
                break;
            case R.id.iv_start:
                // The dialog covers the wait for the Facebook ad, and the picker intent is stored
                // in a field because the ad listener opens it later.
                dialog.show();
                //select Video FIle
                selectVideoIntent = new Intent(MainActivity.this, SelectVideoFileActivity.class);
                //load and show the Facebook interstitial, then open the video picker
                loadFbInterstitial();
                break;
            case R.id.iv_share:
                // The launcher foreground image is written as a PNG to image.png in the external
                // cache, overwriting the previous copy, and shared with the store link as text.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground);
                File file = new File(getExternalCacheDir() + "/image.png");

                try {
                    FileOutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    // Any write failure is rethrown unchecked, so the share intent is never built
                    // in that case.
                    throw new RuntimeException(e);
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From Android M the file goes out through FileProvider, whose authority
                    // string has to match a provider declared for the app; older versions share a
                    // plain file URI.
                    shareImageUri = FileProvider.getUriForFile(MainActivity.this, "renritro.videotomp3.audiovideomixer.videomeganabadle.provider", file);
                } else {
                    shareImageUri = Uri.fromFile(file);
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            case R.id.txt_rateus:
                try {
                    // Opens the app's own store page by package name; without an app that handles
                    // the link, a toast is shown instead.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.txt_policy:
                startActivity(new Intent(MainActivity.this, PolicyActivity.class));
                overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                break;
            case R.id.txt_moreapps:
                // The network is checked first so an offline tap shows a toast instead of opening
                // the more apps link from adConfig.
                if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
                    try {
                        Uri uri = Uri.parse(LauncherActivity.adConfig.getMoreapp());
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void loadFbInterstitial() {
        // A new Facebook interstitial is built on every start tap with the unit id from adConfig,
        // and the listener below drives what happens next.
        interstitialAd = new InterstitialAd(this, LauncherActivity.adConfig.getFbInter());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("hello", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // After the ad is closed the picker opens with code 11, which makes
                // onActivityResult show the AdMob ad on return.
                startActivityForResult(selectVideoIntent, 11);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("hello", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // On a load error the picker still opens, so a failed ad never blocks the user
                // from choosing a video.
                startActivityForResult(selectVideoIntent, 11);
                Bundle bundle = new Bundle();
                bundle.putString("adid", LauncherActivity.adConfig.getFbInter() + "");
                firebaseAnalytics.logEvent("FbInterError", bundle);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
                Log.d("hello", "Interstitial ad is loaded and ready to be displayed!");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The ad is shown as soon as it loads; the picker then opens from
                // onInterstitialDismissed once the user closes it.
                interstitialAd.show();
                Bundle bundle = new Bundle();
                bundle.putString("adid", LauncherActivity.adConfig.getFbInter() + "");
                firebaseAnalytics.logEvent("FbInterLoaded", bundle);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("hello", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("hello", "Interstitial ad impression logged!");
            }
        });
        // The load starts after the listener is attached, so every callback reaches it.
        interstitialAd.loadAd();
        Bundle bundle = new Bundle();
        bundle.putString("adid", LauncherActivity.adConfig.getFbInter() + "");
        firebaseAnalytics.logEvent("FbInterLoading", bundle);
    }
}
