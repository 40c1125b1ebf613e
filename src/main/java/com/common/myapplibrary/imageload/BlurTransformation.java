/*
 * Glide transformation that produces a blurred copy. It shrinks the bitmap by SAMPLING, runs two
 * box-blur passes in each direction, and returns the result in a pool bitmap of the reduced size.
 * The output is not scaled to outWidth or outHeight.
 */
package com.common.myapplibrary.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide高斯模糊变换（缩小后做两次盒式模糊，近似高斯效果）
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.common.myapplibrary.imageload.BlurTransformation";
    /**
     * Box radius. Each average covers 2*10+1 = 21 pixels.
     */
    private static final int RADIUS = 10;
    /**
     * Downscale factor applied to both sides before blurring.
     */
    private static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: 400x300 becomes 100x75. Anything smaller than SAMPLING in a dimension becomes 1
        // instead of 0.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // createScaledBitmap can return the source itself when the size does not change. Glide
        // owns the source, so only a separate copy is recycled.
        if (small != toTransform) {
            small.recycle();
        }
        // Each blurPass blurs rows and writes them transposed. The second call, with w and h
        // swapped, therefore blurs the original columns and transposes back. Two rounds of this
        // approximate a Gaussian blur.
        for (int i = 0; i < 2; i++) {
            blurPass(pixels, temp, w, h);
            blurPass(temp, pixels, h, w);
        }
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** 横向盒式模糊，结果转置写入out，连续两次即完成横纵两个方向 */
    private static void blurPass(int[] in, int[] out, int w, int h) {
        int div = 2 * RADIUS + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                // Indexes outside the row are clamped to the edge pixels, so the first and last
                // pixels are repeated to fill the window.
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Each channel is the window sum divided by 21. For example, a red sum of 210
                // gives 10. Storing at x*h+y writes the transposed position.
                out[x * h + y] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
                // Slides the window one pixel by adding the pixel that enters on the right and
                // subtracting the one that leaves on the left, both clamped to the row.
                int pIn = in[row + Math.min(x + RADIUS + 1, w - 1)];
                int pOut = in[row + Math.max(x - RADIUS, 0)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and sampling are part of the cache key, so changing either one gives new
        // disk-cache entries.
        messageDigest.update((ID + RADIUS + SAMPLING).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Every instance is equal and shares the same hashCode, which is consistent because no
        // instance holds any settings of its own.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
