/*
 * Builds a GalleryConfig for the GalleryPick library: multi-select up to max images, a camera
 * entry, preselected paths and the caller's callback. The FileProvider authority is the package
 * name plus ".fileprovider", so it has to match a provider the app declares.
 */
package com.common.myapplibrary.selectimage;

import android.content.Context;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;

/**
 * 生成相册多选（可拍照）的配置
 */
public class SelectPicUtils {

    private Context context;

    private SelectPicUtils(Context context) {
        this.context = context;
    }

    /**
     * Makes a new instance on every call; nothing is cached.
     */
    public static SelectPicUtils getInstance(Context context) {
        return new SelectPicUtils(context);
    }

    /**
     * @param paths 已选中的图片路径
     * @param max   最多可选张数
     */
    public GalleryConfig initSelectPic(ArrayList<String> paths, int max, IHandlerCallBack callBack) {
        return new GalleryConfig.Builder()
                .iHandlerCallBack(callBack)
                .pathList(paths)
                .multiSelect(true, max)
                .isShowCamera(true)
                .provider(context.getPackageName() + ".fileprovider")
                .filePath("/Gallery/Pictures")
                .build();
    }
}
