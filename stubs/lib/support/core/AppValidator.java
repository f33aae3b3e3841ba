// Stand-in for the ad-config service's support library: the same load as ConfigLoader's.
package lib.support.core;

import android.app.Activity;

import lib.remote.config.ConfigLoader;
import lib.support.core.callback.ValidationCallback;

public class AppValidator {
    public static void validate(Activity activity, String packageName, String settingsKey, ValidationCallback callback) {
        ConfigLoader.load(activity, packageName, settingsKey, callback);
    }
}
