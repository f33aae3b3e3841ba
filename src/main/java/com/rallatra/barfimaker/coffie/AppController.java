/*
 * Application class that prepares the ad and notification SDKs once per process, before any
 * activity runs. onCreate stores the static instance and turns off StartApp's automatic splash and
 * interstitials. It then initializes Mobile Ads with a test device list and starts OneSignal with
 * open and receive handlers. Two static helpers reload the interstitials held in AdHelper's static
 * fields.
 */
package com.rallatra.barfimaker.coffie;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Arrays;
import java.util.List;

public class AppController extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance returns null until that has run.
     */
    private static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * AdHelper.admobInterstitialAd must already exist, since it is dereferenced without a null
     * check.
     */
    public static void loadAdMobInterstitialAd() {
        // Reloads the AdMob interstitial unless one is loaded. The test device id makes that
        // device receive test ads.
        if (!AdHelper.admobInterstitialAd.isLoaded()) {
            AdHelper.admobInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("D0BAFCEB252C860B3F3DA1FB138AD255").build());
        }
    }

    /**
     * Facebook counterpart of the method above; AdHelper.interstitialAd must already exist, since
     * it is dereferenced without a null check.
     */
    public static void loadInterstitialAd() {
        if (!AdHelper.interstitialAd.isAdLoaded())
            AdHelper.interstitialAd.loadAd();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate touches classes that may live in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // With StartApp's splash and automatic interstitials off, its ads appear only when the app
        // asks for them.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        // The completion listener is empty, so nothing waits for initialization to finish before
        // ads are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Applies the test device list to every request through the global configuration, in
        // addition to the per-request builder call.
        List<String> testDeviceIds = Arrays.asList("D0BAFCEB252C860B3F3DA1FB138AD255");
        RequestConfiguration.Builder configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds);
        MobileAds.setRequestConfiguration(configuration.build());

        // Lets AppCompat inflate vector drawables referenced from resources on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenHandler());
        // Notifications that arrive while the app is in the foreground are still shown as system
        // notifications.
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.init();
    }

    private class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OneSignal.F();
        }
    }

    /**
     * Receiving a notification runs no app code.
     */
    private class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

        @Override
        public void notificationReceived(OSNotification notification) {

        }
    }
}
