/*
 * Posts changes to the shop-info modify endpoint, using a tag chosen by the caller. The response
 * is parsed into UpdataInfoPicEntity and handed to the base listener with that tag. The listener
 * is called without a null check, so setBackDataLisener must run before a response arrives.
 */
package com.quadevan.carwash.model;

import android.content.Context;

import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.entity.UpdataInfoPicEntity;
import com.quadevan.carwash.info.InterfaceData;

import java.io.IOException;
import java.util.HashMap;

public class UpdataInfoPicModel extends BaseModel {


    public UpdataInfoPicModel(Context context) {
        super(context);
    }

    /**
     * The type argument is used as the request tag and comes back in backData, which lets the
     * caller tell operations apart.
     */
    public void DeletePic(int type, HashMap<String, String> parment){
        startLoading();
        excutPost(type,InterfaceData.MODIFY_SHOP_INFO_URL, parment);
    }


    @Override
    protected void onResponse(int tag, String result) {
        UpdataInfoPicEntity updataInfoPic= GsonUtils.JsonToObject(result,UpdataInfoPicEntity.class);
        stopLoading();
        lisener.backData(updataInfoPic,tag);
    }

    @Override
    protected void onFailure(int tag, IOException e) {
        stopLoading();
        ToastUtils.showToast("网络异常！",100);
    }
}
