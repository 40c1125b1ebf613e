/*
 * Looks up order details and sends reply requests through one model, using tag 1 for findOrder and
 * tag 2 for reply so onResponse knows which entity type to parse.
 */
package com.quadevan.carwash.model;

import android.content.Context;

import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevan.carwash.entity.OrderDetailsEntity;
import com.quadevan.carwash.entity.ReplyEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class FindOrderModel extends BaseModel
{

	public FindOrderModel(Context context)
	{
		super(context);
	}

	@Override
	protected void onResponse( int type,String result)
	{
		stopLoading();
		Gson gson=new Gson();
		LogUtil.e("TAG",result);
		// Tag 1 parses into HttpResult<OrderDetailsEntity> and tag 2 into HttpResult<ReplyEntity>;
		// the same tag reaches the listener so it can cast the data, and any other tag only hides
		// the dialog.
		if (1==type)
			{
				Type types = new TypeToken<HttpResult<OrderDetailsEntity>>()
				{
				}.getType();
				HttpResult<OrderDetailsEntity> data = gson.fromJson(result, types);
				if (lisener!=null&&data!=null)
				{
					lisener.backData(data,type);
				}
			}else if (2==type)
		{
			Type types = new TypeToken<HttpResult<ReplyEntity>>()
			{
			}.getType();
			HttpResult<ReplyEntity> data = gson.fromJson(result, types);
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
		ToastUtils.showToast("网络异常！",100);

	}

	/**
	 * Each call opens the progress dialog, and onResponse or onFailure closes it.
	 */
	public void findOrder(String urlStr,HashMap<String,String> parms)
	{
		startLoading();
		excutPost(1, urlStr, parms);
	}

	public void reply(String urlStr,HashMap<String,String> parms)
	{
		startLoading();
		excutPost(2, urlStr, parms);
	}
}
