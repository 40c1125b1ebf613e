/*
 * Posts account, password and user type through OkHttpManager with itself as the callback. It then
 * reads resultState from the JSON reply: "1" calls LoginSuccess with the raw text, and anything
 * else calls LoginFail. The LoginLisener has to be set before Login, because the callbacks use it
 * without a null check.
 */
package com.common.myapplibrary.utils;

import android.content.Context;

import com.common.myapplibrary.httpclient.OkHttpManager;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 登录校验：提交账号密码，按返回的resultState回调成功或失败
 */
public class UserVerify implements OkHttpManager.RequestCallBackLisner {
    /**
     * Eleven digits with 1 first and 3 to 9 second, so a number starting 13 matches and one
     * starting 12 doesn't.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private final Context context;
    private LoginLisener loginLisener;

    public UserVerify(Context context) {
        this.context = context;
    }

    public void setLoginLisener(LoginLisener loginLisener) {
        this.loginLisener = loginLisener;
    }

    public void Login(String url, String account, String password, String userType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("userType", userType);
        OkHttpManager.getInstance(context).executPost(url, params, null, this);
    }

    /** 是否为大陆手机号 */
    public boolean VerifyAccount(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    @Override
    public void onResponse(String result) {
        String state = null;
        try {
            // optString gives "" when the key is missing, and unparsable text leaves state null;
            // both end in LoginFail.
            state = new JSONObject(result).optString("resultState");
        } catch (Exception ignored) {
        }
        if ("1".equals(state)) {
            loginLisener.LoginSuccess(result);
        } else {
            loginLisener.LoginFail(result);
        }
    }

    @Override
    public void onFailure(IOException e) {
        // Network errors pass the IOException itself, so LoginFail may receive either a String or
        // an exception.
        loginLisener.LoginFail(e);
    }

    public interface LoginLisener {
        void LoginSuccess(Object back);

        void LoginFail(Object object);
    }
}
