/*
 * Robolectric tests that drive the app from LauncherActivity through its screens, checking the ad
 * flows, storage permissions, video picker, sharing, store and More Apps links, and the exit
 * screen. Ad loads answer on the main looper according to StandInAds.fill, so tests call idle() to
 * deliver them and read analytics events back from the log with events(). Each test calls
 * launch(), which also fills LauncherActivity.adConfig, and noFill clears the static fill flag
 * after every test.
 */
package renritro.videotomp3.audiovideomixer.videomeganabadle.adclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import renritro.videotomp3.audiovideomixer.videomeganabadle.R;
import renritro.videotomp3.audiovideomixer.videomeganabadle.activity.MyCreationActivity;
import renritro.videotomp3.audiovideomixer.videomeganabadle.gallery.SelectVideoFileActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import adstub.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Prefix of the store page; both the share text and the Rate Us link are expected to be this
     * followed by the package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @After
    public void noFill() {
        // fill is static, so without this a test that turned it on would make the next test's ads
        // load too.
        StandInAds.fill = false;
    }

    /** Starts the app from its launcher, as Android does, and returns the home screen. */
    private static MainActivity launch() {
        // setup() runs create, start and resume; the launcher's onCreate fills adConfig and starts
        // MainActivity, whose intent is read back as the next started activity.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return open(MainActivity.class, shadowOf(launcher).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails at once if the intent targets another screen, before any activity is built from
        // it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs what the ad stand-ins posted to the main thread. */
    private static void idle() {
        // Until this runs, no ad callback fires, so asserts made before it still see ads loading.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long events(String name) {
        // Matches how logEvent writes a line, the name and then a space; for example, a line for
        // AdMobInterLoaded counts for AdMobInterLoaded but not for AdMobInterLoading.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.startsWith(name + " ")).count();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static ListView list(Activity screen) {
        // The view given to setContentView is the first child of the content frame, which is where
        // the picker and MyCreationActivity place their ListView.
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps Start and returns the picker request that follows the Facebook ad. */
    private static IntentForResult tapStart(MainActivity home) {
        click(home, R.id.iv_start);
        // The dialog must be showing before idle(), because the Facebook ad's answer is what
        // dismisses it and starts the picker.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ads Loading Please Wait....", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        idle();
        assertFalse(dialog.isShowing());
        IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectVideoFileActivity.class.getName(), picker.intent.getComponent().getClassName());
        // 11 marks the picker request; My Work uses 12.
        assertEquals(11, picker.requestCode);
        return picker;
    }

    @Test
    public void launcherFillsAdConfigAndOpensHome() {
        launch();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.admob_inter), LauncherActivity.adConfig.getAdMobInter());
        assertEquals(app.getString(R.string.fb_inter), LauncherActivity.adConfig.getFbInter());
    }

    @Test
    public void homeOpensFullScreenAsksStorageAndLoadsAds() {
        // Set before launching, so the ads the home screen requests both succeed once idle() runs.
        StandInAds.fill = true;
        MainActivity home = launch();
        idle();
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Two storage permissions are asked for in a single request.
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(1, events("AdMobInterLoading"));
        assertEquals(1, events("AdMobInterLoaded"));
        // The frame gets a child only when the native ad loads, so one child means the ad filled
        // it.
        assertEquals(1, ((FrameLayout) home.findViewById(R.id.fb_nativead)).getChildCount());
    }

    @Test
    public void storagePermissionsGrantedKeepHomeAndDeniedCloseIt() {
        MainActivity home = launch();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // Request code 1 with both permissions granted leaves the screen open; a single denial, as
        // in the next call, shows a toast and finishes.
        home.onRequestPermissionsResult(1, asked, new int[]{granted, granted});
        assertFalse(home.isFinishing());
        home.onRequestPermissionsResult(1, asked, new int[]{granted, denied});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(home.isFinishing());
    }

    @Test
    public void startOpensPickerAfterFacebookAdFailsOrIsShown() {
        MainActivity home = launch();
        // fill is off here, so the Facebook ad errors, yet the picker still opens.
        tapStart(home);
        assertEquals(1, events("FbInterError"));
        StandInAds.fill = true;
        tapStart(home);
        // Each count is 1 because fill was on for the second tap only.
        assertEquals(1, events("FbInterLoaded"));
    }

    /** Serves two videos to the picker in place of the device's media store. */
    public static class Videos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor is built from the picker's own projection, so its columns line up with
            // getLong(0) and getString(1); the sort order is ignored, so rows stay in the order
            // added.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, "a.mp4"});
            cursor.addRow(new Object[]{9L, "b.mp4"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickerReturnsTappedVideo() {
        // Registered under the media store authority, so the picker's query for external videos
        // reaches Videos.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        SelectVideoFileActivity picker = open(SelectVideoFileActivity.class, tapStart(launch()).intent);
        ListView videos = list(picker);
        assertEquals("b.mp4", videos.getAdapter().getItem(1));
        // Position 1 is b.mp4 with id 9, which is why the expected URI ends in /9.
        videos.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/9", shadowOf(picker).getResultIntent().getDataString());
    }

    @Test
    public void adMobAdIsShownOnReturnOnlyWhenLoadedAndReloadedWhenClosed() {
        MainActivity home = launch();
        // This home loaded its AdMob ad with fill off, so nothing is loaded and nothing is shown
        // on return.
        shadowOf(home).receiveResult(tapStart(home).intent, Activity.RESULT_OK, null);
        assertEquals(0, events("AdMobInterShow"));

        StandInAds.fill = true;
        home = launch();
        idle();
        shadowOf(home).receiveResult(tapStart(home).intent, Activity.RESULT_OK, null);
        assertEquals(1, events("AdMobInterShow"));
        idle();
        // Loading counts once for each home plus once for the reload after the shown ad closed;
        // Loaded counts the second home and that reload, since the first home got no fill.
        assertEquals(3, events("AdMobInterLoading"));
        assertEquals(2, events("AdMobInterLoaded"));
    }

    @Test
    public void myWorkListsCreatedFilesUnderLoadedAdMobAd() throws Exception {
        // mkdirs must create the folder, so it has to be absent at the start; its name must equal
        // the app_name folder that MyCreationActivity lists.
        File folder = new File(Environment.getExternalStorageDirectory(), "Video to MP3");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "one.mp3").createNewFile());
        assertTrue(new File(folder, "two.mp3").createNewFile());
        StandInAds.fill = true;
        MainActivity home = launch();
        idle();
        click(home, R.id.iv_mywork);
        IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(12, request.requestCode);
        // idle() loaded the AdMob ad, so My Work shows it as it opens the list.
        assertEquals(1, events("AdMobInterShow"));
        assertEquals(2, list(open(MyCreationActivity.class, request.intent)).getAdapter().getCount());
    }

    @Test
    public void shareSendsLauncherImageThroughFileProvider() {
        MainActivity home = launch();
        click(home, R.id.iv_share);
        // The launcher image must already be written to the external cache as a decodable image
        // when the share starts.
        assertNotNull(BitmapFactory.decodeFile(home.getExternalCacheDir() + "/image.png"));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is exposed through a FileProvider whose authority is the package name plus
        // .provider, under a path named cache.
        assertEquals("content://" + home.getPackageName() + ".provider/cache/image.png", image.toString());
        assertEquals(STORE + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsOpensStorePageOrTellsNothingCanOpenIt() {
        MainActivity home = launch();
        click(home, R.id.txt_rateus);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + home.getPackageName(), store.getDataString());

        // From here startActivity throws when no activity resolves the intent, as happens for the
        // store link, so the second tap must take the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.txt_rateus);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyShowsPolicy() {
        MainActivity home = launch();
        click(home, R.id.txt_policy);
        PolicyActivity policy = open(PolicyActivity.class, shadowOf(home).getNextStartedActivity());
        // The policy layout's root is a scrolling container whose first child is the TextView
        // holding the policy text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void moreAppsOpensLinkOnlineAndTellsOffline() {
        MainActivity home = launch();
        click(home, R.id.txt_moreapps);
        assertEquals(home.getString(R.string.moreapp), shadowOf(home).getNextStartedActivity().getDataString());

        // With no active network, NetworkUtils.isNetworkAvailable returns false, so the link isn't
        // opened.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(home, R.id.txt_moreapps);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensExitScreenWhoseNoReturnsAndYesLeaves() {
        StandInAds.fill = true;
        MainActivity home = launch();
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        FinishActivity finish = open(FinishActivity.class, exit);
        idle();
        // One child in the exit screen's frame means its native ad loaded and was rendered.
        assertEquals(1, ((FrameLayout) finish.findViewById(R.id.fb_nativead)).getChildCount());
        // Back is ignored on the exit screen; only No or Yes closes it.
        finish.onBackPressed();
        assertFalse(finish.isFinishing());
        click(finish, R.id.txt_no);
        assertTrue(finish.isFinishing());

        // A new exit screen is built from the same intent because the first one is already
        // finishing.
        finish = open(FinishActivity.class, exit);
        click(finish, R.id.txt_yes);
        assertTrue(finish.isFinishing());
    }
}
