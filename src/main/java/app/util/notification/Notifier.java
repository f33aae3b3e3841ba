/*
 * Posts a single high-importance notification on one fixed channel. The constructor creates that
 * channel on Android O and later, so construct a Notifier before calling show.
 */
package app.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts a notification in the app's one channel. Each show replaces the one shown before.
 */
public class Notifier {
    private static final String CHANNEL_ID = "otp";
    /**
     * Every notify call reuses this id, which is why a new notification replaces the previous one
     * rather than stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    private final Context context;
    private final NotificationManager notificationManager;

    public Notifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels only exist from API 26, so older devices skip this call.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Otp", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void show(String title, String text) {
        // Auto-cancel removes the notification when the user taps it, and the small icon is a
        // platform drawable.
        notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
