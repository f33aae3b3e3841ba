// Stand-in for the ad-config service's client: loads the app's ad settings from the maker's
// server. That server cannot be reached without a network, so with none the load fails; else the
// settings in AppSettings, AdSwitch and AdUnitConfig stand.
package lib.remote.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import lib.remote.config.callback.ConfigCallback;

public class ConfigLoader {
    public static void load(Activity activity, String packageName, String settingsKey, ConfigCallback callback) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            callback.onError("No network: the ad settings of " + packageName + " could not be loaded");
        } else {
            callback.onSuccess();
        }
    }
}
