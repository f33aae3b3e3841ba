// Stand-in for the ad-config service's flags: whether a list item's click shows an interstitial.
package core.config.ads.flags;

public class AdSwitch {
    public static boolean interstitialOnClick = true;
}
