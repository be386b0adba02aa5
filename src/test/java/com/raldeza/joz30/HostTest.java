package com.raldeza.joz30;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.MobileAds;
import com.raldeza.joz30.Activities.BaseActivity;
import com.raldeza.joz30.Others.Constants;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The host's part that a device would give the app: its data folder, Picasso's provider, the
 * network state, and the proxy that stands for the app's server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    protected Context context;
    protected MockWebServer server;

    @Before
    public void setUpHost() {
        new File("/data/data/com.raldeza.joz30").mkdirs();
        context = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.raldeza.joz30.com.squareup.picasso");
        setOnline(false);
    }

    @After
    public void tearDownHost() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null)
            server.shutdown();
        // The ad state is static; the splash clears it, other screens are started here directly.
        Constants.isGoogleAdMob = false;
        Constants.isGoogleAppBrain = false;
        MobileAds.setTestFill(false);
        AppBrain.setTestFill(false);
        if (BaseActivity.adMobManager != null)
            BaseActivity.adMobManager.empty_instance();
        if (BaseActivity.appBrainManager != null)
            BaseActivity.appBrainManager.empty_instance();
        BaseActivity.ad = null;
        BaseActivity.mAdViewBanner = null;
        BaseActivity.rateBannerAdView = null;
        BaseActivity.adMobManager = null;
        BaseActivity.appBrainManager = null;
        BaseActivity.isBannerLoaded = false;
    }

    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Points the JVM's proxy settings at a local MockWebServer, which then answers for the app's server. */
    protected MockWebServer startProxy() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds, for work that finishes on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not reached");
            Thread.sleep(20);
            idle();
        }
    }
}
