// Stand-in for the StartApp SDK: an ad, and why it did not come.
package com.startapp.sdk.adsbase;

public class Ad {
    public String getErrorMessage() {
        return "No ad to show";
    }
}
