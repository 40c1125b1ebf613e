/*
 * Wraps Glide loads of remote images into views with fixed option sets. Each method builds its own
 * RequestOptions and starts the load at once, and no state is shared between calls. The first
 * method pairs a main URL with a thumbnail URL on a GlideImageView. The others load one URL into a
 * plain ImageView as a blurred, rounded-corner or circular image.
 */
package com.common.myapplibrary.imageload;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.sunfusheng.glideimageview.GlideImageView;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;

public class ImageLoadUtils {

    /**
     * 加载压缩图
     */
    public static void loadImage(String image_url_thumbnail, final String image_url, GlideImageView imgSelectPhoto, final Context context) {

        // One options object serves both the full image and the thumbnail, so both get the same
        // crop and disk cache behaviour.
        final RequestOptions options = imgSelectPhoto.requestOptions(Color.GRAY)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // The listener is keyed by the main URL and ignores every progress update.
        imgSelectPhoto.getImageLoader().setOnGlideImageViewListener(image_url, new OnGlideImageViewListener() {
            @Override
            public void onProgress(int percent, boolean isFinished, GlideException e) {
            }
        });
        // The thumbnail request runs alongside the main one, and the main image cross-fades in
        // over it once loaded.
        imgSelectPhoto
                .getImageLoader()
                .requestBuilder(image_url, options)
                .thumbnail(Glide.with(context).load(image_url_thumbnail).apply(options))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgSelectPhoto);

    }

    public static void showImageViewBlur(Context context, int errorimg, String url, ImageView imgview) {
        // The view's current drawable is the placeholder, so the old picture stays while the
        // blurred one loads. ALL caches both the source and the transformed result.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(imgview.getDrawable())
                .error(errorimg)
                .priority(Priority.HIGH)
                .dontAnimate()
                .transform(new BlurTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imgview);
    }

    public static void showImageView(Context context, int errorimg, String url, ImageView imgview) {
        // Here errorimg serves as both placeholder and error image. dontTransform clears the
        // transformations set before it, so the 2-pixel RoundedCorners added after it is what gets
        // applied.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(errorimg)
                .error(errorimg)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform()
                .transform(new RoundedCorners(2))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imgview);
    }

    public static void showImageViewCircle(Context context, int errorimg, String url, ImageView imgview) {
        // The current drawable stays as placeholder, as in the blur variant, and circleCrop comes
        // after dontTransform, so the circle shape is applied.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(imgview.getDrawable())
                .error(errorimg)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url).apply(options).into(imgview);
    }
}
