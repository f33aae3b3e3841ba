// Stand-in for OneSignal, the push service: startInit(...)...init() starts it with the handlers
// it was given, kept in started; no push ever arrives, so they are never called.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** The builder whose init() ran, or null before. */
    public static Builder started;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Clears the app's pushes from the tray. */
    public static void F() {
    }

    public static class Builder {
        public NotificationReceivedHandler receivedHandler;
        public NotificationOpenedHandler openedHandler;
        public OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public void init() {
            started = this;
        }
    }
}
