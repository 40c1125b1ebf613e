/*
 * Base for the network models: a subclass starts a POST or GET with an int tag, the tag rides in a
 * ModelCallBackLisener, and the reply comes back to the subclass's onResponse or onFailure with
 * that tag, so one model can tell its requests apart. The base also owns a progress dialog that
 * startLoading shows and stopLoading hides.
 */
package com.quadevan.carwash.model;

import android.content.Context;

import com.common.myapplibrary.httpclient.OkHttpManager;
import com.common.myapplibrary.utils.Wating;

import java.io.IOException;
import java.util.HashMap;

public abstract class BaseModel
{
	/**
	 * Set through setBackDataLisener and read by subclasses when a reply has been parsed.
	 */
	public BackDataLisener lisener;
	private Wating wating;
	private Context context;
	private OkHttpManager okHttpManager;

	public BaseModel(Context context)
	{
		this.wating=new Wating();
		this.context=context;
		okHttpManager=OkHttpManager.getInstance(context);

	}

	protected void excutGet(int type, String urlStr, HashMap<String, String> paramets)
	{
			okHttpManager.executGet(urlStr, paramets,null, new ModelCallBackLisener(type));
	}

	protected void excutPost(int type, String urlStr, HashMap<String, String> paramets)
	{
		okHttpManager.executPost(urlStr, paramets,null, new ModelCallBackLisener(type));
	}




	public void startLoading(){
		wating.startProgressDialog(context);
	}
	public void stopLoading(){
		wating.stopProgressDialog();
	}


	protected abstract void onResponse( int type,String result);
	protected abstract void onFailure( int type,IOException exception);

	public void setBackDataLisener(BackDataLisener lisener){
		this.lisener=lisener;
	}





	public interface BackDataLisener<T>
	{
		public void backData(T t, int type);
	}
	/**
	 * Inner rather than static, so it can reach the owning model through BaseModel.this; each
	 * request gets its own instance holding its tag.
	 */
	public class ModelCallBackLisener implements OkHttpManager.RequestCallBackLisner
	{
		private int type;
		public  ModelCallBackLisener(int type)
		{
			this.type=type;
		}

		@Override
		public void onResponse(String result)
		{
			BaseModel.this.onResponse(type,result);
		}

		@Override
		public void onFailure(IOException e)
		{
			BaseModel.this.onFailure(type,e);
		}
	}





}
