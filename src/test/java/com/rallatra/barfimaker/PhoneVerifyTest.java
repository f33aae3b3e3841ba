/*
 * Covers the code-check screen. It counts down from 6 on a visible timer, then fills a four-digit
 * code into the entry field and posts that code as a notification. codeArrived advances the main
 * looper's clock by six seconds to reach the end of the count. The tests then press the verify
 * button with that code or with a changed one.
 */
package com.rallatra.barfimaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyTest {

    /** Starts the code check and waits out its count; answers the code that arrived. */
    private static String codeArrived(PhoneVerifyActivity verify) {
        TextView timer = verify.findViewById(R.id.timer);
        assertEquals("6", timer.getText().toString());

        // idleFor runs every delayed tick due within six seconds, so the timer reaches 0 without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("0", timer.getText().toString());
        String code = ((EditText) verify.findViewById(R.id.enterOtp)).getText().toString();
        assertTrue(code, code.matches("\\d{4}"));
        List<Notification> posted = shadowOf((NotificationManager) verify.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification means the code is posted once.
        assertEquals(1, posted.size());
        assertEquals("Otp Received", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your Otp is " + code, posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        return code;
    }

    @Test
    public void codeArrivesAfterTheCountAndOpensTheList() {
        PhoneVerifyActivity verify = Screens.start(PhoneVerifyActivity.class);
        codeArrived(verify);

        verify.findViewById(R.id.angry_btn2).performClick();

        assertEquals("Verify Successfully", ShadowToast.getTextOfLatestToast());
        Screens.opened(ListActivity.class);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void changedCodeIsRefused() {
        PhoneVerifyActivity verify = Screens.start(PhoneVerifyActivity.class);
        String code = codeArrived(verify);
        // Adds one and wraps within four digits: 0427 becomes 0428 and 9999 becomes 0000. The
        // changed code is always a different four-digit string.
        String other = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        ((EditText) verify.findViewById(R.id.enterOtp)).setText(other);

        verify.findViewById(R.id.angry_btn2).performClick();

        assertEquals("Otp not valid", ShadowToast.getTextOfLatestToast());
        // A refused code opens no screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }
}
