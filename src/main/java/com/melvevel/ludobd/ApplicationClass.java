/*
 * Application startup hook that passes this context and an app ID string to the OneSignal SDK
 * class l1_2 before any activity is created.
 */
package com.melvevel.ludobd;

import android.app.Application;

import com.onesignal.l1_2;

public class ApplicationClass extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        l1_2.A(this);
        l1_2.P("YOUR_ONESIGNAL_APP_ID");

        // OneSignal SDK settings
        l1_2.g0 = 7;
        l1_2.f0 = 1;
        l1_2.I(false, null);
    }
}
