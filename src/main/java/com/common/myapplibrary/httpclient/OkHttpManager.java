/*
 * One shared OkHttp client for the app. GET and form POST requests are built with a token header
 * read from SharedPreferences, plus any headers the caller adds. The requests run asynchronously,
 * and the result is delivered on the main thread. Success means a 2xx response whose body could be
 * read as a string. Any network error, non-2xx status or read error goes to onFailure instead. The
 * response is closed in every case before the callback is posted.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.myapplibrary.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局唯一的OkHttp客户端。请求都带上登录得到的token头，结果回到主线程。
 */
public class OkHttpManager {
    private static OkHttpManager instance;
    private final OkHttpClient client;
    private final Handler handler;

    private OkHttpManager() {
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so concurrent first calls create only one instance. The context argument is not
     * used.
     */
    public static synchronized OkHttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** GET请求，参数拼在url上 */
    public void executGet(String url, Map<String, String> params, Map<String, String> headers, RequestCallBackLisner lisener) {
        // The builder encodes each parameter and appends it to any query already in the URL.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        execute(requestBuilder(headers).url(builder.build()).get().build(), lisener);
    }

    /** POST表单请求 */
    public void executPost(String url, Map<String, String> params, Map<String, String> headers, RequestCallBackLisner lisener) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty string, so every key in the map still appears
                // in the form.
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        execute(requestBuilder(headers).url(url).post(body.build()).build(), lisener);
    }

    /** 带token头（未登录为空串）和调用方给的头的请求 */
    public static Request.Builder requestBuilder(Map<String, String> headers) {
        Request.Builder builder = new Request.Builder()
                .header("token", (String) SharedPreferencesUtils.getParam("user_token", ""));
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header replaces an earlier value with the same name, so a caller's map can
                // override the token header.
                builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    private void execute(Request request, final RequestCallBackLisner lisener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls back on a background thread, so the listener is posted to the main
                // looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        lisener.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx response becomes a failure; for example, status 404 gives an
                        // IOException with the message "HTTP 404".
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The body is read inside the try so that read errors also go to onFailure.
                    // The finally block closes the response on every path, including the early
                    // return.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // Posted only after the body is fully read and the response is closed, so the
                // listener gets a finished string.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        lisener.onResponse(body);
                    }
                });
            }
        });
    }

    public interface RequestCallBackLisner {
        void onResponse(String result);

        void onFailure(IOException e);
    }
}
