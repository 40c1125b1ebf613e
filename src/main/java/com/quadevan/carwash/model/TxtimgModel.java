/*
 * Fetches image-and-text content. getTextImg starts loading and posts with the fixed tag 1.
 * onResponse parses the body with Gson into HttpResult<TxtimgEntity> and passes it to the base
 * class's listener. It does this only when both the listener and the parsed result are non-null.
 * On a network failure it only stops loading and shows a toast.
 */
package com.quadevan.carwash.model;

import android.content.Context;

import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevan.carwash.entity.TxtimgEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 *图文介绍
 */

public class TxtimgModel extends BaseModel{
    public TxtimgModel(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(int tag, String result) {
        stopLoading();
        Gson gson = new Gson();
        LogUtil.e("TAG", result);
        // A TypeToken subclass is needed so Gson keeps the TxtimgEntity type argument, which
        // erasure would otherwise drop.
        Type jsonType = new TypeToken<HttpResult<TxtimgEntity>>() {
        }.getType();
        HttpResult<TxtimgEntity> data = gson.fromJson(result, jsonType);
        if (lisener != null && data != null) {
            lisener.backData(data, tag);
        }
    }

    @Override
    protected void onFailure(int tag, IOException e) {
        stopLoading();
        ToastUtils.showToast("网络异常！",100);
    }


    /**
     * Tag 1 is hard-coded, so every response from this model arrives at the listener with tag 1.
     */
    public void getTextImg(String urlStr,HashMap<String,String>parms){
        startLoading();
        excutPost(1,urlStr,parms);
    }

}
