// Stand-in for Google Mobile Ads (AdMob): an interstitial, with the short names the app calls.
// No ad ever loads: b() answers false and a load reports no fill to the listener, if one is set.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void f(String adUnitId) {
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** Shows the loaded ad; with none loaded, nothing shows. */
    public void i() {
    }
}
