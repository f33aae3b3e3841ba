/*
 * Menu screen that fills two ad slots and sends item taps either to GetActivity or to an external
 * browser. loadNativeAd and loadNativeBannerAd each call themselves with new flag pairs to move
 * from one ad network to the next, either when an AdConfig switch is off or when a load fails.
 * showInterstitial uses the same pattern for full-screen ads, and its callbacks decide when
 * GetActivity opens. lastClickedId is shared by the click handlers, the back press and the
 * Facebook interstitial dismiss callback registered in onCreate, and that callback picks its
 * destination from it. A network check gates both ad loading and the reward items.
 */
package com.rallatra.barfimaker;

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

import core.config.ads.flags.AdSwitch;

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

public class ListActivity extends AppCompatActivity {
    // Id of the last clicked item, or 1 after a back press
    private int lastClickedId = 0;
    /**
     * Holds the AdMob native ad. It is bound in onCreate before any load, so loadNativeAd must not
     * run earlier.
     */
    FrameLayout nativeAdsContainer;
    /**
     * Hands the URL to whatever app handles ACTION_VIEW. Nothing here catches the exception
     * startActivity throws when no app can handle it.
     */
    private void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }    AdHelper adManager;
    /**
     * Facebook native and native-banner layouts, both bound in onCreate before the load methods
     * read them.
     */
    NativeAdLayout nativeAdView,nativeBannerAdView;

    /**
     * AdMob banner views are appended here with addView, so each pass through the AdMob banner
     * branch adds another child.
     */
    FrameLayout nativeBannerContainer;

    /**
     * Native-ad chain of AdMob, then Facebook, then StartApp text. (true, x) tries AdMob, (false,
     * true) tries Facebook and (false, false) is the last step. Example: with AdMob off and a
     * Facebook error, the calls run (true,false), then (false,true), then (false,false). With all
     * three switches off nothing loads and imgAds keeps showing.
     */
    private void loadNativeAd(boolean isAdMob, boolean isFB) {
        if (isAdMob) {
            if (AdConfig.showAdmobAds) {
                // The placeholder is hidden as soon as AdMob is attempted, not on load, and no
                // later branch makes it visible again.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdHelper.loadAdMobNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeAd(false, true); // Try Facebook Native Ad
                    }

                    @Override public void onAdLoaded(Ad ad) {}
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                    @Override public void onMediaDownloaded(Ad ad) {}
                });
            } else {
                loadNativeAd(false, true); // Try Facebook if AdMob disabled
            }
        } else if (isFB) {
            if (AdConfig.showFacebookAds) {
                AdHelper.loadFacebookNativeAdIntoLayout(this, nativeAdView, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // In the Facebook branch, only a successful load hides the placeholder.
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeAd(false, false); // Try StartApp Text
                    }
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                    @Override public void onMediaDownloaded(Ad ad) {}
                });
            } else {
                loadNativeAd(false, false); // Try StartApp if FB disabled
            }
        } else {
            // Fallback: StartApp Text Ad
            if (AdConfig.showStartAppAds) {
                // The StartApp text ad receives the placeholder view itself. When StartApp is off
                // the chain simply stops.
                AdHelper.loadStartAppNativeText(this, findViewById(R.id.imgAds));
            }
        }
    }
    /**
     * Same recursive fallback as loadNativeAd, but the order is Facebook, then AdMob, then
     * StartApp image, and the parameters are swapped so isFB comes first. onCreate passes (true,
     * false), so Facebook is the entry point, (false, true) is AdMob and (false, false) is
     * StartApp.
     */
    private void loadNativeBannerAd(boolean isFB, boolean isAdMob) {
        if (isFB) {
            if (AdConfig.showFacebookAds) {
                AdHelper.loadFacebookNativeBannerAd(this, nativeBannerAdView, new NativeAdListener() {
                    @Override public void onError(Ad ad, AdError adError) {
                        loadNativeBannerAd(false, true); // try AdMob
                    }
                    @Override public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                    @Override public void onMediaDownloaded(Ad ad) {}
                });
            } else {
                loadNativeBannerAd(false, true); // try AdMob if FB disabled
            }
        } else if (isAdMob) {
            if (AdConfig.showAdmobAds) {
                // imgAds2 is hidden before the AdMob banner has loaded.
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // A fresh AdMob banner view is created and appended on each pass. A failed load
                // moves on to StartApp without removing that view.
                nativeBannerContainer.addView(AdHelper.createAdMobBannerView(this, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadNativeBannerAd(false, false); // try StartApp
                    }
                }));
            } else {
                loadNativeBannerAd(false, false); // skip to StartApp
            }
        } else {
            // Final fallback: StartApp Image
            if (AdConfig.showStartAppAds) {
                AdHelper.loadStartAppNativeImage(this, findViewById(R.id.imgAds2));
            }
        }
    }

    /**
     * Shared destination of the six reward items, reached directly or from an ad callback.
     */
    private void openGetActivity() {
        Intent intent = new Intent(getApplicationContext(), GetActivity.class);
        startActivity(intent);
    }
    /**
     * Full-screen ad chain of AdMob, then Facebook, then StartApp, using the same flag convention
     * as loadNativeAd. Navigation is deferred to the ad callbacks. AdMob opens GetActivity when
     * its ad closes. StartApp opens it when the ad is hidden or not displayed. It also opens at
     * once when StartApp is off.
     */
    public void showInterstitial(boolean isAdMob, boolean isFB) {
        if (isAdMob) {
            // Try AdMob Interstitial
            if (AdConfig.showAdmobAds) {
                AdHelper.showAdMobInterstitial(this, new AdListener() {
                    @Override public void onAdFailedToLoad(int errorCode) {
                        // AdMob failed, try Facebook or fallback
                        Log.e("sdjfg",""+errorCode);
                        showInterstitial(false, true);
                    }

                    @Override
                    public void onAdClosed() {
                        openGetActivity();
                    }
                });
            } else {
                showInterstitial(false, true); // skip to next
            }
        } else if (isFB) {
            // Try Facebook Interstitial
            if (AdConfig.showFacebookAds && AdHelper.interstitialAd != null && AdHelper.interstitialAd.isAdLoaded()) {
                AdHelper.showFacebookInterstitial(this, new InterstitialAdListener() {
                    @Override public void onError(Ad ad, AdError adError) {
                        showInterstitial(false, false); // try StartApp
                    }
                    @Override public void onInterstitialDisplayed(Ad ad) {}
                    // This listener does nothing on dismissal. The only navigation tied to a
                    // Facebook interstitial in this class is the dismiss callback set up in
                    // onCreate.
                    @Override public void onInterstitialDismissed(Ad ad) {}
                    @Override public void onAdLoaded(Ad ad) {}
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                });
            } else {
                showInterstitial(false, false); // try StartApp
            }
        } else {
            // Final fallback: StartApp Interstitial
            if (AdConfig.showStartAppAds) {
                AdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {}
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openGetActivity();


                    }
                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        // A StartApp ad that fails to show still lets the user proceed to
                        // GetActivity.
                        openGetActivity();

                    }
                    @Override public void adClicked(com.startapp.sdk.adsbase.Ad ad) {}
                });
            }
            else{
                // With every network switched off, the chain ends here and the tap still
                // navigates.
                openGetActivity();
            }
        }
    }

    /**
     * Reuses the shared popup layout: it swaps in the no-internet image and hides tvcongrats.
     * setCancelable(false) means the back key and outside taps do not close it; only btnOk does.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(ListActivity.this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();
        Button btnOk = dialog.findViewById(R.id.btnOk);
        ImageView imageView = dialog.findViewById(R.id.ivimg);
        imageView.setBackgroundResource(R.drawable.ic_nointernet);
        dialog.findViewById(R.id.tvcongrats).setVisibility(View.GONE);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onBackPressed() {
        // Setting lastClickedId to 1 makes case 1 of the dismiss switch finish the screen as well.
        // App resource ids are large generated values, so 1 matches no item. The screen closes in
        // onComplete after the ad, and super.onBackPressed is not called.
        lastClickedId=1;
        AdHelper.showAdThenExit(this, true, false, new AdHelper.AdCompletionCallback() {
            @Override
            public void onComplete() {
                finish(); // Close this screen after the ad
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Initialize AdHelper
        adManager = new AdHelper();

        // The Facebook interstitial is preloaded only when Facebook ads are on. This preload is
        // what lets showInterstitial's Facebook branch find a loaded ad.
        if (AdConfig.showFacebookAds) {
            adManager.loadFacebookInterstitial(this, new AdHelper.AdDismissCallback() {
                @Override
                public void onDismissed() {

                    // Picks the destination from the last item tapped. The six reward ids open
                    // GetActivity, ipl and cricbanner open the browser, 1 finishes the screen, and
                    // 0 or any other id does nothing.
                    switch (lastClickedId) {
                        case R.id.diamonds:
                            openGetActivity();
                            break;
                        case R.id.elitepass:
                            openGetActivity();

                            break;
                        case R.id.doller:
                            openGetActivity();

                            break;
                        case R.id.spin:
                            openGetActivity();

                            break;
                        case R.id.bonus:
                            openGetActivity();

                            break;
                        case R.id.watch:
                            openGetActivity();

                            break;
                        case R.id.ipl:
                            openUrl("https://401.win.qureka.com");
                            break;

                        case R.id.cricbanner:
                            openUrl("https://401.win.qureka.com");
                            break;
                        case 1:
                            finish();
                            break;
                    }
                }
            });
        }


        // Ad views must be bound before the load calls below, because both load methods read these
        // fields.
        nativeAdsContainer=findViewById(R.id.NativeAdsContainer);
        nativeAdView=findViewById(R.id.native_ad_fb);
        nativeBannerContainer = findViewById(R.id.NativebannerAd);
        nativeBannerAdView = findViewById(R.id.nativeBanner_ad_fb);

        // Offline, no ads are requested. Any exception thrown while starting the loads is
        // swallowed, so the click listeners below are still attached.
        try {
            if (NetworkChecker.isNetworkAvailable()) {
                if (AdConfig.showNativeAds) {
                    // The native chain enters at AdMob.
                    loadNativeAd(true, false);
                }
                if (AdConfig.showNativeBannerAds) {
                    // The banner chain enters at Facebook.
                    loadNativeBannerAd(true, false);
                }
            }
        } catch (Exception e) {
        }
        // Each of the six reward items records its id first, so a later Facebook dismissal knows
        // where to go. Then: offline shows the dialog; with AdSwitch.interstitialOnClick set, an
        // interstitial runs; otherwise GetActivity opens directly.
        findViewById(R.id.diamonds).setOnClickListener(view -> {
            lastClickedId = view.getId();

            if (!NetworkChecker.isNetworkAvailable()) showNoInternetDialog();
            else if (AdSwitch.interstitialOnClick) showInterstitial(true, false);
            else openGetActivity();
        });
        findViewById(R.id.elitepass).setOnClickListener(view -> {
            lastClickedId = view.getId();

            if (!NetworkChecker.isNetworkAvailable()) showNoInternetDialog();
            else if (AdSwitch.interstitialOnClick) showInterstitial(true, false);
            else openGetActivity();
        });
        findViewById(R.id.doller).setOnClickListener(view -> {
            lastClickedId = view.getId();

            if (!NetworkChecker.isNetworkAvailable()) showNoInternetDialog();
            else if (AdSwitch.interstitialOnClick) showInterstitial(true, false);
            else openGetActivity();
        });
        findViewById(R.id.spin).setOnClickListener(view -> {
            lastClickedId = view.getId();

            if (!NetworkChecker.isNetworkAvailable()) showNoInternetDialog();
            else if (AdSwitch.interstitialOnClick) showInterstitial(true, false);
            else openGetActivity();
        });
        findViewById(R.id.bonus).setOnClickListener(view -> {
            lastClickedId = view.getId();

            if (!NetworkChecker.isNetworkAvailable()) showNoInternetDialog();
            else if (AdSwitch.interstitialOnClick) showInterstitial(true, false);
            else openGetActivity();
        });
        findViewById(R.id.watch).setOnClickListener(view -> {
            lastClickedId = view.getId();

            if (!NetworkChecker.isNetworkAvailable()) showNoInternetDialog();
            else if (AdSwitch.interstitialOnClick) showInterstitial(true, false);
            else openGetActivity();
        });
        // The link items open the browser at once, with no network check, no ad and no change to
        // lastClickedId.
        findViewById(R.id.ipl).setOnClickListener(view -> {
            openUrl("https://401.win.qureka.com");
        });
        findViewById(R.id.cricbanner).setOnClickListener(view -> {
            openUrl("https://401.win.qureka.com");
        });
        findViewById(R.id.playtech).setOnClickListener(view -> {
            openUrl("https://401.win.qureka.com");
        });
        findViewById(R.id.playgk).setOnClickListener(view -> {
            openUrl("https://401.win.qureka.com");
        });
        findViewById(R.id.bigipl).setOnClickListener(view -> {
            openUrl("https://401.win.qureka.com");
        });

    }


}
