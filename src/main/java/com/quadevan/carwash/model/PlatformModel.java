/*
 * Lists, deletes and marks messages read through one model, tagging the calls 1, 2 and 3 so the
 * listener can tell which one answered.
 */
package com.quadevan.carwash.model;

import android.content.Context;

import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevan.carwash.entity.PlatfromEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class PlatformModel extends BaseModel
{
	public PlatformModel(Context context)
	{
		super(context);
	}

	@Override
	protected void onResponse(int type, String result)
	{
		stopLoading();
		Gson gson = new Gson();
		LogUtil.e("TAG", result);
		Type types = new TypeToken<HttpResult<PlatfromEntity>>(){}.getType();
		// All three tags parse into the same HttpResult<PlatfromEntity>, so only the tag passed to
		// backData tells the calls apart.
		HttpResult<PlatfromEntity> data = gson.fromJson(result, types);
		if (lisener!=null&&data!=null)
		{
			lisener.backData(data,type);
		}
	}

	@Override
	protected void onFailure(int type, IOException exception)
	{
		stopLoading();
		// No listener call on failure, so a caller cannot learn which tag failed.
		ToastUtils.showToast("网络异常！",100);
	}

	public void getPlatformList(String urlStr, HashMap<String, String> parms)
	{
		startLoading();
		excutPost(1, urlStr, parms);
	}
	public void delMessageById(String urlStr, HashMap<String, String> parms)
	{
		startLoading();
		excutPost(2, urlStr, parms);
	}
	public void readMessage(String urlStr, HashMap<String, String> parms)
	{
		startLoading();
		excutPost(3, urlStr, parms);
	}


}
