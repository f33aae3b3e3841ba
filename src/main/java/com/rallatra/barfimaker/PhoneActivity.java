/*
 * Collects a phone number and, once the field holds ten characters, moves on to
 * PhoneVerifyActivity, possibly after a full-screen ad. onCreate registers a Facebook interstitial
 * whose dismiss callback reads pendingAction, binds the ad containers, and starts two native ad
 * slots. Each slot falls back through AdMob, Facebook and StartApp by calling itself again with
 * different flags. The login button and back press store a value in pendingAction before any ad
 * runs, so the dismiss callback can choose between opening the next screen and finishing.
 */
package com.rallatra.barfimaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ads.config.AdFlags;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.rallatra.barfimaker.coffie.AdConfig;
import com.rallatra.barfimaker.coffie.AdHelper;
import com.rallatra.barfimaker.coffie.NetworkChecker;

public class PhoneActivity extends AppCompatActivity {

    FrameLayout adsContainer,bannerAdContainer;
    NativeAdLayout nativeAdLayout,nativeBannerAdLayout;
    AdHelper adHelper;
    // View id of the last clicked button, or 1 when leaving via back press
    private int pendingAction = 0;

    /**
     * Builds an ACTION_VIEW intent from the given address, so the system picks an app that can
     * show it.
     */
    private void openUrl(String qureka_link) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(qureka_link));
        startActivity(i);
    }
    // Fallback order: AdMob, then Facebook, then StartApp
    private void showTopAd(boolean tryAdmob, boolean tryFb) {
        // Each stage returns right after starting its request. The next stage runs only from an
        // error callback or when that network's AdConfig flag is off; for example, showTopAd(true,
        // false) with AdMob off goes straight to showTopAd(false, true).
        if (tryAdmob) {
            if (AdConfig.showAdmobAds) {
                // The placeholder is hidden before the AdMob request starts, so it is already gone
                // if the request fails and the chain moves to Facebook.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdHelper.loadAdMobNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override public void onError(Ad ad, AdError adError) { showTopAd(false, true); }
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                    @Override public void onMediaDownloaded(Ad ad) {}
                    @Override public void onAdLoaded(Ad ad) {}
                });
            } else showTopAd(false, true);
            return;
        }
        if (tryFb) {
            if (AdConfig.showFacebookAds) {
                AdHelper.loadFacebookNativeAdIntoLayout(this, nativeAdLayout, new NativeAdListener() {
                    @Override public void onError(Ad ad, AdError adError) { showTopAd(false, false); }
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                    @Override public void onMediaDownloaded(Ad ad) {}
                    // Facebook hides the placeholder only once an ad has arrived, so a failed load
                    // leaves it visible for the StartApp stage.
                    @Override public void onAdLoaded(Ad ad) { findViewById(R.id.imgAds).setVisibility(View.GONE); }
                });
            } else showTopAd(false, false);
            return;
        }
        // Final stage: the StartApp text ad is given the placeholder view itself. With StartApp
        // off, the slot simply keeps whatever it shows.
        if (AdConfig.showStartAppAds) AdHelper.loadStartAppNativeText(this, findViewById(R.id.imgAds));
    }

    // Fallback order: Facebook, then AdMob, then StartApp
    private void showBottomAd(boolean tryFb, boolean tryAdmob) {
        if (tryFb) {
            if (AdConfig.showFacebookAds) {
                // The Facebook native banner goes into nativeBannerAdLayout, and an error moves
                // the chain on to the AdMob stage.
                AdHelper.loadFacebookNativeBannerAd(this, nativeBannerAdLayout, new NativeAdListener() {
                    @Override public void onError(Ad ad, AdError adError) { showBottomAd(false, true); }
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                    @Override public void onMediaDownloaded(Ad ad) {}
                    @Override public void onAdLoaded(Ad ad) { findViewById(R.id.imgAds2).setVisibility(View.GONE); }
                });
            } else {
                showBottomAd(false, true);
            }
            return;
        }
        if (tryAdmob) {
            if (AdConfig.showAdmobAds) {
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // The AdMob banner view is added to bannerAdContainer at once, before it loads. A
                // load failure runs the StartApp stage while that view stays in the container.
                bannerAdContainer.addView(AdHelper.createAdMobBannerView(this, new com.google.android.gms.ads.AdListener() {
                    @Override public void onAdFailedToLoad(int i) { showBottomAd(false, false); }
                }));
            } else {
                showBottomAd(false, false);
            }
            return;
        }
        if (AdConfig.showStartAppAds) AdHelper.loadStartAppNativeImage(this, findViewById(R.id.imgAds2));
    }
    /**
     * Finishing here removes this screen from the back stack, so pressing back on the verify
     * screen does not return to number entry.
     */
    private void openVerifyScreen() {
        startActivity(new Intent(getApplicationContext(), PhoneVerifyActivity.class));
        finish();
    }



    /**
     * Shows one interstitial before the verify screen, trying AdMob, then Facebook, then StartApp.
     * A stage whose AdConfig flag is off is skipped, and with all three flags off the verify
     * screen opens at once.
     */
    public void proceedWithAd(boolean tryAdmob, boolean tryFb) {
        if (tryAdmob) {
            if (AdConfig.showAdmobAds)
                AdHelper.showAdMobInterstitial(this, new com.google.android.gms.ads.AdListener() {
                    // A failed AdMob load logs its error code and falls through to Facebook. Only
                    // onAdClosed leads on to the verify screen.
                    @Override public void onAdFailedToLoad(int i) { Log.e("sdjfg",""+i);proceedWithAd(false, true); }
                    @Override public void onAdClosed() { openVerifyScreen(); }
                });
            else proceedWithAd(false, true);
            return;
        }
        if (tryFb) {
            // Facebook is tried only when the shared AdHelper.interstitialAd exists and reports
            // isAdLoaded(); otherwise the chain drops to StartApp.
            if (AdConfig.showFacebookAds && AdHelper.interstitialAd != null && AdHelper.interstitialAd.isAdLoaded()) {
                AdHelper.showFacebookInterstitial(this,new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    // Nothing happens on dismissal here. Navigation after a Facebook interstitial
                    // comes from the AdDismissCallback registered in onCreate, which switches on
                    // pendingAction.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        proceedWithAd(false, false);

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                proceedWithAd(false, false);
            }
            return;
        }
        if (AdConfig.showStartAppAds)
            AdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                // Both adHidden and adNotDisplayed open the verify screen, so the user moves on
                // whether or not the StartApp ad appears.
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    openVerifyScreen();
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    openVerifyScreen();
                }
            });
        else openVerifyScreen();
    }
    @Override
    public void onBackPressed() {
        // The value 1 makes the Facebook dismiss callback in onCreate call finish() instead of
        // opening the verify screen.
        pendingAction = 1;
        // super.onBackPressed is not called, so the activity closes only when AdHelper calls
        // onComplete.
        AdHelper.showAdThenExit(this, true, false, new AdHelper.AdCompletionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        adHelper=new AdHelper();
        // The callback reads pendingAction when the ad is dismissed, not when it is registered, so
        // it acts on whatever the last click or back press stored.
        if (AdConfig.showFacebookAds)
            adHelper.loadFacebookInterstitial(this, new AdHelper.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    switch (pendingAction) {
                        case R.id.btn_login:
                            openVerifyScreen();
                            break;
                        case R.id.mega:
                            openVerifyScreen();
                            break;
                        case 1:
                            finish();
                            break;
                    }
                }
            });
        // These fields must be set before the ad calls below, because showTopAd and showBottomAd
        // read them.
        adsContainer = findViewById(R.id.NativeAdsContainer);
        nativeAdLayout = findViewById(R.id.native_ad_fb);
        bannerAdContainer = findViewById(R.id.NativebannerAd);
        nativeBannerAdLayout = findViewById(R.id.nativeBanner_ad_fb);

        // Ads are requested only when NetworkChecker reports a connection. Any exception from ad
        // setup is swallowed, so the click listeners below still get attached.
        try {
            if (NetworkChecker.isConnected()){
            if (AdConfig.showNativeAds)
                showTopAd(true, false);
            if (AdConfig.showNativeBannerAds)
                showBottomAd(true, false);
        }
        } catch (Exception e) {
            // ad loading errors are ignored
        }

        final EditText phoneInput = findViewById(R.id.entermobile);

        PhoneNumberUtils.formatNumber(phoneInput.getText().toString());

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before any ad runs, so the Facebook dismiss callback knows to open the
                // verify screen for this button.
                pendingAction = view.getId();
                // Only the character count is checked. For example, nine digits show the toast and
                // the user stays on this screen.
                if (phoneInput.length() == 10) {
                    if (AdFlags.showInterstitial) {
                        proceedWithAd(true, false);
                    } else {
                        openVerifyScreen();
                    }
                }
                else
                    Toast.makeText(PhoneActivity.this, "Please Enter 10 Digit Mobile Number", Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.mega).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed external web address; this button leaves pendingAction unchanged.
                openUrl("https://401.win.qureka.com");
            }

        });
    }
}
