/* Stand-in for the GlideImageView library (not served by any registry here): only the members this app calls. */
package com.sunfusheng.glideimageview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/** An ImageView that loads URLs through Glide. */
public class GlideImageView extends ImageView {

    private final GlideImageLoader imageLoader = new GlideImageLoader(this);

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Options whose placeholder and error image are a plain colour; callers add to them. */
    public RequestOptions requestOptions(int color) {
        ColorDrawable drawable = new ColorDrawable(color);
        return new RequestOptions().placeholder(drawable).error(drawable);
    }

    /** Loads url into this view; placeholderRes shows while loading and if the load fails. */
    public void loadImage(String url, int placeholderRes) {
        imageLoader.requestBuilder(url, new RequestOptions().placeholder(placeholderRes).error(placeholderRes)).into(this);
    }
}
