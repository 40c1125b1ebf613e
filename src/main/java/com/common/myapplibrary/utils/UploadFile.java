/*
 * Builds a multipart form from text fields and files and posts it with the shared OkHttp client on
 * a new thread, then reports back through the Handler. Every file goes under the same part name,
 * fileKey, sent as octet-stream with its own file name.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.myapplibrary.httpclient.OkHttpManager;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 表单+文件上传。成功时handler收到what=200、obj=返回内容，失败收到what=403。
 */
public class UploadFile {

    public static void Upload(final Context context, final String url, final Map<String, String> params,
                              final List<String> paths, final Handler handler, final String fileKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Obtained before the try, so success and every failure each send exactly one
                // message.
                Message msg = Message.obtain();
                try {
                    MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    if (params != null) {
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            // Null values are sent as empty strings.
                            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                        }
                    }
                    if (paths != null) {
                        for (String path : paths) {
                            File file = new File(path);
                            // All files share the fileKey part name, so the server receives them
                            // as repeated fields.
                            body.addFormDataPart(fileKey, file.getName(),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
                        }
                    }
                    Request request = OkHttpManager.requestBuilder(null).url(url).post(body.build()).build();
                    // execute blocks until the response arrives, which is why this runs on its own
                    // thread.
                    Response response = OkHttpManager.getInstance(context).getClient().newCall(request).execute();
                    try {
                        if (response.isSuccessful()) {
                            msg.what = 200;
                            // body().string() reads the whole reply into memory.
                            msg.obj = response.body().string();
                        } else {
                            msg.what = 403;
                        }
                    } finally {
                        // Closing in finally releases the connection even if reading the body
                        // throws.
                        response.close();
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing file or a bad URL, maps to 403 just like an
                    // HTTP error, with no obj.
                    msg.what = 403;
                }
                // Delivered on the Handler's own looper, so a Handler made on the main thread can
                // update views.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
