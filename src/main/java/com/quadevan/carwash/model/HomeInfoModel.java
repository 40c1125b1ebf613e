/*
 * Loads the shop home screen data: it posts the caller's parameters, parses the reply as
 * HttpResult<HomeInfoEntity> and passes it to the base listener under tag 1.
 */
package com.quadevan.carwash.model;

import android.content.Context;

import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevan.carwash.entity.HomeInfoEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class HomeInfoModel extends BaseModel
{
	public HomeInfoModel(Context context)
	{
		super(context);
	}

	@Override
	protected void onResponse( int type,String result)
	{
		stopLoading();
		LogUtil.e("TAG","====="+result);
		Gson gson=new Gson();
		Type types = new TypeToken<HttpResult<HomeInfoEntity>>(){}.getType();
		// A null body leaves data null, so nothing is delivered, though the dialog was already
		// hidden above.
		HttpResult<HomeInfoEntity> data=gson.fromJson(result, types);
		if (lisener!=null&&data!=null)
		{
			lisener.backData(data,type);
		}

	}

	@Override
	protected void onFailure( int type,IOException exception)
	{
		stopLoading();
		// Failures only show a toast, and the listener is not told.
		ToastUtils.showToast("网络异常！",100);

	}

	public void getHomeInfo(String urlStr,HashMap<String,String> parms)
	{
		startLoading();
		excutPost(1, urlStr, parms);
	}
}
