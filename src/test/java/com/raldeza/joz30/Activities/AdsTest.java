package com.raldeza.joz30.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.raldeza.joz30.HostTest;
import com.raldeza.joz30.Others.AdMobManager;
import com.raldeza.joz30.Others.Constants;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AdsTest extends HostTest {

    private SharedManager shared;

    @Before
    public void setUp() {
        shared = new SharedManager(context);
        shared.setLanguage("en");
        Constants.isGoogleAdMob = true;
    }

    @Test
    public void withoutFillButtonFallsBackAndBannerStopsAfterTwoFailures() {
        Constants.isGoogleAppBrain = true;
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        idle();
        View button = settings.findViewById(R.id.lAd_verses_activity);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The first resume asked for a banner and an interstitial; both failed once.
        assertEquals(1, count("countRequestBanner"));
        assertEquals(1, count("countRequestInter"));
        assertNull(BaseActivity.mAdViewBanner);
        assertNotNull(BaseActivity.adMobManager);
        assertNull(BaseActivity.appBrainManager);

        // AdMob has none ready, so AppBrain is asked, which has none either: false.
        button.performClick();
        idle();
        assertNotNull(BaseActivity.appBrainManager);
        assertEquals("false", lastState());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(shared.isShowInterAdMob());

        resume(controller);
        idle();
        assertEquals(2, count("countRequestBanner"));
        assertEquals(2, count("countRequestInter"));
        // Two failures in a row: a further resume makes no third banner request.
        resume(controller);
        assertNull(BaseActivity.mAdViewBanner);
        idle();
        assertEquals(2, count("countRequestBanner"));
        assertEquals(2, count("countRequestInter"));

        // empty_objects clears the networks, counters and managers (their instances too).
        AdMobManager oldManager = BaseActivity.adMobManager;
        settings.empty_objects();
        assertFalse(Constants.isGoogleAdMob);
        assertFalse(Constants.isGoogleAppBrain);
        assertEquals(0, count("countRequestBanner"));
        assertEquals(0, count("countRequestInter"));
        assertNull(BaseActivity.adMobManager);
        assertNull(BaseActivity.appBrainManager);
        AdMobManager fresh = AdMobManager.getInstance(settings);
        assertNotSame(oldManager, fresh);
        fresh.empty_instance();
    }

    @Test
    public void withFillBannerIsShownAndAdMobInterstitialHidesButton() {
        MobileAds.setTestFill(true);
        shared.set_integer_values("countRequestBanner", 1);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        idle();
        // A load resets the failure counter; the next resume puts the banner into adContainer.
        assertTrue(BaseActivity.isBannerLoaded);
        assertEquals(0, count("countRequestBanner"));
        resume(controller);
        RelativeLayout container = settings.findViewById(R.id.adContainer);
        assertEquals(1, container.getChildCount());
        assertSame(BaseActivity.mAdViewBanner, container.getChildAt(0));

        // An AdMob interstitial is shown and closed: true, and with AppBrain off the button goes.
        View button = settings.findViewById(R.id.lAd_verses_activity);
        button.performClick();
        idle();
        assertEquals("true", lastState());
        assertTrue(shared.isShowInterAdMob());
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertNull(BaseActivity.appBrainManager);
        // Another settings screen starts with the button hidden.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.lAd_verses_activity).getVisibility());

        settings.empty_objects();
        assertFalse(shared.isShowInterAdMob());
        assertFalse(BaseActivity.isBannerLoaded);
        assertNull(BaseActivity.mAdViewBanner);
    }

    private int count(String key) {
        return shared.get_integer_values(key);
    }

    private static void resume(ActivityController<?> controller) {
        controller.pause().resume();
    }

    // SettingActivity's button callback logs the result it was given under the tag "state".
    private static String lastState() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("state");
        assertFalse(logs.isEmpty());
        return logs.get(logs.size() - 1).msg;
    }
}
