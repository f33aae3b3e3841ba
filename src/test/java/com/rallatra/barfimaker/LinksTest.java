/*
 * Checks the intents that link buttons start, read from the application's queue of started
 * activities. Also checks that PhoneActivity refuses numbers whose length is not ten. Each click
 * is followed at once by a read of the next started intent, so these tests rely on each click
 * starting its intent synchronously.
 */
package com.rallatra.barfimaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.rallatra.pyali.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Share, more apps, the links that open in the browser, and the phone number rule.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * This is the address that every quiz link button opens, and it is compared as the exact data
     * string.
     */
    private static final String QUIZ = "https://401.win.qureka.com";

    private static Intent clickedIntent(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns. Each call therefore sees only the
        // latest click's intent, or null when nothing started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void shareOffersThePlayLinkOfTheApp() {
        MenuActivity menu = Screens.start(MenuActivity.class);

        Intent chooser = clickedIntent(menu, R.id.btn_share);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(menu.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Checked with contains rather than equals, so the text around the link can change without
        // failing the test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.rallatra.barfimaker"));
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        MenuActivity menu = Screens.start(MenuActivity.class);

        Intent more = clickedIntent(menu, R.id.btn_more);

        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=" + menu.getString(R.string.dev_pub_name),
                more.getDataString());
        // Masking with the flag checks that it is set, whatever other flags the intent carries.
        assertNotEquals(0, more.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void assertOpensLink(Activity activity, int id, String url) {
        Intent link = clickedIntent(activity, id);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(url, link.getDataString());
    }

    @Test
    public void linksOpenInTheBrowser() {
        SmenuActivity smenu = Screens.start(SmenuActivity.class);
        // Each click's intent is consumed before the next click, so every assertion sees only its
        // own link.
        assertOpensLink(smenu, R.id.ipl, QUIZ);
        assertOpensLink(smenu, R.id.gamezop1, "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
        ListActivity list = Screens.start(ListActivity.class);
        for (int id : new int[]{R.id.ipl, R.id.cricbanner, R.id.playtech, R.id.playgk, R.id.bigipl}) {
            assertOpensLink(list, id, QUIZ);
        }
        assertOpensLink(Screens.start(PhoneActivity.class), R.id.mega, QUIZ);
        // The two game links carry different id parameters, so each one is checked literally.
        assertOpensLink(Screens.start(GetActivity.class), R.id.playnew, "https://www.gamezop.com/?id=GAMEZOP_PUBLISHER_ID");
    }

    @Test
    public void numberOfAnotherLengthIsRefused() {
        PhoneActivity phone = Screens.start(PhoneActivity.class);
        // Checks an empty string, nine digits and eleven digits, the lengths on either side of
        // ten.
        for (String number : new String[]{"", "987654321", "98765432101"}) {
            // Resetting the toasts makes each pass read the toast from its own click.
            ShadowToast.reset();
            ((EditText) phone.findViewById(R.id.entermobile)).setText(number);

            phone.findViewById(R.id.btn_login).performClick();

            assertEquals("Please Enter 10 Digit Mobile Number", ShadowToast.getTextOfLatestToast());
            // A refused number opens nothing and leaves the phone screen in place.
            assertNull(shadowOf(phone).getNextStartedActivity());
            assertFalse(phone.isFinishing());
        }
    }
}
