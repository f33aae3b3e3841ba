/*
 * Simulates a one-time-code step. onCreate makes a random four-digit code and counts down on
 * screen for about six seconds, then posts the code in a notification through Notifier and fills
 * it into the input. The verify button compares the input with that code and, on a match, opens
 * ListActivity, possibly after an interstitial chosen by proceedWithAd. Two native ad slots load
 * through fallback chains started in onCreate. pendingAction, set by the button and by back press,
 * tells the Facebook interstitial's dismiss callback whether to open the list or finish.
 */
package com.rallatra.barfimaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ads.config.AdFlags;
import app.util.notification.Notifier;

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

import java.security.SecureRandom;

public class PhoneVerifyActivity extends AppCompatActivity {
    TextView timerText;
    Notifier notifier;
    FrameLayout adsContainer,bannerAdContainer;
    NativeAdLayout nativeAdLayout,nativeBannerAdLayout;
    AdHelper adHelper;
    // View id of the last clicked button, or 1 when leaving via back press
    private int pendingAction = 0;

    /**
     * This is the next number the countdown shows. onTick displays it and then decrements it, so
     * the ticks read 6, 5, 4 and so on.
     */
    public int secondsLeft = 6;

    // Fallback order: AdMob, then Facebook, then StartApp
    private void showTopAd(boolean tryAdmob, boolean tryFb) {
        // Each stage returns once its request is started. The following stage runs only from an
        // error callback or a disabled AdConfig flag.
        if (tryAdmob) {
            if (AdConfig.showAdmobAds) {
                // The placeholder is hidden before AdMob loads, so a failed AdMob load reaches
                // Facebook with no placeholder showing.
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
                    // The Facebook stage hides the placeholder only on success, so after an error
                    // the StartApp stage still finds it visible.
                    @Override public void onAdLoaded(Ad ad) { findViewById(R.id.imgAds).setVisibility(View.GONE); }
                });
            } else showTopAd(false, false);
            return;
        }
        // Final stage: StartApp draws its text ad into the placeholder view. If StartApp is off,
        // nothing more is tried.
        if (AdConfig.showStartAppAds) AdHelper.loadStartAppNativeText(this, findViewById(R.id.imgAds));
    }

    // Fallback order: Facebook, then AdMob, then StartApp
    private void showBottomAd(boolean tryFb, boolean tryAdmob) {
        if (tryFb) {
            if (AdConfig.showFacebookAds) {
                // Facebook's native banner is tried first, and an error passes the slot to the
                // AdMob stage.
                AdHelper.loadFacebookNativeBannerAd(this, nativeBannerAdLayout, new NativeAdListener() {
                    @Override public void onError(Ad ad, AdError adError) { showBottomAd(false, true); }
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                    @Override public void onMediaDownloaded(Ad ad) {}
                    @Override public void onAdLoaded(Ad ad) { findViewById(R.id.imgAds2).setVisibility(View.GONE); }
                });
            } else showBottomAd(false, true);
            return;
        }
        if (tryAdmob) {
            if (AdConfig.showAdmobAds) {
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // The AdMob banner is added to the container before it loads. On failure, StartApp
                // is tried while the added view stays in place.
                bannerAdContainer.addView(AdHelper.createAdMobBannerView(this, new com.google.android.gms.ads.AdListener() {
                    @Override public void onAdFailedToLoad(int i) { showBottomAd(false, false); }
                }));
            } else showBottomAd(false, false);
            return;
        }
        if (AdConfig.showStartAppAds) AdHelper.loadStartAppNativeImage(this, findViewById(R.id.imgAds2));
    }
    /**
     * finish() drops this screen from the back stack, so pressing back on the list does not return
     * to code entry.
     */
    private void openListScreen() {
        startActivity(new Intent(getApplicationContext(), ListActivity.class));
        finish();
    }

    /**
     * Shows one interstitial before opening the list, in the order AdMob, Facebook, StartApp. A
     * disabled network is skipped, and with none enabled the list opens at once.
     */
    public void proceedWithAd(boolean tryAdmob, boolean tryFb) {
        if (tryAdmob) {
            if (AdConfig.showAdmobAds)
                AdHelper.showAdMobInterstitial(this, new com.google.android.gms.ads.AdListener() {
                    // A failed AdMob load logs its code and moves to Facebook; closing the AdMob
                    // ad opens the list.
                    @Override public void onAdFailedToLoad(int i) { Log.e("sdjfg",""+i);proceedWithAd(false, true); }
                    @Override public void onAdClosed() { openListScreen(); }
                });
            else proceedWithAd(false, true);
            return;
        }
        if (tryFb) {
            // Facebook is used only if AdHelper.interstitialAd exists and isAdLoaded() is true;
            // otherwise StartApp is next.
            if (AdConfig.showFacebookAds && AdHelper.interstitialAd != null && AdHelper.interstitialAd.isAdLoaded()) {
                AdHelper.showFacebookInterstitial(this,new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    // Dismissal does not navigate here. The AdDismissCallback registered in
                    // onCreate handles it by switching on pendingAction.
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
                // The list opens whether the StartApp ad is hidden or never shown, so this stage
                // cannot leave the user stuck.
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    openListScreen();
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    openListScreen();
                }
            });
        else openListScreen();
    }
    @Override
    public void onBackPressed() {
        // The value 1 maps to finish() in the Facebook dismiss callback registered in onCreate.
        pendingAction = 1;
        // The default back behaviour is skipped; the screen closes only when AdHelper calls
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
        setContentView(R.layout.activity_phone_verify);
        final EditText otpInput = findViewById(R.id.enterOtp);


        notifier = new Notifier(this);
        // nextInt(10000) yields 0 to 9999, and %04d pads the result to four digits, so 42 becomes
        // "0042" and the code is always four characters long.
        final String otp = String.format("%04d", new SecureRandom().nextInt(10000));
        timerText = findViewById(R.id.timer);
        // After the countdown the code is shown in a notification and filled in
        new CountDownTimer(6000, 1000) {

            @Override
            public void onFinish() {
                // onFinish writes 0 itself instead of relying on secondsLeft, then reveals the
                // code.
                timerText.setText("0");
                notifier.show("Otp Received", "Your Otp is " + otp);
                // Filling the field lets the verify button match without any typing. Before this
                // point, the field holds only what the user entered.
                otpInput.setText(otp);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The value is shown before it is decremented, so the first tick, which comes
                // right after start(), displays 6.
                timerText.setText(String.valueOf(secondsLeft));
                secondsLeft--;
            }
        }.start();

        // These fields must be set before showTopAd and showBottomAd run further down, because
        // both methods read them.
        adsContainer = findViewById(R.id.NativeAdsContainer);
        nativeAdLayout = findViewById(R.id.native_ad_fb);
        bannerAdContainer= findViewById(R.id.NativebannerAd);
        nativeBannerAdLayout= findViewById(R.id.nativeBanner_ad_fb);
        adHelper =new AdHelper();
        if (AdConfig.showFacebookAds)
            adHelper.loadFacebookInterstitial(this, new AdHelper.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    // Only the verify button's id and 1 are handled. Any other value leaves the
                    // activity where it is after the ad closes.
                    switch (pendingAction) {
                        case R.id.angry_btn2:
                            openListScreen();
                            break;
                        case 1:
                            finish();
                            break;
                    }
                }
            });


        // Ads load only when a connection is reported, and any exception is swallowed so the
        // verify button still gets its listener.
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

        findViewById(R.id.angry_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before any ad runs, so the Facebook dismiss callback opens the list for
                // this button.
                pendingAction = view.getId();
                // The comparison is an exact string match, so typing "42" does not match the code
                // "0042".
                if (otpInput.getText().toString().equals(otp)) {
                    if (AdFlags.showInterstitial) {
                        proceedWithAd(true, false);
                    } else {
                        openListScreen();
                    }
                    // The toast is raised after navigation or the interstitial has started, so it
                    // appears over whatever comes next.
                    Toast.makeText(PhoneVerifyActivity.this, "Verify Successfully", Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(PhoneVerifyActivity.this, "Otp not valid", Toast.LENGTH_LONG).show();
            }

            });
    }
}
