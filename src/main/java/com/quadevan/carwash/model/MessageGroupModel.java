/*
 * Posts a message query and returns the reply as HttpResult<MessageGroupEntity> to the base
 * listener, tagged 1.
 */
package com.quadevan.carwash.model;

import android.content.Context;

import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevan.carwash.entity.MessageGroupEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class MessageGroupModel extends BaseModel
{
	public MessageGroupModel(Context context)
	{
		super(context);
	}

	@Override
	protected void onResponse( int type,String result)
	{
		stopLoading();
		LogUtil.e("TAG","====="+result);
		Gson gson=new Gson();
		Type types = new TypeToken<HttpResult<MessageGroupEntity>>(){}.getType();
		// Parsed the same way for every tag, and a null body gives no callback.
		HttpResult<MessageGroupEntity> data=gson.fromJson(result, types);
		if (lisener!=null&&data!=null)
		{
			lisener.backData(data,type);
		}
	}

	@Override
	protected void onFailure( int type,IOException exception)
	{
		stopLoading();
		// Failure shows a toast only, so a waiting listener gets nothing.
		ToastUtils.showToast("网络异常！",100);

	}
	/**
	 * key holds the request parameters, and the dialog opened here closes in either callback.
	 */
	public void getMessage(String urlStr,HashMap<String,String> key)
	{
		startLoading();
		excutPost(1,urlStr,key);
	}

}
