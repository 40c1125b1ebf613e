/*
 * Checks where the splash screen goes: after its three-second delay it finishes and starts the
 * guide on the first launch, then login, or main once a token is stored, while its skip button
 * goes straight to main.
 */
package com.common.myapplibrary.splash;

import android.os.Looper;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoActivityTest extends AppTest {

    /** Starts the app and returns the screen it opens after three seconds. */
    private static String launch() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Idling 2900 ms and then 100 ms brackets the delay: nothing may start before 3000 ms, and
        // the next screen must start by then.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(started(logo));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(logo.isFinishing());
        return started(logo);
    }

    @Test
    public void firstLaunchShowsTheGuideLaterOnesLoginOrMainBySavedToken() {
        // The three launches share the stored preferences within one test, so what the first
        // launch does changes what the second opens.
        assertEquals("GuideActivity", launch());
        assertEquals("LoginActivity", launch());
        loggedIn();
        assertEquals("MainActivity", launch());
    }

    @Test
    public void skipOpensMain() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        logo.findViewById(R.id.btn_skip).performClick();
        assertEquals("MainActivity", started(logo));
        assertTrue(logo.isFinishing());
    }
}
