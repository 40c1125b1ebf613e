/*
 * Checks the settings screen. The contact and guide rows each open DealActivity with matching
 * codeKey, type and title extras, and the feedback row opens RetroactionActivity. Logging out goes
 * through a confirm dialog: cancelling keeps the token, while confirming clears the stored token
 * and the push alias, starts LoginActivity and finishes.
 */
package com.quadevan.carwash.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetingsActivityTest extends AppTest {

    /**
     * Taps one row and checks the next started intent. getNextStartedActivity removes the intent
     * it returns, so each call sees only the intent from its own tap.
     */
    private static void check(SetingsActivity settings, int row, String codeKey, String title) {
        tap(settings, row);
        Intent deal = shadowOf(settings).getNextStartedActivity();
        assertEquals(DealActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals(codeKey, deal.getStringExtra("codeKey"));
        assertEquals(codeKey, deal.getStringExtra("type"));
        assertEquals(title, deal.getStringExtra("title"));
    }

    @Test
    public void pagesOpenAndLogOutClearsDataAndPushAlias() {
        loggedIn();
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The alias is written with commit, which is synchronous, so it is stored before the
        // screen opens; that lets the logout be seen to blank it.
        app.getSharedPreferences("push_alias_tags", Context.MODE_PRIVATE).edit().putString("alias", "7").commit();
        SetingsActivity settings = open(SetingsActivity.class);
        check(settings, R.id.lianxi, "linkUs", "联系我们");
        check(settings, R.id.zhinan, "guide", "用户指南");
        tap(settings, R.id.fankui);
        assertEquals("RetroactionActivity", started(settings));

        tap(settings, R.id.tuichu);
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.cance);
        // Main looper time moves on by one second before the click, so delayed work queued for the
        // dialog runs first.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        cancel.performClick();
        assertEquals("tok1", SharedPreferencesUtils.getParam("user_token", ""));
        tap(settings, R.id.tuichu);
        View exit = ShadowDialog.getLatestDialog().findViewById(R.id.exit);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        exit.performClick();
        settle();
        assertEquals("", SharedPreferencesUtils.getParam("user_token", ""));
        assertEquals("", app.getSharedPreferences("push_alias_tags", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals("LoginActivity", started(settings));
        assertTrue(settings.isFinishing());
    }
}
