// Stand-in for Facebook's AppEventsLogger: activations are reported to nobody (see FacebookSdk).
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
