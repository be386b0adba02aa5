/*
 * Tests of the launch screen's paths to HomeActivity. With a saved language it only waits; without
 * one it asks the server through the proxy from HostTest, saving Farsi on a valid answer and
 * showing a non-cancelable LanguageDialog on any other outcome. It shows a finishing WarningDialog
 * when online with no ad address, copies a stored ad object's Base64 ids into their own keys, and
 * takes its wait from the object's timeOut. Each test saves preferences first, because the splash
 * reads them during setup.
 */
package com.raldeza.joz30.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;

import com.raldeza.joz30.Dialogs.LanguageDialog;
import com.raldeza.joz30.Dialogs.WarningDialog;
import com.raldeza.joz30.HostTest;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;

public class SplashActivityTest extends HostTest {

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Home must be started and the splash finishing, so back does not return to it.
     */
    private static void assertOpensHome(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static String base64(String value) {
        // Base64.DEFAULT wraps lines and ends the text with a newline, so the splash must decode
        // that form.
        return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
    }

    @Test
    public void savedLanguageSkipsValidationAndOpensHomeAfterTimeOut() throws Exception {
        // The proxy counts requests, which lets the test prove that none were made.
        startProxy();
        new SharedManager(context).setLanguage("en");
        SplashActivity splash = start();
        // Nothing is started at 2.5 s and Home is started by 3.5 s, so the default wait lies
        // between.
        idleFor(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(1000);
        assertOpensHome(splash);
        assertFalse(new SharedManager(context).getStateInterSplash());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void validServerSavesFarsiAndGoesOn() throws Exception {
        // One valid answer; no language is saved in this test, so the splash asks the server.
        startProxy().enqueue(new MockResponse().setBody("{\"is_valid\":true}"));
        SplashActivity splash = start();
        // The request runs off the main thread, so the saved language is polled for.
        waitFor(() -> "fa".equals(new SharedManager(context).getLanguage()));
        // Sent through the proxy, the request line carries the full URI of the validation
        // endpoint.
        assertEquals("GET http://203.0.113.10/api/is_valid HTTP/1.1", server.takeRequest().getRequestLine());
        idleFor(3500);
        assertOpensHome(splash);
    }

    @Test
    public void invalidOrFailedValidationAsksAnEnglishDeviceForItsLanguage() throws Exception {
        // Four failed outcomes: is_valid false, HTTP 500, a body without the field, and null,
        // which shuts the server so the connection fails.
        MockResponse[] answers = {new MockResponse().setBody("{\"is_valid\":false}"),
                new MockResponse().setResponseCode(500), new MockResponse().setBody("{}"), null};
        startProxy();
        for (MockResponse answer : answers) {
            // Cleared on each pass so the splash validates again.
            new SharedManager(context).setLanguage("");
            if (answer != null)
                server.enqueue(answer);
            else
                server.shutdown();
            SplashActivity splash = start();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof LanguageDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Not cancelable, so the user must pick a language before going on.
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.lFarsi_language_dialog).performClick();
            assertEquals("fa", new SharedManager(context).getLanguage());
            idleFor(3500);
            assertOpensHome(splash);
            // Resetting stops the next pass's waitFor from finding this pass's dialog.
            ShadowDialog.reset();
        }
    }

    @Test
    public void onlineWithoutAdAddressShowsWarningThatFinishes() throws Exception {
        startProxy();
        // Online with English saved but no ad object stored leads to the warning.
        setOnline(true);
        new SharedManager(context).setLanguage("en");
        SplashActivity splash = start();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WarningDialog);
        dialog.findViewById(R.id.lOk_warning_dialog).performClick();
        assertTrue(splash.isFinishing());
        // Even after 5 s no Home is started and no request was sent.
        idleFor(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void storedAdKeepsEachDecodedIdUnderItsOwnKeyAndItsTimeOut() throws Exception {
        SharedManager shared = new SharedManager(context);
        shared.setLanguage("en");
        // Each id is the Base64 of its own name, so a stored value proves which input landed under
        // which key.
        StringBuilder json = new StringBuilder("{\"is_google_admob\":true,\"timeOut\":\"1000\"");
        for (String id : new String[]{"app_id", "banner_Id", "interstitial_Id", "rate_id", "native_id", "reward_id"})
            json.append(",\"admob_").append(id).append("\":\"").append(base64(id)).append('"');
        shared.set_ad_object(Utils.parse_ad_json(json + "}"));
        SplashActivity splash = start();
        // Read right after setup, before any idling, so the ids are copied while the splash
        // starts.
        assertEquals("banner_Id", shared.get_string_value("admobBanner"));
        assertEquals("rate_id", shared.get_string_value("admobRateId"));
        assertEquals("reward_id", shared.get_string_value("admobRewardId"));
        assertEquals("native_id", shared.get_string_value("admobNativeId"));
        // Home opens after the 1000 ms time-out from the ad object, well before the default 3.5 s.
        idleFor(1100);
        assertOpensHome(splash);
    }

    @Test
    public void unreadableTimeOutOpensHomeAtOnce() {
        SharedManager shared = new SharedManager(context);
        shared.setLanguage("en");
        // A timeOut that is not a number opens Home during setup, with no idling, and leaves the
        // InterSplash state false.
        shared.set_ad_object(Utils.parse_ad_json("{\"timeOut\":\"soon\"}"));
        assertOpensHome(start());
        assertFalse(shared.getStateInterSplash());
    }
}
