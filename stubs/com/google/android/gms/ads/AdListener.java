// Stand-in for Google Mobile Ads (AdMob): AdListener, with the short names the app calls. No ad
// ever fills here, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void J() {
    }

    public void M() {
    }

    public void onAdOpened() {
    }

    public void X() {
    }

    public void o() {
    }
}
