/*
 * Fetches the service type list under tag 1 and uploads shop info under tag 4, parsing each reply
 * by its tag for the base listener.
 */
package com.quadevan.carwash.model;

import android.content.Context;

import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevan.carwash.entity.ServerTypeEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ServerTypeModel extends BaseModel
{
	public ServerTypeModel(Context context)
	{
		super(context);

	}

	@Override
	protected void onResponse( int type,String result)
	{
		stopLoading();
		// Other tags, such as 2 or 3, are not produced here and would only hide the dialog.
		if (type == 1)
		{
			Gson gson = new Gson();
			LogUtil.e("TAG", result);
			Type types = new TypeToken<HttpResult<List<ServerTypeEntity>>>()
			{
			}.getType();
			// Tag 1 replies hold a list of ServerTypeEntity, and a null body gives no callback.
			HttpResult<List<ServerTypeEntity>> data = gson.fromJson(result, types);
			if (lisener != null && data != null)
			{
				lisener.backData(data, type);
			}
		}else if (type==4){
			Gson gson = new Gson();
			Type types = new TypeToken<HttpResult<Object>>(){}.getType();
			HttpResult<Object> data = gson.fromJson(result,types);
			lisener.backData(data,type);
		}

	}

	@Override
	protected void onFailure( int type,IOException exception)
	{
		stopLoading();
		ToastUtils.showToast("网络异常！",100);

	}

	public void getServerType(String urlStr, HashMap<String, String> parms)
	{
		startLoading();
		excutPost(1, urlStr, parms);
	}

	public void uploadShopInfo(String urlStr, HashMap<String, String> parms)
	{
		startLoading();
		excutPost(4, urlStr, parms);
	}
}
