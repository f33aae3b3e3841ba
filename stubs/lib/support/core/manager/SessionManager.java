// Stand-in for the ad-config service's support library: the ad that ends a session. There is
// none to show here, so show() ends in onComplete().
package lib.support.core.manager;

import android.app.Activity;

import lib.support.core.callback.SessionCallback;

public class SessionManager {
    public SessionManager(Activity activity) {
    }

    public void prepare() {
    }

    public void show(SessionCallback callback) {
        callback.onComplete();
    }
}
