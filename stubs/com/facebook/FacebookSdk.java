// Stand-in for Facebook's SDK entry point: its app events report ad installs to Facebook's
// servers, an ad-measurement service that can't be reached here and is not rebuilt.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
