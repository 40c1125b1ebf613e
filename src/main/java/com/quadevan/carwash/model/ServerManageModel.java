/*
 * Manages a shop's service projects over four tagged POSTs: 1 add, 2 list, 3 delete and 4 state
 * update. onResponse picks the reply type from the tag and passes the parsed result, with the same
 * tag, to the base listener, while failures only hide the dialog and show a toast.
 */
package com.quadevan.carwash.model;

import android.content.Context;

import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevan.carwash.entity.ServerListEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

public class ServerManageModel extends BaseModel
{
	public ServerManageModel(Context context)
	{
		super(context);
	}

	@Override
	protected void onResponse( int type,String result)
	{
		stopLoading();
		Gson gson=new Gson();
		LogUtil.e("TAG",result);
		// Tags 1, 3 and 4 share the HttpResult<String> shape, and only tag 2 carries a
		// ServerListEntity, so a listener must cast by tag.
		if (1==type)
		{
			Type types = new TypeToken<HttpResult<String>>()
			{
			}.getType();
			HttpResult<String> data = gson.fromJson(result, types);
			if (lisener!=null&&data!=null)
			{
				lisener.backData(data,type);
			}

		}else if (2==type){
			Type types = new TypeToken<HttpResult<ServerListEntity>>()
			{
			}.getType();
			HttpResult<ServerListEntity> data = gson.fromJson(result, types);
			if (lisener!=null&&data!=null)
			{
				lisener.backData(data,type);
			}
		}else if (3==type){
			Type types = new TypeToken<HttpResult<String>>()
			{
			}.getType();
			HttpResult<String> data = gson.fromJson(result, types);
			if (lisener!=null&&data!=null)
			{
				lisener.backData(data,type);
			}
		}else if (4==type){
			Type types = new TypeToken<HttpResult<String>>()
			{
			}.getType();
			HttpResult<String> data = gson.fromJson(result, types);
			if (lisener!=null&&data!=null)
			{
				lisener.backData(data,type);
			}
		}
	}

	@Override
	protected void onFailure( int type,IOException exception)
	{
		stopLoading();
		// The listener hears nothing on failure, whatever the tag.
		ToastUtils.showToast("网络异常！",100);

	}


	/**
	 * Only parms is posted, under tag 1.
	 */
	public void addServer(String urlStr,HashMap<String,String> parms, List<String> paths , Handler handler)
	{
		startLoading();
		excutPost(1, urlStr, parms);
	}


	/**
	 * Tag 2 is the only call whose reply holds list data.
	 */
	public void getSerList(String urlStr,HashMap<String,String> parms)
	{
		startLoading();
		excutPost(2, urlStr, parms);
	}
	public void delSerList(String urlStr,HashMap<String,String> parms)
	{
		startLoading();
		excutPost(3, urlStr, parms);
	}
	public void updataSerState(String urlStr,HashMap<String,String> parms)
	{
		startLoading();
		excutPost(4, urlStr, parms);
	}
}
