/*
 * Walks the chain of screens: it clicks each start or list button, checks which activity the click
 * queued, then starts that activity from its intent as the app would. Online, the ads fail to load
 * and every screen must still navigate on. The offline tests cut the network first and expect a
 * no-internet dialog instead of navigation, with the ad placeholders left visible.
 */
package com.rallatra.barfimaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.rallatra.pyali.MenuActivity;
import com.rallatra.pyali.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The way from screen to screen, through the ad chains of the stand-ins, where no ad fills.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Lists every item on ListActivity. Online each one must open GetActivity, and offline each
     * must show the dialog.
     */
    private static final int[] LIST_ITEMS = {R.id.diamonds, R.id.elitepass, R.id.doller, R.id.spin, R.id.bonus, R.id.watch};

    /**
     * These screens have both placeholders and the banner slot. StartActivity is checked on its
     * own, for its banner placeholder imgAds2 and the slot only.
     */
    private static final List<Class<? extends Activity>> SCREENS_WITH_ADS = Arrays.asList(MenuActivity.class,
            SmenuActivity.class, PhoneActivity.class, PhoneVerifyActivity.class, ListActivity.class, GetActivity.class);

    private static void assertNothingOpened() {
        // Null means that nothing was started since the last read.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void startButtonOpensTheMenu() {
        Screens.clickThrough(Screens.start(StartActivity.class), R.id.btn_mainstart, MenuActivity.class);
    }

    @Test
    public void menuStartOpensTheSecondMenu() {
        Screens.clickThrough(Screens.start(MenuActivity.class), R.id.btn_start, SmenuActivity.class);
    }

    @Test
    public void secondMenuStartOpensThePhoneScreen() {
        Screens.clickThrough(Screens.start(SmenuActivity.class), R.id.start1, PhoneActivity.class);
    }

    @Test
    public void tenDigitNumberOpensTheCodeCheck() {
        PhoneActivity phone = Screens.start(PhoneActivity.class);
        ((EditText) phone.findViewById(R.id.entermobile)).setText("9876543210");

        Screens.clickThrough(phone, R.id.btn_login, PhoneVerifyActivity.class);
        // A valid number both opens the code check and finishes the phone screen, so back does not
        // return to it.
        assertTrue(phone.isFinishing());
    }

    @Test
    public void everyListItemOpensGet() {
        ListActivity list = Screens.start(ListActivity.class);
        // The same list screen is reused. clickThrough consumes each queued intent, so every
        // item's intent is checked on its own.
        for (int item : LIST_ITEMS) {
            Screens.clickThrough(list, item, GetActivity.class);
        }
    }

    @Test
    public void getOpensTheDrawing() {
        Screens.clickThrough(Screens.start(GetActivity.class), R.id.getdata, MainActivity.class);
    }

    @Test
    public void backRunsTheExitAdChainAndFinishes() {
        // Unlike SCREENS_WITH_ADS, this list includes MainActivity.
        List<Class<? extends Activity>> screens = Arrays.asList(MenuActivity.class, SmenuActivity.class,
                PhoneActivity.class, PhoneVerifyActivity.class, ListActivity.class, GetActivity.class, MainActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Screens.start(screen);

            // Whatever the exit ad chain does when no ad loads, back must end in finish without
            // opening another screen.
            activity.onBackPressed();

            // The screen's simple name labels the failure message.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
            assertNothingOpened();
        }
    }

    /** Clicks the view offline: the no-internet dialog shows and nothing opens; OK closes it. */
    private static void assertNoInternetDialog(Activity activity, int id) {
        activity.findViewById(id).performClick();

        Dialog dialog = Screens.latestDialog();
        assertTrue(dialog.isShowing());
        // The congratulations text is hidden, which is what marks this dialog as the no-internet
        // form.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvcongrats).getVisibility());
        assertNothingOpened();
        // click idles the looper, so the dismiss has run before isShowing is read.
        Screens.click(dialog, R.id.btnOk);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlineClicksShowTheNoInternetDialog() {
        // The offline state holds for every screen started later in this test.
        Screens.offline();
        assertNoInternetDialog(Screens.start(StartActivity.class), R.id.btn_mainstart);
        assertNoInternetDialog(Screens.start(MenuActivity.class), R.id.btn_start);
        assertNoInternetDialog(Screens.start(SmenuActivity.class), R.id.start1);
        ListActivity list = Screens.start(ListActivity.class);
        for (int item : LIST_ITEMS) {
            assertNoInternetDialog(list, item);
        }
    }

    @Test
    public void onlineAdSlotsFallBackToTheAdMobBanner() {
        StartActivity start = Screens.start(StartActivity.class);
        assertBannerFellBack(start);
        for (Class<? extends Activity> screen : SCREENS_WITH_ADS) {
            Activity activity = Screens.start(screen);
            // Online, the imgAds placeholder is hidden on every screen that has ads.
            assertEquals(screen.getSimpleName(), View.GONE, activity.findViewById(R.id.imgAds).getVisibility());
            assertBannerFellBack(activity);
        }
    }

    /** Facebook's banner failed, so AdMob's banner view stands in the slot, its placeholder hidden. */
    private static void assertBannerFellBack(Activity activity) {
        ViewGroup banner = activity.findViewById(R.id.NativebannerAd);
        // The slot holds exactly one child, the AdMob banner, so no second banner was added.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, activity.findViewById(R.id.imgAds2).getVisibility());
    }

    @Test
    public void offlineAdSlotsKeepTheirPlaceholders() {
        Screens.offline();
        assertEquals(View.VISIBLE, Screens.start(StartActivity.class).findViewById(R.id.imgAds2).getVisibility());
        for (Class<? extends Activity> screen : SCREENS_WITH_ADS) {
            Activity activity = Screens.start(screen);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.imgAds).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.imgAds2).getVisibility());
            // No banner view is added while offline.
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.NativebannerAd)).getChildCount());
        }
    }
}
