/*
 * Posts to the two order endpoints and hands each parsed reply to the listener stored by its own
 * setBackDataLisener.
 */
package com.quadevan.carwash.model;

import android.content.Context;
import android.widget.Toast;

import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.entity.IndentPopEndity;
import com.quadevan.carwash.info.Constants;
import com.quadevan.carwash.info.InterfaceData;

import java.io.IOException;
import java.util.HashMap;

public class AddIndentModel extends BaseModel
{
	/**
	 * Kept apart from BaseModel.lisener, and onResponse calls it without a null check, so it must
	 * be set before a reply arrives.
	 */
	private BackDataLisener backDataLisener;

	@Override
	public void setBackDataLisener(BackDataLisener backDataLisener)
	{
		this.backDataLisener = backDataLisener;
	}

	public AddIndentModel(Context context)
	{
		super(context);
	}


	public void initNetWork(int type)
	{
		startLoading();
		// No parameters are sent, and the caller's type comes back unchanged in onResponse.
		excutPost(type, InterfaceData.SHOP_ADD_INDENT_URL, null);

	}

	public void AddService(int type, HashMap<String, String> paremnt)
	{
		startLoading();
		excutPost(type, InterfaceData.ADD_INDENT_URL, paremnt);
	}


	@Override
	protected void onResponse( int type,String result)
	{
		stopLoading();
		// type is the tag the caller passed, not a server status: tag 1 (CODE_OK) parses into
		// IndentPopEndity, tag 2 (CODE_ERROR) into HttpResult, and any other tag or an empty body
		// yields no callback.
		if (type == Constants.CODE_OK)
		{
			if (result!=null&&result.length()>0)
			{
				IndentPopEndity endity = GsonUtils.JsonToObject(result, IndentPopEndity.class);
				backDataLisener.backData(endity, type);
			}

		}else if (type==(Constants.CODE_ERROR)){
			if (result!=null&&result.length()>0)
			{
				HttpResult httpResult = GsonUtils.JsonToObject(result, HttpResult.class);
				backDataLisener.backData(httpResult, type);
			}
		}
	}

	@Override
	protected void onFailure( int type,IOException exception)
	{
		stopLoading();
		ToastUtils.showToast("网络错误",Toast.LENGTH_LONG);

	}
}
