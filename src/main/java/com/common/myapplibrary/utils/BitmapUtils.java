/*
 * Two bitmap helpers. saveFile creates the directory if needed, writes a full-quality JPEG and
 * returns false on any failure. Bitmap2Bytes compresses into memory in the given format.
 */
package com.common.myapplibrary.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** 把图片以JPEG存到dirPath/fileName，成功返回true */
    public static boolean saveFile(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // mkdirs also creates missing parents; if it fails, the save stops with false.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            // Returns compress's own result, so a failed encode also gives false; finally still
            // closes the stream.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100; PNG is lossless and ignores this value.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
