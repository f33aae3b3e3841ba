/*
 * Acts as the first content screen after the splash. It shows a bottom native banner, creates the
 * shared interstitial objects in AdHelper's static fields, starts loading them, and opens
 * MenuActivity from the start button, usually after an interstitial. MenuActivity's interstitial
 * chain later reads the static fields set here. Exiting needs two back presses within one second;
 * the second runs the SessionManager flow and then replaces this screen with ExitActivity.
 */
package com.rallatra.pyali;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.support.core.callback.SessionCallback;
import lib.support.core.config.AdUnitConfig;
import lib.support.core.manager.SessionManager;
import lib.support.init.AppInitializer;
import lib.support.nav.ActivityLauncher;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.snackbar.Snackbar;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.rallatra.barfimaker.ExitActivity;
import com.rallatra.barfimaker.R;
import com.rallatra.barfimaker.coffie.AdConfig;
import com.rallatra.barfimaker.coffie.AdHelper;
import com.rallatra.barfimaker.coffie.AppController;
import com.rallatra.barfimaker.coffie.NetworkChecker;

public class StartActivity extends AppCompatActivity {

    SessionManager sessionManager;
    AdHelper adManager;

    /**
     * True only during the one-second window after a first back press; a second press inside that
     * window exits.
     */
    public boolean exitPending = false;
    FrameLayout bannerAdContainer;
    NativeAdLayout bannerNativeAd;
    /**
     * Zero until the start button is clicked, then that button's view id; the Facebook dismiss
     * callback set in onCreate reads it.
     */
    private int lastClickedId = 0;

    /**
     * Uses the same fallback chain as the menu's bottom slot: Facebook native banner, then AdMob
     * banner, then a StartApp image in the imgAds2 placeholder. For example, with Facebook enabled
     * but its load failing, onError calls (false, true) and an AdMob banner is added. If that also
     * fails, (false, false) hands the placeholder to StartApp.
     */
    private void loadBannerAd(boolean facebook, boolean admob) {
        if (facebook) {
            if (AdConfig.showFacebookAds) {
                AdHelper.loadFacebookNativeBannerAd(StartActivity.this, bannerNativeAd, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBannerAd(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                loadBannerAd(false, true);
            }
        } else if (admob) {
            if (AdConfig.showAdmobAds) {
                // The placeholder is hidden before the AdMob request and stays hidden if the
                // request fails.
                findViewById(R.id.imgAds2).setVisibility(View.GONE);

                bannerAdContainer.addView(AdHelper.createAdMobBannerView(StartActivity.this, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        loadBannerAd(false, false);
                    }
                }));
            } else {
                loadBannerAd(false, false);

            }


        } else {
            if (AdConfig.showStartAppAds) {
                AdHelper.loadStartAppNativeImage(StartActivity.this, findViewById(R.id.imgAds2));
            }
        }


    }

    /**
     * Prepares and shows the session step, then finishes and opens ExitActivity. onError routes to
     * onComplete, so a failure still reaches the exit screen.
     */
    private void exitApp() {
        sessionManager.prepare();
        sessionManager.show(new SessionCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                // finish only schedules the teardown, so the startActivity call below still runs
                // from this instance.
                finish();
                startActivity(new Intent(StartActivity.this, ExitActivity.class));
            }

            @Override
            public void onError() {
                super.onError();
                onComplete();
            }
        });
    }


    private void openMenuActivity() {
        ActivityLauncher.open(this, MenuActivity.class);
    }


    /**
     * Uses the same three-step interstitial chain as MenuActivity, ending in openMenuActivity.
     * AdMob opens the menu when the ad closes, and StartApp when the ad is hidden or not
     * displayed. The Facebook step navigates only on error and leaves dismissal to the callback
     * registered in onCreate, which opens the menu when lastClickedId equals btn_mainstart.
     */
    public void showInterstitialThenOpen(boolean admob, boolean facebook) {
        if (admob) {
            if (AdConfig.showAdmobAds) {
                AdHelper.showAdMobInterstitial(this, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("sdjfg", i + "");
                        showInterstitialThenOpen(false, true);

                    }

                    @Override
                    public void onAdClosed() {
                        openMenuActivity();
                    }
                });
            } else {
                showInterstitialThenOpen(false, true);

            }
        } else if (facebook) {
            if (AdConfig.showFacebookAds) {
                // Reads the static ad created in onCreate. If it is missing or still loading, the
                // chain goes straight to StartApp.
                if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isAdLoaded()) {
                    AdHelper.showFacebookInterstitial(StartActivity.this, new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            showInterstitialThenOpen(false, false);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } else {
                    showInterstitialThenOpen(false, false);
                }
            } else {
                showInterstitialThenOpen(false, false);

            }
        } else {
            if (AdConfig.showStartAppAds) {
                AdHelper.showStartAppAd(StartActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openMenuActivity();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        openMenuActivity();
                    }
                });
            } else {
                openMenuActivity();
            }
        }
    }

    /**
     * Works like MenuActivity's notice: not cancelable, closed only by OK, with the image swapped
     * and the title hidden.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);

        dialog.show();
        Button mBtnOk = dialog.findViewById(R.id.btnOk);
        View currentView = dialog.findViewById(R.id.ivimg);
        currentView.setBackgroundResource(R.drawable.ic_nointernet);
        TextView title = dialog.findViewById(R.id.tvcongrats);
        title.setVisibility(View.GONE);

        mBtnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        bannerAdContainer = findViewById(R.id.NativebannerAd);

        bannerNativeAd = findViewById(R.id.nativeBanner_ad_fb);
        // Banner loading runs first and is guarded, so an exception there cannot stop the
        // initialization and button setup that follow.
        try {
            if (NetworkChecker.isOnline()) {
                if (AdConfig.showNativeBannerAds) {
                    loadBannerAd(true, false);
                }
            }
        } catch (Exception e) {

        }


        // The instance is not kept; only constructing it matters here.
        new AppInitializer(this);
        sessionManager = new SessionManager(this);

        // These shared static fields are set before the AppController load calls below.
        // MenuActivity later checks AdHelper.interstitialAd before showing it.
        AdHelper.interstitialAd = new InterstitialAd(this, AdUnitConfig.facebookInterstitialId());
        AdSettings.addTestDevice("TEST_DEVICE_HASH");

        AdHelper.admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        AdHelper.admobInterstitialAd.setAdUnitId(AdUnitConfig.admobAdUnitId());


        AppController.loadAdMobInterstitialAd();
        AppController.loadInterstitialAd();

        findViewById(R.id.btn_mainstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the online check, so the dismiss callback can match btn_mainstart
                // once an ad closes.
                lastClickedId = v.getId();

                if (!NetworkChecker.isOnline()) {
                    showNoInternetDialog();
                    // An offline click ends here after the notice, with no ad and no navigation.
                    return;
                }

                if (AdUnitConfig.interstitialEnabled) {
                    showInterstitialThenOpen(true, false);

                } else {
                    openMenuActivity();
                }


            }
        });

        // This AdHelper instance loads the Facebook interstitial with a dismiss callback that
        // opens the menu after a start click, or finishes the screen when lastClickedId holds 1.
        adManager = new AdHelper();
        if (AdConfig.showFacebookAds) {
            adManager.loadFacebookInterstitial(this, new AdHelper.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    if (lastClickedId == R.id.btn_mainstart) {
                        openMenuActivity();
                    } else if (lastClickedId == 1) {
                        finish();
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // For example, a press at 0 ms sets the flag and shows the snackbar, and a press at 600 ms
        // calls exitApp. A press at 1200 ms finds the flag already reset by the delayed task and
        // only shows the snackbar again.
        if (!exitPending) {
            exitPending = true;
            Snackbar.make(findViewById(R.id.container), "Please click BACK again to exit", Snackbar.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> exitPending = false, 1000);
        } else {
            exitApp();
        }
    }


}
