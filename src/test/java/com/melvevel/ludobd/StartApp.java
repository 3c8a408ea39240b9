/*
 * Boots the app the way a launcher would: it resolves the launch intent's activity class by
 * reflection and builds it with that intent, so it runs whatever activity the manifest names. It
 * sets up an internet-capable network first, polls the main looper as MainActivityTest.start does,
 * and prints the outcome without asserting anything.
 */
package com.melvevel.ludobd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Starts the app on a network with internet and prints what the WebView loaded; run by name, no test. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        // Only create, start and resume are run, unlike Robolectric's setup(), which also runs
        // postCreate and makes the activity visible.
        Activity activity = Robolectric.buildActivity(main.asSubclass(Activity.class), launch).create().start().resume().get();
        WebView webView = activity.findViewById(R.id.webview);
        // The loop gives up after 500 rounds of 10 ms; the printed URL is then null.
        for (int i = 0; i < 500 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(app.getClass().getSimpleName() + " and " + activity.getClass().getSimpleName()
                + " started; the WebView loaded " + shadowOf(webView).getLastLoadedUrl());
    }
}
