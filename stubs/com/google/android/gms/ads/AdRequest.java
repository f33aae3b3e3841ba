// Stand-in for Google Mobile Ads (AdMob): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code that a load without an ad to fill reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
