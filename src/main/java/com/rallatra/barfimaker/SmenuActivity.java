/*
 * Menu screen that fills two ad slots on start and puts an interstitial in front of the move to
 * PhoneActivity. Each ad method walks a fixed fallback chain by calling itself with different
 * flags from its failure callbacks. The native slot tries AdMob, then Facebook, then StartApp. The
 * banner slot tries Facebook, then AdMob, then StartApp. The interstitial tries AdMob, then an
 * already loaded Facebook ad, then StartApp, then opens the next screen directly. The field
 * pendingAction is written by the start button and back handlers and read by the Facebook
 * interstitial dismiss callback, which uses it to decide whether to finish or navigate.
 */
package com.rallatra.barfimaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.remote.config.settings.AppSettings;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.rallatra.barfimaker.coffie.AdConfig;
import com.rallatra.barfimaker.coffie.AdHelper;
import com.rallatra.barfimaker.coffie.NetworkChecker;

public class SmenuActivity extends AppCompatActivity {

    /**
     * Parent for the AdMob native ad, which loadNativeAd passes to AdHelper.
     */
    FrameLayout nativeAdsContainer;



    /**
     * Receives the AdMob banner view created in loadNativeBannerAd as a child.
     */
    FrameLayout nativeBannerContainer;

    /**
     * Facebook native layout filled by the second step of loadNativeAd.
     */
    NativeAdLayout fbNativeAd;
    /**
     * Facebook native banner layout filled by the first step of loadNativeBannerAd.
     */
    NativeAdLayout fbNativeBannerAd;
    /**
     * Used only to load the Facebook interstitial in onCreate; every other ad call goes through
     * AdHelper's static methods.
     */
    AdHelper adManager;

    // 1 after back was pressed, otherwise the id of the clicked view
    private int pendingAction = 0;

    /**
     * Hands the URL to whichever activity handles ACTION_VIEW for it; if none exists,
     * startActivity throws ActivityNotFoundException.
     */
    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
    }

    /**
     * The flag pair selects the step: (true, any) is AdMob, (false, true) is Facebook and (false,
     * false) is StartApp. A step whose network is off in AdConfig, or whose load fails, moves on
     * to the next one. StartApp is last and ends the chain quietly when it is disabled. For
     * example, with showAdmobAds false and a Facebook error, the calls run (true, false), then
     * (false, true), then (false, false).
     */
    private void loadNativeAd(boolean isAdmob, boolean isFB) {
        if (isAdmob) {
            if (AdConfig.showAdmobAds) {
                // The placeholder image is hidden before the AdMob request is made, not on success
                // as in the Facebook step.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdHelper.loadAdMobNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An AdMob failure falls through to Facebook.
                        loadNativeAd(false, true);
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
            } else loadNativeAd(false, true);
        } else {
            if (isFB) {
                if (AdConfig.showFacebookAds) {
                    AdHelper.loadFacebookNativeAdIntoLayout(this, fbNativeAd, new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A Facebook failure falls through to StartApp.
                            loadNativeAd(false, false);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The placeholder stays visible until a Facebook ad actually loads.
                            findViewById(R.id.imgAds).setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } else loadNativeAd(false, false);
            } else {
                // The StartApp text ad is rendered into the placeholder view itself, and no
                // callback follows, so the chain ends here.
                if (AdConfig.showStartAppAds)
                    AdHelper.loadStartAppNativeText(this, findViewById(R.id.imgAds));
            }
        }
    }


    /**
     * The parameters come in the opposite order to loadNativeAd: (true, any) tries Facebook,
     * (false, true) tries AdMob and (false, false) tries StartApp. For example, from onCreate's
     * (true, false), a Facebook error calls (false, true), and an AdMob load failure then calls
     * (false, false).
     */
    private void loadNativeBannerAd(boolean isFB, boolean isAdmob) {
        if (isFB) {
            if (AdConfig.showFacebookAds) {
                AdHelper.loadFacebookNativeBannerAd(this, fbNativeBannerAd, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeBannerAd(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The second placeholder is hidden only once the Facebook banner has
                        // loaded.
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else
                loadNativeBannerAd(false, true);
        } else {
            if (isAdmob) {
                if (AdConfig.showAdmobAds) {
                    // Unlike in the Facebook step, this placeholder is hidden before the AdMob
                    // banner is known to load.
                    findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    nativeBannerContainer.addView(AdHelper.createAdMobBannerView(this, new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A banner load failure falls through to StartApp.
                            loadNativeBannerAd(false, false);
                        }
                    }));
                } else
                    loadNativeBannerAd(false, false);
            } else {
                // The StartApp image ad goes into the placeholder view; with StartApp disabled,
                // nothing more is requested.
                if (AdConfig.showStartAppAds)
                    AdHelper.loadStartAppNativeImage(this, findViewById(R.id.imgAds2));
            }
        }
    }

    /**
     * Reached from each closed, dismissed, hidden or not-displayed ad end of showInterstitialAd.
     * It is also reached from the start button when ads are off and from the Facebook dismiss
     * callback set up in onCreate.
     */
    private void openPhoneActivity() {
        Intent intent = new Intent(getApplicationContext(), PhoneActivity.class);
        startActivity(intent);
    }

    /**
     * Uses the same flag layout as loadNativeAd. PhoneActivity opens only after an ad closes, or
     * after each enabled network has been skipped or has failed. For example, with AdMob disabled,
     * Facebook enabled but not loaded, and StartApp disabled, the calls run (true, false), then
     * (false, true), then (false, false), and openPhoneActivity is called at once.
     */
    public void showInterstitialAd(boolean isAdmob, boolean isFB) {
        if (isAdmob) {
            if (AdConfig.showAdmobAds) {

                AdHelper.showAdMobInterstitial(this, new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Navigation waits until the AdMob ad is closed.
                        openPhoneActivity();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        showInterstitialAd(false, true);
                    }
                });
            } else
                showInterstitialAd(false, true);
        } else {
            if (isFB) {
                // A null or not-yet-loaded Facebook ad is treated like a disabled network and
                // falls through to StartApp, so this step never waits for a load.
                if (AdConfig.showFacebookAds && AdHelper.interstitialAd != null && AdHelper.interstitialAd.isAdLoaded()) {
                    AdHelper.showFacebookInterstitial(this, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            openPhoneActivity();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A show error moves on to StartApp, so navigation still happens.
                            showInterstitialAd(false, false);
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
                } else
                    showInterstitialAd(false, false);
            } else {
                if (AdConfig.showStartAppAds)
                    AdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                            openPhoneActivity();
                        }

                        @Override
                        public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                            // If StartApp cannot display an ad, the user is sent on anyway, so a
                            // missing ad does not block navigation.
                            openPhoneActivity();
                        }
                    });
                else
                    openPhoneActivity();
            }
        }
    }

    /**
     * The start button shows this when offline. It cannot be cancelled by back or an outside
     * touch, only by the OK button. The shared dialog layout is adapted by swapping in the
     * no-internet image and hiding the tvcongrats text.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(SmenuActivity.this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();
        Button bOk = dialog.findViewById(R.id.btnOk);

        View imageView = dialog.findViewById(R.id.ivimg);
        imageView.setBackgroundResource(R.drawable.ic_nointernet);

        TextView tvText = dialog.findViewById(R.id.tvcongrats);
        tvText.setVisibility(View.GONE);

        bOk.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onBackPressed() {
        // Marks back as the pending action, so the Facebook dismiss callback registered in
        // onCreate finishes the activity.
        pendingAction = 1;
        // Back does not call super, so leaving depends on AdHelper invoking onComplete after its
        // ad step.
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
        setContentView(R.layout.smenu);

        nativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        fbNativeAd = findViewById(R.id.native_ad_fb);

        nativeBannerContainer = findViewById(R.id.NativebannerAd);
        fbNativeBannerAd = findViewById(R.id.nativeBanner_ad_fb);
        adManager = new AdHelper();

        // Starts loading a Facebook interstitial when that network is enabled. Its dismiss
        // callback dispatches on pendingAction: 1 finishes, the start button's id opens
        // PhoneActivity, and any other value does nothing.
        if (AdConfig.showFacebookAds)
            adManager.loadFacebookInterstitial(this, new AdHelper.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    switch (pendingAction) {
                        case 1:
                            finish();
                            break;
                        case R.id.start1:
                            openPhoneActivity();
                            break;
                    }
                }
            });

        // Native slots are requested only if a network is available at creation; any exception
        // from the check or the loaders is caught and ignored.
        try {
            if (NetworkChecker.isNetworkAvailable()) {

                if (AdConfig.showNativeAds)
                    loadNativeAd(true, false);

                if (AdConfig.showNativeBannerAds)
                    loadNativeBannerAd(true, false);

            }
        } catch (Exception e) {
        }

        findViewById(R.id.start1).setOnClickListener(view -> {
            // The view id is stored before the network check so that a later Facebook dismiss is
            // routed to openPhoneActivity.
            pendingAction = view.getId();
            if (!NetworkChecker.isNetworkAvailable()) {
                showNoInternetDialog();
                return;
            }
            // With ads disabled in the remote settings, navigation skips the whole interstitial
            // chain.
            if (AppSettings.adsEnabled)
                showInterstitialAd(true, false);
            else
                openPhoneActivity();
        });

        // Opens a fixed external URL without any network check.
        findViewById(R.id.ipl).setOnClickListener(view -> {
            openUrl("https://401.win.qureka.com");
        });

        findViewById(R.id.gamezop1).setOnClickListener(view -> {
            openUrl("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
        });


    }


}
