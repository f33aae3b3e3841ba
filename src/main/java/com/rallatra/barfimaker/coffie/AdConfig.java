/*
 * Process-wide static flags that gate each ad network and native slot; only StartApp starts
 * disabled.
 */
package com.rallatra.barfimaker.coffie;

public class AdConfig {
    public static boolean showAdmobAds = true;
    public static boolean showFacebookAds = true;
    public static boolean showStartAppAds = false;
    public static boolean showNativeAds = true;
    public static boolean showNativeBannerAds = true;

}
