/*
 * Scales a bitmap down by an integer factor and never below 1x1, e.g. 1000x750 with sampleSize 4
 * becomes 250x187.
 */
package com.common.myapplibrary.utils;

import android.graphics.Bitmap;

public class BitmapOptions {

    /** 按比例缩小图片：宽高各除以sampleSize */
    public static Bitmap resizeOptionsImage(Bitmap image, int sampleSize) {
        int width = Math.max(1, image.getWidth() / sampleSize);
        int height = Math.max(1, image.getHeight() / sampleSize);
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
