// Stand-in for Facebook Audience Network: SDK settings. It accepts what it is given.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
