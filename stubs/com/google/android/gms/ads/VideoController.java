// Stand-in for Google Mobile Ads (AdMob): a native ad's video controller, with the short names
// the app calls.
package com.google.android.gms.ads;

public class VideoController {
    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public static class VideoLifecycleCallbacks {
        /** The video ended. */
        public void a() {
        }
    }
}
