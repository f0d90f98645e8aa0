package renritro.videotomp3.audiovideomixer.videomeganabadle.adclass;

/**
 * The ad units and the More Apps link the screens use, filled once by LauncherActivity.
 */
public class AdConfig {
    private final String adMobInter, fbInter, fbNative, moreapp;

    public AdConfig(String adMobInter, String fbInter, String fbNative, String moreapp) {
        this.adMobInter = adMobInter;
        this.fbInter = fbInter;
        this.fbNative = fbNative;
        this.moreapp = moreapp;
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public String getFbInter() {
        return fbInter;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getMoreapp() {
        return moreapp;
    }
}
