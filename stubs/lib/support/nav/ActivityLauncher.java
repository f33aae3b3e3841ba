// Stand-in for the ad-config service's support library: starts a screen.
package lib.support.nav;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void open(Activity activity, Class<? extends Activity> screen) {
        launch(activity, new Intent(activity, screen));
    }
}
