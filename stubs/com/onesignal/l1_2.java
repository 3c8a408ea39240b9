// Stand-in for the OneSignal push service, whose server can't be had here: it keeps what it is
// given and reaches no server.
package com.onesignal;

import android.content.Context;

public final class l1_2 {

    /** Log level and visual log level. */
    public static int g0;
    public static int f0;

    public static Context context;
    public static String appId;
    public static boolean promptAsked;

    public static void A(Context c) {
        context = c;
    }

    public static void P(String id) {
        appId = id;
    }

    /** Prompts for the push permission. */
    public static void I(boolean fallbackToSettings, Object handler) {
        promptAsked = true;
    }
}
