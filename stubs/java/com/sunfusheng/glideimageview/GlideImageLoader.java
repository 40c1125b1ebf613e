/* Stand-in for the GlideImageView library (not served by any registry here): the loader behind
   GlideImageView.getImageLoader(), only the members this app calls. */
package com.sunfusheng.glideimageview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;

public class GlideImageLoader {

    private final ImageView view;
    private String listenedUrl;
    private OnGlideImageViewListener listener;

    GlideImageLoader(ImageView view) {
        this.view = view;
    }

    /** The listener hears the outcome of the next request built for url. */
    public void setOnGlideImageViewListener(String url, OnGlideImageViewListener listener) {
        this.listenedUrl = url;
        this.listener = listener;
    }

    /** A Glide request for url with options; the caller finishes it (e.g. into(view)). */
    public RequestBuilder<Drawable> requestBuilder(String url, RequestOptions options) {
        RequestBuilder<Drawable> builder = Glide.with(view.getContext()).load(url).apply(options);
        if (listener == null || url == null || !url.equals(listenedUrl)) {
            return builder;
        }
        final OnGlideImageViewListener l = listener;
        return builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                l.onProgress(0, true, e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                l.onProgress(100, true, null);
                return false;
            }
        });
    }
}
