// Stand-in for the ad-config service's support library: told how a session's ad step ended.
package lib.support.core.callback;

public class SessionCallback {
    public void onComplete() {
    }

    public void onError() {
    }
}
