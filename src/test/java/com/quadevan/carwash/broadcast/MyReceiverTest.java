/*
 * Sends push and logout broadcasts through the application and checks what follows: which screen
 * is started, the toast shown, whether the stored token is emptied and whether an open screen
 * finishes. A plain message changes nothing, the message "frost" and the exit broadcast both log
 * out to LoginActivity, and an opened notification starts SystemMessageActivity.
 */
package com.quadevan.carwash.broadcast;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.widget.ReasonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's two receivers, reached through the broadcasts the manifest registers them for. */
public class MyReceiverTest extends AppTest {

    /**
     * Returns the simple class name of the activity the application started, or null; the main
     * looper is idled first so the broadcast has reached its receivers before the started activity
     * is read.
     */
    private static String broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void frostMessageLogsOutAndATappedNotificationOpensTheHub() {
        loggedIn();
        // An open screen that each logout is expected to finish, while the plain message must
        // leave it open.
        ReasonActivity open = Robolectric.buildActivity(ReasonActivity.class).setup().get();
        assertNull(broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "hello")));
        assertFalse(open.isFinishing());
        assertEquals("LoginActivity", broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "frost")));
        assertTrue(toasted("当前用户已被冻结!"));
        // Logging out empties the token that loggedIn stored.
        assertEquals("", SharedPreferencesUtils.getParam("user_token", ""));
        assertTrue(open.isFinishing());
        assertEquals("SystemMessageActivity", broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)));
    }

    @Test
    public void exitBroadcastLogsOutWithItsToast() {
        loggedIn();
        ReasonActivity open = Robolectric.buildActivity(ReasonActivity.class).setup().get();
        assertEquals("LoginActivity", broadcast(new Intent(ExitBroadCast.ACTION_FLAG)));
        assertTrue(toasted("你的账号在异地登录！"));
        assertEquals("", SharedPreferencesUtils.getParam("user_token", ""));
        assertTrue(open.isFinishing());
    }
}
