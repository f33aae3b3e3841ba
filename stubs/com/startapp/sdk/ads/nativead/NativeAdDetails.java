// Stand-in for the StartApp SDK: one native ad (none ever comes here).
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;

public interface NativeAdDetails {
    float getRating();

    Bitmap getImageBitmap();

    String getTitle();

    String getDescription();

    String getPackacgeName();
}
