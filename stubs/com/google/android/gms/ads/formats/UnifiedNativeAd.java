// Stand-in for Google Mobile Ads (AdMob): a loaded native ad, with the short names the app calls.
// No ad ever fills here, so none is made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Icon. */
    public abstract Image e();

    /** Media. */
    public abstract MediaContent g();

    /** Price. */
    public abstract String h();

    /** Star rating. */
    public abstract Double i();

    /** Store. */
    public abstract String j();

    public abstract VideoController k();

    public abstract static class Image {
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
