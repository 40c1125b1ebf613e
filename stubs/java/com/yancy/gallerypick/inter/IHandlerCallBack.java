/* Stand-in for the gallery picker library (not served by any registry here): only the members this app calls. */
package com.yancy.gallerypick.inter;

import java.util.List;

/** Told how a picking started by {@code GalleryPick.open} went. */
public interface IHandlerCallBack {
    void onStart();

    /** The picked pictures as readable file paths. */
    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
