/* Stand-in for the GlideImageView library (not served by any registry here): only the members this app calls. */
package com.sunfusheng.glideimageview.progress;

import com.bumptech.glide.load.engine.GlideException;

/** Told how far a load has got; isFinished with e set when it failed. */
public interface OnGlideImageViewListener {
    void onProgress(int percent, boolean isFinished, GlideException e);
}
