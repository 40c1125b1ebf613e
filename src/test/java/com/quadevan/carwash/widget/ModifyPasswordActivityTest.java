/*
 * Robolectric tests of the change-password screen, where save fills the old, new and repeat fields
 * and taps the title's right button. Checks run on the device in this order: old, new and repeat
 * must be filled, the new one must be 6 to 12 long, and both must match. Only then are the old and
 * new passwords and the token posted. A success clears the stored token, starts login, toasts and
 * finishes; a refusal toasts the server's message and keeps the token.
 */
package com.quadevan.carwash.widget;

import android.widget.EditText;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ModifyPasswordActivityTest extends AppTest {
    private static final String PWD = "userApi/auth/updatePwd.app";

    private static void save(ModifyPasswordActivity screen, String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pwd)).setText(fresh);
        ((EditText) screen.findViewById(R.id.tag_pwd)).setText(again);
        tap(screen, R.id.btn_title_right2);
    }

    @Test
    public void newPasswordIsSentThenDataClearedAndLoginOpens() {
        loggedIn();
        reply(PWD, ok("null"));
        ModifyPasswordActivity screen = open(ModifyPasswordActivity.class);
        save(screen, "old123", "new1234", "new1234");
        Map<String, String> form = sent(PWD);
        assertEquals("old123", form.get("password"));
        assertEquals("new1234", form.get("newPwd"));
        assertEquals("tok1", form.get("token"));
        assertEquals("", SharedPreferencesUtils.getParam("user_token", ""));
        assertEquals("LoginActivity", started(screen));
        assertTrue(toasted("修改密码成功请重新登录"));
        assertTrue(screen.isFinishing());
    }

    /** Saving these entries shows only this toast and sends nothing. */
    private static void refused(ModifyPasswordActivity screen, String old, String fresh, String again, String toast) {
        save(screen, old, fresh, again);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(sent(PWD));
    }

    @Test
    public void eachRuleHasItsToastAndTheServersRefusalIsShown() {
        loggedIn();
        reply(PWD, fail("原密码错误"));
        ModifyPasswordActivity screen = open(ModifyPasswordActivity.class);
        // The same screen takes each refused entry, so the fields are overwritten each time and
        // only the latest toast is compared.
        refused(screen, "", "new1234", "new1234", "请输入原密码!");
        refused(screen, "old123", "", "new1234", "请输入新密码!");
        refused(screen, "old123", "new1234", "", "请再次输入新密码!");
        // Length is checked before matching: five characters are refused although both fields
        // agree.
        refused(screen, "old123", "12345", "12345", "请输入6-12为密码!");
        // Six characters pass the length check, so the mismatch is what is caught here.
        refused(screen, "old123", "123456", "1234567", "再次输入密码不一致请重新输入!");
        // Thirteen characters are refused while twelve pass, so both bounds, 6 and 12, are
        // inclusive.
        refused(screen, "old123", "1234567890123", "1234567890123", "请输入6-12为密码!");
        save(screen, "old123", "123456789012", "123456789012");
        assertEquals("123456789012", sent(PWD).get("newPwd"));
        assertTrue(toasted("原密码错误"));
        // After the refusal the token is kept and no screen is started.
        assertEquals("tok1", SharedPreferencesUtils.getParam("user_token", ""));
        assertNull(started(screen));
    }
}
