// Stand-in for the ad-config service's support library: its start-up for a screen.
package lib.support.init;

import android.app.Activity;

public class AppInitializer {
    public AppInitializer(Activity activity) {
    }
}
