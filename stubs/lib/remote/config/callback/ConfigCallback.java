// Stand-in for the ad-config service's client: told how loading the settings went.
package lib.remote.config.callback;

public abstract class ConfigCallback {
    public void onError(String reason) {
    }

    public abstract void onSuccess();
}
