// Stand-in for the ad-config service's support library: the loaded interstitial settings.
package lib.support.core.config;

public class AdUnitConfig {
    public static boolean interstitialEnabled = true;

    public static String facebookInterstitialId() {
        return "YOUR_FACEBOOK_INTERSTITIAL_ID";
    }

    public static String admobAdUnitId() {
        return "YOUR_ADMOB_INTERSTITIAL_ID";
    }
}
