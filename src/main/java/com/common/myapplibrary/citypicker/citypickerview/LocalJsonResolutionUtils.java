/*
 * Reads a file from assets completely into a UTF-8 string. It copies the file in 4096-byte chunks
 * and returns an empty string when it cannot be opened or read.
 */
package com.common.myapplibrary.citypicker.citypickerview;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的 json 文件
 */
public class LocalJsonResolutionUtils {

    /** 读取失败时返回空字符串 */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = context.getAssets().open(fileName);
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of file. Each chunk copies only the n bytes that were
            // actually read.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string means failure, so callers must check for it before parsing.
            return "";
        }
    }
}
