// Stand-in for OneSignal: a received push (none ever arrives here).
package com.onesignal;

public class OSNotification {
}
