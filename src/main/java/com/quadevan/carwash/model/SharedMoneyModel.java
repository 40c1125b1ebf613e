/*
 * Sends a form POST through the base model and shows a loading indicator until the response or
 * failure callback. A non-empty body is parsed into a SharedMoneyEntity and passed, with the
 * request tag, to the listener stored by this class. Failures only stop loading and show a toast.
 * The listener must be set before a non-empty response arrives, because it is called without a
 * null check.
 */
package com.quadevan.carwash.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.entity.SharedMoneyEntity;

import java.io.IOException;
import java.util.HashMap;

public class SharedMoneyModel extends BaseModel {
    /**
     * The setter override stores the listener here and does not call super, so parsed results go
     * only to this field.
     */
    private BaseModel.BackDataLisener backDataLisener;

    @Override
    public void setBackDataLisener(BackDataLisener backDataLisener) {
        this.backDataLisener=backDataLisener;
    }

    public SharedMoneyModel(Context context) {
        super(context);
    }

    /**
     * The tag is returned unchanged in backData, so one listener can tell several requests apart.
     */
    public void initNetWorkData( int tag, String url,HashMap<String, String> parment){
        startLoading();
        excutPost(tag,url, parment);
    }


    @Override
    protected void onResponse(int tag, String result) {
        stopLoading();
        Log.v("map","返回的数据===="+result);
        // A null or empty body is dropped: loading stops, but the listener is never called.
        if (result != null &&result.length()>0) {
            SharedMoneyEntity entity= GsonUtils.JsonToObject(result,SharedMoneyEntity.class);
            backDataLisener.backData(entity,tag);
        }
    }

    @Override
    protected void onFailure(int tag, IOException e) {
        stopLoading();
        ToastUtils.showToast("网络错误",Toast.LENGTH_LONG);
    }
}
