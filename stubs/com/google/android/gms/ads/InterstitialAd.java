// Stand-in for Google Mobile Ads (AdMob): an interstitial, with the calls the app makes.
// No ad ever loads: isLoaded() answers false and a load reports no fill to the listener, if one
// is set.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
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
    public void show() {
    }
}
