// Stand-in for the ad-config service's support library: ConfigCallback, whose onError is called
// onFailure here.
package lib.support.core.callback;

import lib.remote.config.callback.ConfigCallback;

public abstract class ValidationCallback extends ConfigCallback {
    public void onFailure(String reason) {
    }

    @Override
    public final void onError(String reason) {
        onFailure(reason);
    }
}
