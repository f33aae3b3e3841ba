// Stand-in for the ad-config service's client: starts a screen (see lib.support.nav).
package lib.remote.launcher;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    public static void launch(Activity activity, Intent intent) {
        lib.support.nav.ActivityLauncher.launch(activity, intent);
    }
}
