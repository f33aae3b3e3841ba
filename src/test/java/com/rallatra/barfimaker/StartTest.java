/*
 * Covers the launch path and the start screen. That includes the launcher splash, the push service
 * set up when the app starts, the splash error dialog that retries while offline, and the
 * double-back exit of StartActivity. The network state is switched with Screens.offline and
 * Screens.online before a retry is pressed. Delayed work is driven by advancing the main looper's
 * clock instead of waiting.
 */
package com.rallatra.barfimaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.onesignal.OneSignal;
import com.rallatra.barfimaker.coffie.AppController;
import com.rallatra.pyali.SplashActivity2;
import com.rallatra.pyali.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLoadsTheAdConfigAndOpensStartActivity() {
        // launch resolves the launcher intent from the manifest, so this checks which activity the
        // manifest launches.
        Activity splash = Screens.launch();

        assertTrue(splash instanceof SplashActivity);
        // The manifest's application class must be AppController.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        Screens.start(Screens.opened(StartActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartsThePushServiceWithItsHandlers() {
        Screens.launch();

        // Reads the builder that the app started the push service with.
        OneSignal.Builder push = OneSignal.started;
        assertNotNull(push);
        assertNotNull(push.receivedHandler);
        assertNotNull(push.openedHandler);
        // Notifications that arrive while the app is in focus must still show as notifications.
        assertSame(OneSignal.OSInFocusDisplayOption.Notification, push.displayOption);
    }

    /** The error dialog that a splash shows, checked for its title and message. */
    private static AlertDialog errorDialog() {
        AlertDialog dialog = (AlertDialog) Screens.latestDialog();
        assertTrue(dialog.isShowing());
        // alertTitle is the title view of the appcompat alert dialog layout.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Something went wrong please try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void offlineSplashRetriesUntilOnline() {
        Screens.offline();
        Activity splash = Screens.launch();
        AlertDialog first = errorDialog();

        // Retrying while still offline must dismiss the dialog and show a new one, not reuse the
        // first.
        Screens.press(first.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog second = errorDialog();
        assertNotSame(first, second);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The network comes back before the second retry, so that retry succeeds.
        Screens.online();
        Screens.press(second.getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.opened(StartActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashExitClosesTheTask() {
        Screens.offline();
        Activity splash = Screens.launch();

        // The negative button exits without opening any screen.
        Screens.press(errorDialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void secondSplashValidatesThenOpensStartActivity() {
        Screens.offline();
        // SplashActivity2 is started directly because it is not the launcher.
        SplashActivity2 splash = Screens.start(SplashActivity2.class);
        AlertDialog dialog = errorDialog();

        Screens.online();
        Screens.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Screens.opened(StartActivity.class);
        assertTrue(splash.isFinishing());
    }

    private static void assertExitHint(Activity activity) {
        // The snackbar is searched for in the decor view, where its text sits.
        TextView hint = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull("no snackbar", hint);
        assertEquals("Please click BACK again to exit", hint.getText().toString());
    }

    @Test
    public void backTwiceWithinASecondEndsTheSessionAndExits() {
        StartActivity start = Screens.start(StartActivity.class);

        start.onBackPressed();
        // Idling lets the snackbar show before it is looked up.
        Screens.idle();
        assertExitHint(start);
        assertFalse(start.isFinishing());

        // This press comes with no time passed, so it counts as the second press within the
        // window.
        start.onBackPressed();
        assertTrue(start.isFinishing());
        ExitActivity exit = Screens.start(Screens.opened(ExitActivity.class));
        assertFalse(exit.isFinishing());

        // ExitActivity finishes itself after a delay of at most two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void backAfterMoreThanASecondOnlyWarnsAgain() {
        StartActivity start = Screens.start(StartActivity.class);

        start.onBackPressed();
        // 1001 ms is just past one second, so the next press counts as a first press and only
        // warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        start.onBackPressed();
        Screens.idle();

        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertExitHint(start);
        // This press comes within the window opened by the previous one, so it exits.
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }
}
