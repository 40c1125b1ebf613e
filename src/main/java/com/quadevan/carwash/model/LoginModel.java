/*
 * Runs the login flow through UserVerify rather than BaseModel's request helpers, so the inherited
 * onResponse and onFailure stay empty. On success it saves the user fields to shared preferences,
 * opens MainActivity, closes the LoginActivity it was built with and registers a push alias and
 * tag. On failure it shows a toast. It keeps its own progress dialog instead of the base one.
 */
package com.quadevan.carwash.model;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.UserVerify;
import com.common.myapplibrary.utils.Wating;
import com.quadevan.carwash.entity.PublicEntity;
import com.quadevan.carwash.entity.UserLoginEntity;
import com.quadevan.carwash.widget.LoginActivity;
import com.quadevan.carwash.widget.MainActivity;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class LoginModel extends BaseModel implements UserVerify.LoginLisener
{
	private UserVerify userVerify;
	/**
	 * A second dialog, separate from BaseModel's: Login shows it, and both LoginSuccess and
	 * LoginFail close it.
	 */
	private Wating wating;
	private Context context;

	public LoginModel(Context context)
	{
		super(context);
		this.context=context;
		userVerify=new UserVerify(context);
		// Routes UserVerify's results to LoginSuccess and LoginFail in this class.
		userVerify.setLoginLisener(this);
		wating=new Wating();
	}


	public void Login(String urlStr, String account, String password,String userType)
	{
		wating.startProgressDialog(context);
		userVerify.Login(urlStr, account, password,userType);
	}

	@Override
	protected void onResponse( int type,String result)
	{

	}

	@Override
	protected void onFailure( int type,IOException exception)
	{

	}

	@Override
	public void LoginSuccess(Object back)
	{

		wating.stopProgressDialog();

		// back must be the raw JSON string; a missing data section skips saving but still opens
		// the main screen.
		UserLoginEntity bean = GsonUtils.JsonToObject((String) back, UserLoginEntity.class);

		UserLoginEntity.DataBean login = bean.getData();
		if (login!=null)
		{
			RecordUserInfo(login);
		}

		//启动主页
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
		// Requires the constructor's context to be a LoginActivity, or this cast throws
		// ClassCastException after MainActivity has already been started.
		LoginActivity loginActivity= (LoginActivity) context;
		loginActivity.finish();
		Set<String> tags= new HashSet<>();
		tags.add("shop");

		// The alias is the user id, or null when data was missing, and every login gets the single
		// tag shop; the callback's result code is ignored.
		JPushInterface.setAliasAndTags(context, login!=null?login.getId():null, tags, new TagAliasCallback()
		{
			@Override
			public void gotResult(int code, String alias, Set<String> tagSet) {

			}
		});

	}

	@Override
	public void LoginFail(Object object)
	{
		// An IOException means the network failed, a String is the server's error body whose msg
		// is shown, and any other object only closes the dialog.
		if (object instanceof IOException)
		{
			ToastUtils.showToast("网络异常",Toast.LENGTH_LONG);
		}else if (object instanceof String){
			String string= (String) object;
			PublicEntity entity = GsonUtils.JsonToObject(string, PublicEntity.class);
			ToastUtils.showToast(entity.getMsg(),Toast.LENGTH_LONG);
		}
		wating.stopProgressDialog();

	}

	public static final String USER_ACCOUNT="user_account";
	public static final String USER_PHGONE="user_phone";
	public static final String USER_TOKEN="user_token";
	public static final String USER_TYPE="user_type";
	public static final String USER_PHOTO="user_photo";
	public static final String USER_NAME="user_name";
	public static final String USER_STATE="user_state";
	public static final String USER_LEVL="user_levl";
	public static final String USER_SALES="user_sales";
	public static final String USER_RESON="user_reson";
	/**
	 * 记录用户信息到本地
	 */
	private void RecordUserInfo(UserLoginEntity.DataBean user)
	{
		SharedPreferencesUtils.setParam(USER_ACCOUNT,user.getAccount());
		SharedPreferencesUtils.setParam(USER_PHGONE,user.getPhone());
		SharedPreferencesUtils.setParam(USER_TOKEN,user.getToken());
		SharedPreferencesUtils.setParam(USER_TYPE,user.getUserType());
		SharedPreferencesUtils.setParam(USER_PHOTO,user.getHeadImg());
		SharedPreferencesUtils.setParam(USER_NAME,user.getNickname());
		SharedPreferencesUtils.setParam(USER_STATE,user.getState());
		SharedPreferencesUtils.setParam(USER_RESON,user.getFrezeReason());

	}
}
