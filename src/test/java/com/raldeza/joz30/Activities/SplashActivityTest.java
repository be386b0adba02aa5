package com.raldeza.joz30.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldeza.joz30.HostTest;
import com.raldeza.joz30.Others.SharedManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends HostTest {

    @Test
    public void savedLanguageOfflineOpensHomeAfterTimeOut() throws Exception {
        startProxy();
        new SharedManager(context).setLanguage("en");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(2000);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        idleFor(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(new SharedManager(context).getStateInterSplash());
        assertEquals(0, server.getRequestCount());
    }
}
