/*
 * Screen with a get-data button and a play button, surrounded by ads. onCreate preloads a Facebook
 * interstitial. If the network check passes, it also fills a native slot and a native banner slot,
 * each through a chain of ad networks in which one step's failure callback calls the next step.
 * The get-data button runs a similar interstitial chain; its AdMob and StartApp steps open
 * MainActivity when their ad closes or is not shown. backAction records what started the flow, and
 * the preloaded interstitial's dismiss callback uses it to choose what to do.
 */
package com.rallatra.barfimaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class GetActivity extends AppCompatActivity {
    FrameLayout nativeAdsContainer, nativeBannerContainer;

    NativeAdLayout nativeAdFb, nativeBannerAdFb;

    AdHelper adHelper;

    ImageView getDataButton;
    /**
     * Starts at 0 and is set to 1 only by onBackPressed. The dismiss callback compares it with 1
     * and with two view ids.
     */
    private int backAction = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get);

        nativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        nativeAdFb = findViewById(R.id.native_ad_fb);

        nativeBannerContainer = findViewById(R.id.NativebannerAd);
        nativeBannerAdFb = findViewById(R.id.nativeBanner_ad_fb);


        Intent intent = getIntent();

        intent.getStringExtra("data");
        intent.getIntExtra("value", 1);


        adHelper = new AdHelper();
        // The interstitial is preloaded only when Facebook ads are enabled, so showInterstitial's
        // Facebook step can find it already loaded.
        if (AdConfig.showFacebookAds)
            adHelper.loadFacebookInterstitial(this, new AdHelper.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    // Case 1 means back was pressed, so the screen closes. At 0 no case matches
                    // and dismissal does nothing.
                    switch (backAction) {
                        case 1:
                            finish();
                            break;
                        case R.id.getdata:
                            openMain();
                            break;
                        case R.id.playnew:
                            openUrl("https://401.win.qureka.com");
                            break;
                    }
                }
            });

        getDataButton = findViewById(R.id.getdata);
        // The button always starts at the first step, AdMob.
        getDataButton.setOnClickListener(v -> showInterstitial(true, false));

        // Exceptions thrown while starting the loads are swallowed, so the screen still works
        // without ads. The native slot starts at AdMob; the banner slot's first argument means
        // Facebook.
        try {
            if (NetworkChecker.isNetworkAvailable()) {
                if (AdConfig.showNativeAds)
                    loadNativeAd(true, false);
                if (AdConfig.showNativeBannerAds)
                    loadNativeBannerAd(true, false);
            }
        } catch (Exception ignored) {
        }

        // Opens the page in whatever app handles ACTION_VIEW for that URI.
        findViewById(R.id.playnew).setOnClickListener(v -> openUrl("https://www.gamezop.com/?id=GAMEZOP_PUBLISHER_ID"));

    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app can handle the URI; it is
     * not caught here.
     */
    private void openUrl(String urlStr) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlStr));
        startActivity(i);
    }

    /**
     * tryAdmob and tryFb pick the step: tryAdmob true means AdMob, (false, true) means Facebook,
     * and (false, false) means StartApp. A failure moves to the next step, and a step turned off
     * in AdConfig is passed over the same way.
     */
    private void loadNativeAd(boolean tryAdmob, boolean tryFb) {
        if (tryAdmob) {
            if (AdConfig.showAdmobAds) {
                // The placeholder is hidden before the result is known, because the AdMob step has
                // no onAdLoaded hook that hides it.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdHelper.loadAdMobNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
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
        } else if (tryFb) {
            if (AdConfig.showFacebookAds)
                AdHelper.loadFacebookNativeAdIntoLayout(this, nativeAdFb, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // StartApp is the last step, so a Facebook failure ends up there.
                        loadNativeAd(false, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            else loadNativeAd(false, false);
        } else {
            // The final step has no listener, so a failure here leaves the slot as StartApp left
            // it.
            if (AdConfig.showStartAppAds)
                AdHelper.loadStartAppNativeText(this, findViewById(R.id.imgAds));
        }
    }

    /**
     * Same fallback shape as loadNativeAd, but the order is Facebook, then AdMob, then StartApp,
     * and the first parameter selects Facebook.
     */
    private void loadNativeBannerAd(boolean tryFb, boolean tryAdmob) {
        if (tryFb) {
            if (AdConfig.showFacebookAds)
                AdHelper.loadFacebookNativeBannerAd(this, nativeBannerAdFb, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeBannerAd(false, true);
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
            else loadNativeBannerAd(false, true);
        } else if (tryAdmob) {
            if (AdConfig.showAdmobAds) {
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // The AdMob banner view is built and added at once. Only a load failure passes
                // control to StartApp.
                nativeBannerContainer.addView(AdHelper.createAdMobBannerView(this, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        loadNativeBannerAd(false, false);
                    }
                }));
            } else loadNativeBannerAd(false, false);
        } else {
            if (AdConfig.showStartAppAds)
                AdHelper.loadStartAppNativeImage(this, findViewById(R.id.imgAds2));
        }
    }

    /**
     * MainActivity is started on top without finishing this screen, so Back from it returns here.
     */
    private void openMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

    /**
     * Same steps as loadNativeAd: (true,false) is AdMob, (false,true) is Facebook, (false,false)
     * is StartApp. For example, with AdMob disabled and the Facebook ad not yet loaded,
     * (true,false) goes to (false,true) and then straight to (false,false).
     */
    public void showInterstitial(boolean tryAdmob, boolean tryFb) {
        if (tryAdmob) {
            if (AdConfig.showAdmobAds) {
                AdHelper.showAdMobInterstitial(this, new AdListener() {
                    @Override
                    public void onAdClosed() {
                        openMain();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Logs the AdMob error code under the tag sdjfg before falling back.
                        Log.e("sdjfg", i + "");
                        showInterstitial(false, true);
                    }
                });
            } else showInterstitial(false, true);
        } else if (tryFb) {
            if (AdConfig.showFacebookAds)
                if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isAdLoaded())
                    AdHelper.showFacebookInterstitial(this, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        // Nothing happens on dismissal in this listener, unlike the AdMob and
                        // StartApp steps, which open MainActivity.
                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            showInterstitial(false, false);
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
                else showInterstitial(false, false);
            else showInterstitial(false, false);
        } else {
            if (AdConfig.showStartAppAds)
                AdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC,
                        new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                openMain();
                            }

                            @Override
                            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                            }

                            @Override
                            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                            }

                            @Override
                            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                // Whether the StartApp ad is hidden or never shown, the user still
                                // reaches MainActivity.
                                openMain();
                            }
                        });
            else openMain();
        }
    }


    @Override
    public void onBackPressed() {
        // Set before the ad so that the preloaded interstitial's dismiss callback takes case 1 and
        // finishes. The completion callback here finishes the screen as well.
        backAction = 1;
        AdHelper.showAdThenExit(this, true, false, new AdHelper.AdCompletionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        });
    }

}
