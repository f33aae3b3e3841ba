// Stand-in for OneSignal: an opened push (none ever arrives here).
package com.onesignal;

public class OSNotificationOpenResult {
}
