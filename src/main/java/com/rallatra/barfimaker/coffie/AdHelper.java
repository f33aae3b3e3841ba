/*
 * Loads and shows ads from three SDKs, StartApp, AdMob and Facebook Audience Network, into views
 * and dialogs that callers supply, through static helpers plus one instance method. Native loaders
 * request an ad and, in the SDK's load callback, inflate or fill views and then notify the
 * caller's listener. Interstitial paths share static state: loadingDialog is built by
 * showLoadingDialog or createLoadingDialog and dismissed from ad callbacks, interstitialAd is
 * created by loadFacebookInterstitial and later shown by showAdThenExit, and admobInterstitialAd
 * is read and reloaded by showAdMobInterstitial. showAdThenExit chains the networks with fallback
 * and always ends in the caller's completion callback.
 */
package com.rallatra.barfimaker.coffie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import app.config.ads.keys.AdUnitIds;

import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.rallatra.barfimaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The class keeps Views and a Dialog in static fields, which keep their Context reachable for as
 * long as a field refers to them; the lint warning for that pattern is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
public class AdHelper {

    /**
     * Each call to showLoadingDialog or createLoadingDialog replaces this, so only the latest
     * dialog can be dismissed through it. Every callback that dismisses it checks for null first.
     */
    public static Dialog loadingDialog;

    /**
     * Views filled by loadStartAppNativeText when a StartApp ad arrives; these fields must already
     * refer to views at that point.
     */
    private static ImageView startAppIconView;
    private static TextView startAppTitleView;
    private static TextView startAppDescriptionView;
    private static RatingBar startAppRatingBar;
    /**
     * startAppContainer is made visible when an ad arrives, and startAppClickContainer receives
     * the click handler that opens the store page.
     */
    private static LinearLayout startAppClickContainer, startAppContainer;

    /**
     * loadStartAppNativeImage fills these with StartApp ad data.
     */
    private static ImageView startAppImageIconView;
    private static TextView startAppImageTitleView;
    private static TextView startAppImageBodyView;
    private static RatingBar startAppImageRatingBar;
    private static LinearLayout startAppImageContainer;

    /**
     * Created once by loadFacebookInterstitial and reused after that. showAdThenExit shows it only
     * when isAdLoaded() is true, and reloads it after it is dismissed.
     */
    public static InterstitialAd interstitialAd;
    /**
     * showAdMobInterstitial treats null the same as not loaded and reports failure. After each
     * close, failure or skipped show, it starts a fresh load so the next call can succeed.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialAd;

    /**
     * Requests StartApp native ads. On success it hides textView, shows startAppContainer and
     * fills the startApp views from the first ad in the list. On failure it shows textView again,
     * so that view serves as the fallback when no ad arrives. Exceptions thrown while the request
     * is built and started are printed and go no further.
     */
    public static void loadStartAppNativeText(final Context context, final TextView textView) {
        try {

            final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
            // Two ads are requested, but only the first one in the list is displayed below.
            // Automatic bitmap download makes the image available from getImageBitmap when the
            // callback runs.
            NativeAdPreferences adPreferences = new NativeAdPreferences() // set preferences
                    .setAdsNumber(2)                // Load 2 Native Ads
                    .setAutoBitmapDownload(true)    // Retrieve Images object
                    .setPrimaryImageSize(2);


            startAppNativeAd.loadAd(adPreferences, new
                    AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            // On Native Ads received
                            textView.setVisibility(View.GONE);
                            // The container becomes visible before its fields are filled. The
                            // image variant below waits until all of its views are filled.
                            startAppContainer.setVisibility(View.VISIBLE);

                            ArrayList<NativeAdDetails> list = startAppNativeAd.getNativeAds();    // get NativeAds list
                            // Takes the first ad from the returned list, or null when the list is
                            // empty.
                            NativeAdDetails nativeAdDetails = list.size() > 0 ? list.get(0) : null;


                            // Enabling the icon and title views below lets them respond as active
                            // views once content is set.
                            startAppRatingBar.setRating(nativeAdDetails.getRating());
                            startAppIconView.setEnabled(true);
                            startAppTitleView.setEnabled(true);

                            startAppIconView.setImageBitmap(nativeAdDetails.getImageBitmap());
                            startAppTitleView.setText(nativeAdDetails.getTitle());
                            startAppDescriptionView.setText(nativeAdDetails.getDescription());

                            startAppClickContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nativeAdDetails.getPackacgeName())));
                                }
                            });

                        }

                        // Restores the fallback view so the screen still shows content when no
                        // StartApp ad is returned.
                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            // Native Ad failed to receive
                            textView.setVisibility(View.VISIBLE);
                        }
                    }); // Load Native Ads information
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request as loadStartAppNativeText, but the result goes into the startAppImage views.
     * imageView is hidden once an ad arrives. On failure only the error message is logged and
     * imageView is left as it was.
     */
    public static void loadStartAppNativeImage(final Context context, final ImageView imageView) {
        try {
            final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
            NativeAdPreferences adPreferences = new NativeAdPreferences() // set preferences
                    .setAdsNumber(2)                // Load 2 Native Ads
                    .setAutoBitmapDownload(true)    // Retrieve Images object
                    .setPrimaryImageSize(2);

            startAppNativeAd.loadAd(adPreferences, new
                    AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            // On Native Ads received
                            imageView.setVisibility(View.GONE);
                            ArrayList<NativeAdDetails> list = startAppNativeAd.getNativeAds();    // get NativeAds list
                            //select a NativeAdDetails
                            NativeAdDetails nativeAdDetails = list.size() > 0 ? list.get(0) : null;

                            // These rows mirror the text variant, but they write to the
                            // startAppImage fields instead.
                            startAppImageRatingBar.setRating(nativeAdDetails.getRating());
                            startAppImageIconView.setEnabled(true);
                            startAppImageTitleView.setEnabled(true);

                            startAppImageIconView.setImageBitmap(nativeAdDetails.getImageBitmap());
                            startAppImageTitleView.setText(nativeAdDetails.getTitle());
                            startAppImageBodyView.setText(nativeAdDetails.getDescription());

                            // The click is bound to the child with id StartAppNativeAdd inside
                            // startAppImageContainer, not to the container itself, so that id must
                            // exist in its layout.
                            startAppImageContainer.findViewById(R.id.StartAppNativeAdd).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nativeAdDetails.getPackacgeName())));
                                }
                            });

                            // The container is shown only after every view is filled and the click
                            // handler is bound.
                            startAppImageContainer.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            // Log ad error
                            // Native Ad failed to receive
                            Log.e("AdHelper", ad.getErrorMessage());
                        }
                    }); // Load Native Ads information
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new untitled, non-cancelable dialog with the transparent style and shows it at
     * once. Because the back key cannot close it, every caller must dismiss it on each ad outcome.
     * showAdMobInterstitial and showStartAppAd do this in their callbacks.
     */
    public static void showLoadingDialog(Context context) {
        loadingDialog = new Dialog(context, R.style.TransparentBackground);
        // Android requires window features to be requested before content is set, so this call has
        // to stay ahead of setContentView.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading_ad);
        loadingDialog.setCancelable(false);

        loadingDialog.show();
    }

    /**
     * Same construction as showLoadingDialog without show(). loadFacebookInterstitial uses it so
     * its listener has a dialog to dismiss.
     */
    public static void createLoadingDialog(Context context) {
        loadingDialog = new Dialog(context, R.style.TransparentBackground);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading_ad);
        loadingDialog.setCancelable(false);
    }

    /**
     * Converts the screen width from pixels to dp for an adaptive banner. context must be an
     * Activity, or the cast throws ClassCastException.
     */
    private static AdSize getAdMobAdSize(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates the result. For example, 1080 px at density 2.75 gives 392.7, which
        // becomes 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for the screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Registers each asset view by its id in the inflated layout, then fills the views from
     * nativeAd. The headline and media are always set. Every optional asset is checked for null
     * and hidden when it is missing. setNativeAd comes after the assets are filled, and video
     * callbacks are attached only for ads that carry video.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                                   UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each setter tells the SDK which child view shows which asset. The layout must contain
        // all of these ids, or the later getters return null.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Media content is set without a null check, unlike the optional assets below.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets may be missing, so check before trying to display them.
        if (nativeAd.getBody() == null) {
            // Missing optional assets use INVISIBLE, which keeps their space in the layout so
            // surrounding views do not move.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // The icon is the only asset hidden with GONE, so the layout closes its gap instead of
            // leaving blank space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The star rating is a Double, so it is converted with floatValue() for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the native ad to the populated view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Lifecycle callbacks are registered only when the ad has video. onVideoEnd only calls the
        // base implementation.
        if (vc.hasVideoContent()) {
            // Register video lifecycle callbacks.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Requests one AdMob unified native ad. When it loads, the method inflates admob_native_main,
     * fills it with populateUnifiedNativeAdView, replaces the frameLayout contents with it and
     * then adds an attribution label.
     */
    public static void loadAdMobNativeAd(final Context context,
                                          final FrameLayout frameLayout,
                                          final NativeAdListener listener) {
        Log.e("ssssss", AdUnitIds.getAdmobNativeId()+"");
        // The unit id comes from AdUnitIds, and the same id is logged just above at error level.
        final AdLoader.Builder builder = new AdLoader.Builder(context, AdUnitIds.getAdmobNativeId());

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Inflating with a null parent ignores the root's XML layout_ attributes, so
                // frameLayout supplies default layout params when the view is added.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.admob_native_main, null);
                populateUnifiedNativeAdView(nativeAd, adView);
                // Clearing first means a repeated load replaces the previous ad instead of
                // stacking a second one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                // Added after the ad view, so the label is drawn on top of it in the FrameLayout.
                // Its appearance comes from the themed context style.
                TextView attributionView = new TextView(new ContextThemeWrapper(context, R.style.AppTheme_AdAttribution_Left));
                attributionView.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                frameLayout.addView(attributionView);
            }
        });


        // The AdListener has no overrides, so load events get only the base class behaviour.
        builder.withAdListener(new AdListener() {});

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates an adaptive banner sized to the current screen width and forwards each overridden
     * event to listener, so listener must not be null. It starts the load and returns the view at
     * once, before it is filled; the caller adds it to a layout. context must be an Activity
     * because getAdMobAdSize casts it.
     */
    public static AdView createAdMobBannerView(Context context, final AdListener listener) {
        AdView adView = new AdView(context);
        AdSize adSize = getAdMobAdSize(context);
        // The size and unit id are set before loadAd, because an AdView needs both before it can
        // request an ad.
        adView.setAdSize(adSize);
        adView.setAdUnitId(AdUnitIds.getAdmobBannerId());

        // Each overridden callback, including J, M, X and o, is passed unchanged to listener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void J() {
                listener.J();
            }

            @Override
            public void M() {
                listener.M();
            }

            @Override
            public void onAdOpened() {
                listener.onAdOpened();
            }

            @Override
            public void X() {
                listener.X();
            }

            @Override
            public void o() {
                listener.o();
            }
        });

        adView.loadAd(new AdRequest.Builder().build());

        return adView;
    }

    /**
     * Shows the loading dialog, then either shows a loaded interstitial or fails at once. Each
     * call replaces the interstitial's listener with one that dismisses the dialog, reloads after
     * a close or failure, and forwards events to listener. The dialog stays up from show() until
     * the ad opens.
     */
    public static void showAdMobInterstitial(final Context context, final AdListener listener) {
        showLoadingDialog(context);

        // The ad is shown only when it exists and isLoaded() returns true. Otherwise the else
        // branch runs.
        if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();

                    // The interstitial is reloaded before listener runs, because a shown
                    // interstitial needs a new load before it can be shown again.
                    admobInterstitialAd.loadAd(new AdRequest.Builder().build());
                    listener.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();

                    admobInterstitialAd.loadAd(new AdRequest.Builder().build());
                    listener.onAdFailedToLoad(errorCode);
                }

                @Override
                public void M() {
                    listener.M();
                }

                // Dismissing on open means the dialog covers only the gap before the ad appears.
                @Override
                public void onAdOpened() {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();

                    listener.onAdOpened();
                }

                @Override
                public void X() {
                    listener.X();
                }
            });

            admobInterstitialAd.show();
        } else {
            // When no loaded ad exists, the dialog is closed right away, because no ad callback
            // will close it.
            if (loadingDialog != null)
                loadingDialog.dismiss();

            if (admobInterstitialAd != null)
                admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Failure is reported synchronously with code 1. Through showAdThenExit, this means
            // the Facebook step starts before this method returns.
            listener.onAdFailedToLoad(1);
        }
    }

    /**
     * Calls show() on the shared interstitial. Callers must first check that interstitialAd is
     * non-null and loaded, as showAdThenExit does.
     */
    public static void showFacebookInterstitial(final Context context, final InterstitialAdListener listener) {
        interstitialAd.show();
    }

    /**
     * Loads a Facebook native ad. On load it appends an inflated fb_native view to viewGroup, adds
     * the AdChoices view, fills the text fields and registers the icon, media and call-to-action
     * views for clicks. It then calls listener.onAdLoaded. viewGroup must be a NativeAdLayout
     * because of the cast below. Any exception in this path, including a failed cast, is caught
     * and dropped.
     */
    public static void loadFacebookNativeAd(final Context context, final ViewGroup viewGroup, final NativeAdListener listener) {
        final NativeAd nativeAd = new NativeAd(context, AdUnitIds.getFacebookNativeId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {
                try {
                    // Exceptions thrown by the caller's listener are ignored, so an error there
                    // cannot escape into the SDK callback.
                    listener.onError(ad, error);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                try {
                    // When the delivered ad is a different object from nativeAd, listener is told
                    // at once. The view is still built from nativeAd, and listener is called again
                    // at the end.
                    if (nativeAd != ad) {
                        listener.onAdLoaded(ad);
                    }

                    // Clears any earlier view registration of this ad before new views are
                    // registered.
                    nativeAd.unregisterView();

                    LayoutInflater inflater = LayoutInflater.from(context);
                    // The parent is passed so the root's XML layout params apply. attachToRoot is
                    // false because the view is added explicitly on the next line.
                    View adView = inflater.inflate(R.layout.fb_native, viewGroup, false);
                    // addView appends, so calling this again on the same viewGroup stacks a second
                    // ad view.
                    viewGroup.addView(adView);
                    viewGroup.setVisibility(View.VISIBLE);

                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, (NativeAdLayout) viewGroup);
                    // Inserted at index 0 so the AdChoices view comes first in its container.
                    adChoicesContainer.addView(adOptionsView, 0);

                    com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);

                    // Only the three listed views handle ad clicks. viewGroup is registered as the
                    // ad's container, with its media and icon views.
                    nativeAd.registerViewForInteraction(viewGroup, nativeAdMedia, nativeAdIcon, clickableViews);
                    nativeAd.destroy();

                    listener.onAdLoaded(ad);
                } catch (Exception e) {

                }

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Impressions are forwarded to listener. Clicks and media downloads are not passed
                // on.
                listener.onLoggingImpression(ad);
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
        };

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Same flow as loadFacebookNativeAd but with a NativeBannerAd and the fb_native_banner_ad
     * layout. It has no body or media view, the icon comes from native_icon_view, and only the
     * title and call-to-action are clickable. Impressions are not forwarded to listener here.
     */
    public static void loadFacebookNativeBannerAd(final Context context, final NativeAdLayout nativeAdLayout, final NativeAdListener listener) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, AdUnitIds.getFacebookNativeBannerId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                try {
                    listener.onError(ad, adError);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                try {
                    if (nativeBannerAd != ad) {
                        listener.onAdLoaded(ad);
                    }

                    nativeBannerAd.unregisterView();

                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View adView = inflater.inflate(R.layout.fb_native_banner_ad, nativeAdLayout, false);
                    nativeAdLayout.addView(adView);
                    nativeAdLayout.setVisibility(View.VISIBLE);

                    // This layout's AdChoices container is a RelativeLayout, while fb_native uses
                    // a LinearLayout. The assigned type must match the XML element, or a
                    // ClassCastException is thrown and then caught below.
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
                    adChoicesContainer.addView(adOptionsView, 0);

                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                    nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // The inflated child adView is registered here, not nativeAdLayout as in the
                    // two native variants.
                    nativeBannerAd.registerViewForInteraction(
                            adView, nativeAdIcon, clickableViews);
                    nativeBannerAd.destroy();

                    listener.onAdLoaded(ad);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
        };

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Same steps as loadFacebookNativeAd, but the parameter is already typed as NativeAdLayout, so
     * AdOptionsView and registerViewForInteraction receive it without a cast.
     */
    public static void loadFacebookNativeAdIntoLayout(final Context context, final NativeAdLayout nativeAdLayout, final NativeAdListener listener) {
        final NativeAd nativeAd = new NativeAd(context, AdUnitIds.getFacebookNativeId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {
                try {
                    listener.onError(ad, error);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                try {
                    if (nativeAd != ad) {
                        listener.onAdLoaded(ad);
                    }

                    nativeAd.unregisterView();

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View adView = inflater.inflate(R.layout.fb_native, nativeAdLayout, false);
                    nativeAdLayout.addView(adView);
                    nativeAdLayout.setVisibility(View.VISIBLE);

                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                    adChoicesContainer.addView(adOptionsView, 0);

                    com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);

                    nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
                    nativeAd.destroy();

                    listener.onAdLoaded(ad);
                } catch (Exception e) {

                }

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                listener.onLoggingImpression(ad);
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
        };

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Shows the loading dialog, creates a new StartAppAd on every call, loads it in the requested
     * mode and calls showAd right away. The wrapper listener dismisses the dialog when the ad is
     * hidden, displayed or not displayed, but not when it is clicked. Each event is then forwarded
     * to listener.
     */
    public static void showStartAppAd(final Activity activity, StartAppAd.AdMode modeType, final AdDisplayListener listener) {
        showLoadingDialog(activity);

        StartAppAd startAppAd = new StartAppAd(activity);

        final AdDisplayListener adDisplayListener = new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                listener.adHidden(ad);
            }

            @Override
            public void adDisplayed(Ad ad) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                listener.adDisplayed(ad);
            }

            @Override
            public void adClicked(Ad ad) {
                listener.adClicked(ad);
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                listener.adNotDisplayed(ad);
            }
        };

        // Switching on a null enum throws NullPointerException, so modeType must not be null. Any
        // mode other than VIDEO, AUTOMATIC or OFFERWALL loads FULLPAGE; for example, passing
        // FULLPAGE reaches the default branch.
        switch (modeType) {
            case VIDEO:
                startAppAd.loadAd(StartAppAd.AdMode.VIDEO);
                // showAd is called right after loadAd without waiting for a load callback. The
                // outcome arrives only through adDisplayListener.
                startAppAd.showAd(adDisplayListener);
                break;
            case AUTOMATIC:
                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                startAppAd.showAd(adDisplayListener);
                break;
            case OFFERWALL:
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                startAppAd.showAd(adDisplayListener);
                break;
            default:
                startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE);
                startAppAd.showAd(adDisplayListener);
                break;
        }
    }

    /**
     * Tries networks in a fixed order: AdMob, then Facebook, then StartApp, then no ad. Each
     * failure calls this method again with the earlier flags cleared, so recursion is at most
     * three levels deep. Every path ends in callback, which may be null.
     */
    public static void showAdThenExit(final Context context, final boolean admobAds, final boolean facebookAds, final AdCompletionCallback callback) {
        if (admobAds) {
            // The runtime switch in AdConfig can skip a network even when the caller's flag asks
            // for it.
            if (AdConfig.showAdmobAds) {
                AdHelper.showAdMobInterstitial(context, new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Any AdMob failure moves to Facebook with facebookAds forced to true. For
                        // example, a call with (true, false) whose AdMob ad fails still tries
                        // Facebook next.
                        AdHelper.showAdThenExit(context, false, true, callback);
                    }
                });
            } else {
                AdHelper.showAdThenExit(context, false, true, callback);
            }
        } else {
            if (facebookAds) {
                if (AdConfig.showFacebookAds) {
                    // Facebook is tried only when its interstitial has already loaded. If not, the
                    // flow drops straight to StartApp.
                    if(interstitialAd != null && interstitialAd.isAdLoaded()) {
                        AdHelper.showFacebookInterstitial(context, new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                if (callback != null) {
                                    callback.onComplete();
                                }

                                // The callback runs first, then a new load starts so the next exit
                                // can show an ad.
                                interstitialAd.loadAd();
                            }

                            @Override
                            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                                AdHelper.showAdThenExit(context, false, false, callback);
                            }

                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {

                            }

                            @Override
                            public void onAdClicked(com.facebook.ads.Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(com.facebook.ads.Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                            }
                        });
                    } else {
                        AdHelper.showAdThenExit(context, false, false, callback);
                    }
                } else {
                    AdHelper.showAdThenExit(context, false, false, callback);
                }
            } else {
                // StartApp runs in AUTOMATIC mode. context is cast to Activity here, so it must be
                // one.
                if (AdConfig.showStartAppAds) {
                    AdHelper.showStartAppAd((Activity) context, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {

                        @Override
                        public void adHidden(Ad ad) {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            // Treating "not displayed" like "hidden" means the flow still finishes
                            // when StartApp shows nothing.
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    });
                } else {
                    // With every network skipped, the callback runs synchronously, before
                    // showAdThenExit returns.
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }
        }
    }

    /**
     * Completion signal for showAdThenExit. It runs after an ad closes, or when no ad is shown.
     */
    public interface AdCompletionCallback {

        void onComplete();
    }

    /**
     * Called by the listener in loadFacebookInterstitial when the interstitial is dismissed. The
     * callback passed there must not be null.
     */
    public interface AdDismissCallback {
        void onDismissed();
    }

    /**
     * An instance field, read only by loadFacebookInterstitial's listener. That method is the only
     * non-static member, so callers need an AdHelper instance to use it.
     */
    private String logTag = "dfg";

    /**
     * Prepares, but does not show, the loading dialog, then loads the shared Facebook
     * interstitial. The listener logs each event. On dismissal it closes the dialog and calls
     * callback; on error it only closes the dialog and logs the message. Showing the ad is left to
     * showAdThenExit.
     */
    public void loadFacebookInterstitial(final Activity activity, final AdDismissCallback callback) {
        createLoadingDialog(activity);
        // The interstitial is created only on the first call and keeps the Activity it was built
        // with. Later calls reload the same object.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity, AdUnitIds.getFacebookInterstitialId());
        }

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
                if (loadingDialog!= null) loadingDialog.dismiss();
                Log.e(logTag, "Interstitial ad dismissed.");
                callback.onDismissed();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Ad error callback
                // Interstitial ad failed to load
                if (loadingDialog!= null) loadingDialog.dismiss();

                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }

        };

        // Loading starts immediately. showAdThenExit later checks isAdLoaded() before showing, so
        // an exit requested before loading finishes skips Facebook.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}
