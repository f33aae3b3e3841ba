/*
 * Returns fixed ad unit id strings, one getter for each AdMob and Facebook placement kind. Each
 * getter returns a constant literal, with no stored state and no lookup from configuration or
 * resources.
 */
package app.config.ads.keys;

/**
 * The ad unit ids that AdHelper hands to the ad SDKs.
 */
public class AdUnitIds {

    public static String getAdmobNativeId() {
        return "YOUR_ADMOB_NATIVE_ID";
    }

    public static String getAdmobBannerId() {
        return "YOUR_ADMOB_BANNER_ID";
    }

    public static String getFacebookNativeId() {
        return "YOUR_FACEBOOK_NATIVE_ID";
    }

    public static String getFacebookNativeBannerId() {
        return "YOUR_FACEBOOK_NATIVE_BANNER_ID";
    }

    public static String getFacebookInterstitialId() {
        return "YOUR_FACEBOOK_INTERSTITIAL_ID";
    }
}
