/*
 * Runs the second menu screen. It fills two ad slots and sends the start button to SmenuActivity,
 * usually after an interstitial, while the share and more buttons hand off to other apps. Each ad
 * method walks a fixed chain of networks, calling itself with new flags when a network is off in
 * AdConfig or reports a failure, and ends at StartApp. Both the interstitial chain and the
 * Facebook dismiss callback set in onCreate can navigate, so lastClickedId has to be set before an
 * ad shows. The callback uses it to decide whether to open the next screen or finish.
 */
package com.rallatra.pyali;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.support.core.config.AdUnitConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.rallatra.barfimaker.R;
import com.rallatra.barfimaker.SmenuActivity;
import com.rallatra.barfimaker.coffie.AdConfig;
import com.rallatra.barfimaker.coffie.AdHelper;
import com.rallatra.barfimaker.coffie.NetworkChecker;

public class MenuActivity extends AppCompatActivity {

    /**
     * Holds the AdMob native ad for the top slot; the Facebook version of that ad goes into
     * topNativeAd instead.
     */
    FrameLayout topAdContainer;
    FrameLayout bannerAdContainer;
    NativeAdLayout topNativeAd;
    NativeAdLayout bannerNativeAd;
    /**
     * Zero until something is clicked, then either the clicked button's view id or 1 after a back
     * press; the Facebook dismiss callback in onCreate reads it.
     */
    private int lastClickedId = 0;
    /**
     * Instance used only to load the Facebook interstitial with this screen's dismiss callback;
     * every other AdHelper call here is static.
     */
    AdHelper adManager;

    /**
     * Fills the top slot by trying AdMob, then Facebook, then StartApp text. Flags (true, x) start
     * at AdMob, (false, true) at Facebook and (false, false) at StartApp. For example, with
     * showAdmobAds off and showFacebookAds on, the first call recurses once to (false, true). If
     * Facebook then errors, it recurses again to (false, false).
     */
    private void loadTopAd(boolean admob, boolean facebook) {
        if (admob) {
            if (AdConfig.showAdmobAds) {
                // The placeholder is hidden before the AdMob request, so it stays hidden even if
                // this request fails and the chain moves on.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdHelper.loadAdMobNativeAd(MenuActivity.this, topAdContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An AdMob failure moves on to Facebook for the same slot.
                        loadTopAd(false, true);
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
                loadTopAd(false, true);
            }
        } else if (facebook) {
            if (AdConfig.showFacebookAds) {
                AdHelper.loadFacebookNativeAdIntoLayout(MenuActivity.this, topNativeAd, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook failure drops to the last step, StartApp.
                        loadTopAd(false, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Unlike the AdMob branch, the placeholder is hidden only once the
                        // Facebook ad has actually loaded.
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                loadTopAd(false, false);
            }
        } else {
            if (AdConfig.showStartAppAds) {
                // The placeholder view itself is handed to StartApp to render into.
                AdHelper.loadStartAppNativeText(MenuActivity.this, findViewById(R.id.imgAds));
            }
        }
    }

    /**
     * Fills the bottom slot in the reverse network order of the top slot: Facebook native banner
     * first, then an AdMob banner view, then a StartApp image. Flags (true, x) mean Facebook,
     * (false, true) AdMob and (false, false) StartApp.
     */
    private void loadBannerAd(boolean facebook, boolean admob) {
        if (facebook) {
            if (AdConfig.showFacebookAds) {
                AdHelper.loadFacebookNativeBannerAd(MenuActivity.this, bannerNativeAd, new NativeAdListener() {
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
                findViewById(R.id.imgAds2).setVisibility(View.GONE);

                // A new banner view is added to the container on each call. The listener ignores
                // the failure code and simply falls through to StartApp.
                bannerAdContainer.addView(AdHelper.createAdMobBannerView(MenuActivity.this, new AdListener() {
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
                AdHelper.loadStartAppNativeImage(MenuActivity.this, findViewById(R.id.imgAds2));
            }
        }


    }

    /**
     * Started from this activity, so SmenuActivity sits above the menu in the back stack.
     */
    private void openSmenuActivity() {
        Intent intent = new Intent(getApplicationContext(), SmenuActivity.class);
        startActivity(intent);
    }


    /**
     * Shows an interstitial and then opens SmenuActivity, trying AdMob, then a preloaded Facebook
     * ad, then StartApp, with the same flag scheme as loadTopAd. AdMob opens the next screen when
     * the ad closes. StartApp opens it whether the ad is hidden or never displayed. The Facebook
     * listener here navigates only on error and leaves dismissal to the callback set in onCreate,
     * which compares lastClickedId with btn_start.
     */
    public void showInterstitialThenOpen(boolean admob, boolean facebook) {
        if (admob) {
            if (AdConfig.showAdmobAds) {
                AdHelper.showAdMobInterstitial(this, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The failure code is logged before falling back to Facebook.
                        Log.e("sdjfg", i + "");
                        showInterstitialThenOpen(false, true);

                    }

                    @Override
                    public void onAdClosed() {
                        openSmenuActivity();
                    }
                });
            } else {
                showInterstitialThenOpen(false, true);

            }
        } else if (facebook) {
            if (AdConfig.showFacebookAds) {
                // The Facebook ad is shown only if the shared AdHelper.interstitialAd exists and
                // has finished loading. Otherwise the chain skips straight to StartApp instead of
                // waiting.
                if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isAdLoaded()) {
                    AdHelper.showFacebookInterstitial(MenuActivity.this, new InterstitialAdListener() {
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
                AdHelper.showStartAppAd(MenuActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openSmenuActivity();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        openSmenuActivity();
                    }
                });
            } else {
                // With every network disabled, the next screen opens directly, so the button never
                // does nothing.
                openSmenuActivity();
            }
        }
    }

    /**
     * Shows a blocking notice built from the dialog_nointernet layout, with the image swapped to
     * the no-internet drawable and the title view hidden. The dialog is not cancelable, so only
     * the OK button closes it, and nothing is retried afterwards.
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
    public void onBackPressed() {
        // Marks the back press with 1. If a Facebook interstitial is then dismissed, the dismiss
        // callback from onCreate finishes this screen instead of opening SmenuActivity.
        lastClickedId = 1;
        // Finishes the screen once AdHelper reports that its exit ad flow is complete.
        AdHelper.showAdThenExit(MenuActivity.this, true, false, new AdHelper.AdCompletionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        // The views are bound before any ad load because every load path reads these fields or the
        // placeholders.
        topAdContainer = findViewById(R.id.NativeAdsContainer);
        topNativeAd = findViewById(R.id.native_ad_fb);
        bannerAdContainer = findViewById(R.id.NativebannerAd);
        bannerNativeAd = findViewById(R.id.nativeBanner_ad_fb);

        adManager = new AdHelper();
        // The Facebook interstitial is requested up front so showInterstitialThenOpen can find it
        // loaded later. Its dismiss callback picks the navigation from lastClickedId.
        if (AdConfig.showFacebookAds) {
            adManager.loadFacebookInterstitial(this, new AdHelper.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    if (lastClickedId == R.id.btn_start) {
                        openSmenuActivity();
                    } else if (lastClickedId == 1) {
                        finish();
                    }
                }
            });
        }

        // Any exception from the connectivity check or the ad loading is swallowed, so the buttons
        // below still get wired up.
        try {
            if (NetworkChecker.isOnline()) {
                if (AdConfig.showNativeAds) {
                    loadTopAd(true, false);
                }
                if (AdConfig.showNativeBannerAds) {
                    loadBannerAd(true, false);

                }
            }
        } catch (Exception e) {

        }
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the online check, so the dismiss callback sees btn_start when an
                // ad closes later.
                lastClickedId = v.getId();
                if (!NetworkChecker.isOnline()) {
                    showNoInternetDialog();
                } else {
                    // AdUnitConfig.interstitialEnabled gates the whole ad chain; when it is false,
                    // the next screen opens with no ad.
                    if (AdUnitConfig.interstitialEnabled) {
                        showInterstitialThenOpen(true, false);

                    } else {
                        openSmenuActivity();
                    }
                }
            }
        });

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Shares plain text: the app name as subject, and a recommendation line
                    // followed by a store listing URL built from this package name. Any exception
                    // is silently ignored.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "\nLet me recommend you this application\n\n";
                    String shareSub = getResources().getString(R.string.app_name);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String dev_pub = getResources().getString(R.string.dev_pub_name);
                    // Opens the developer page for the name in the dev_pub_name resource. NEW_TASK
                    // lets the target app start in its own task. Exceptions are only printed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + dev_pub));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
