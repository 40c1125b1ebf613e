package com.quadevan.carwash.widget;

import android.widget.EditText;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {

    private LoginActivity fill(String account, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_account)).setText(account);
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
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
}
