package app.util.ads.config;

/**
 * Whether the phone screens show an interstitial before moving on; on by default, like AdConfig.
 */
public class AdFlags {
    public static boolean showInterstitial = true;
}
