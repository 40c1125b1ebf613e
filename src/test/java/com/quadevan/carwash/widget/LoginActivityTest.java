/*
 * Robolectric tests of the login screen: fill enters account and password and ticks the agreement,
 * which enables the login button. The button posts account, password and the fixed user type
 * "shop" to the login endpoint. A success stores the token and starts the main screen, even with a
 * null payload; a refusal toasts the server's message and starts nothing. An empty or blank field
 * is refused on the device before any request, and the forgotten-password link fetches a platform
 * phone number and dials it after a confirmation.
 */
package com.quadevan.carwash.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    private LoginActivity fill(String account, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_account)).setText(account);
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        // Tapping user_hint accepts the agreement, which the fourth test shows is what enables the
        // login button.
        login.findViewById(R.id.user_hint).performClick();
        return login;
    }

    @Test
    public void goodCredentialsStoreTheUserAndOpenMain() {
        reply("userApi/login.app", ok("{\"id\":\"7\",\"account\":\"13800000000\",\"phone\":\"13800000000\","
                + "\"token\":\"t-42\",\"userType\":\"shop\",\"headImg\":\"h.jpg\",\"nickname\":\"洁车坊\",\"state\":\"1\"}"));
        LoginActivity login = fill("13800000000", "123456");
        tap(login, R.id.login_button);
        Map<String, String> form = sent("userApi/login.app");
        assertEquals("13800000000", form.get("account"));
        assertEquals("123456", form.get("password"));
        assertEquals("shop", form.get("userType"));
        assertEquals("MainActivity", started(login));
        // The token from the reply is kept in shared preferences under "user_token".
        assertEquals("t-42", SharedPreferencesUtils.getParam("user_token", ""));
    }

    @Test
    public void badCredentialsShowTheServersMessage() {
        reply("userApi/login.app", fail("账号或密码错误"));
        LoginActivity login = fill("13800000000", "bad");
        tap(login, R.id.login_button);
        assertTrue(toasted("账号或密码错误"));
        assertNull(started(login));
    }

    @Test
    public void emptyAccountOrPasswordIsToastedAndNothingIsSent() {
        // The account is checked first, so an empty account gives its own toast.
        LoginActivity login = fill("", "123456");
        tap(login, R.id.login_button);
        assertTrue(toasted("账号不能为空"));
        ((EditText) login.findViewById(R.id.user_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.user_password)).setText("  ");
        tap(login, R.id.login_button);
        assertTrue(toasted("密码不能为空"));
        assertNull(sent("userApi/login.app"));
    }

    @Test
    public void theAgreementBoxEnablesTheButtonAndTheEyeBoxShowsThePassword() {
        LoginActivity login = open(LoginActivity.class);
        TextView button = (TextView) login.findViewById(R.id.login_button);
        assertFalse(button.isEnabled());
        tap(login, R.id.user_hint);
        assertTrue(button.isEnabled());
        assertEquals("登陆", button.getText().toString());
        // check_user_deal is the box itself, so tapping it unticks the agreement, disables the
        // button and swaps its label.
        tap(login, R.id.check_user_deal);
        assertFalse(button.isEnabled());
        assertEquals("请先同意用户协议", button.getText().toString());

        EditText password = (EditText) login.findViewById(R.id.user_password);
        // Each tap on the eye box switches between PasswordTransformationMethod and
        // HideReturnsTransformationMethod.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.check_show_password);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(login, R.id.check_show_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void forgottenPasswordDialsThePlatformsPhoneAfterConfirming() {
        // CALL_PHONE is granted first, so the screen can start the call without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        reply("codeApi/findCode.app", ok("{\"codeValue\":\"4008001234\"}"));
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.forget_password);
        Map<String, String> form = sent("codeApi/findCode.app");
        // The lookup sends "platformPhone" both as the key and as the type.
        assertEquals("platformPhone", form.get("codeKey"));
        assertEquals("platformPhone", form.get("type"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定拨打电话：4008001234", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The button that confirms is dialog_cancel: clicking it starts ACTION_CALL with a tel:
        // URI of the fetched number and closes the dialog.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSuccessWithoutUserDataStillOpensMain() {
        // A literal null payload still counts as a success.
        reply("userApi/login.app", ok("null"));
        LoginActivity login = fill("13800000000", "123456");
        tap(login, R.id.login_button);
        assertEquals("MainActivity", started(login));
    }
}
