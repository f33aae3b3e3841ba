// Stand-in for the ad-config service's client: the loaded switch for ads.
package lib.remote.config.settings;

public class AppSettings {
    public static boolean adsEnabled = true;
}
