/*
 * Holds app-wide settings: the server base that InterfaceData builds on, three result codes, share
 * and app-id values, and a drawable URI prefix.
 */
package com.quadevan.carwash.info;

import com.quadevan.carwash.MyApplication;

public class Constants
{
	public static final String SERVERIP = "http://203.0.113.10:8086/shareVip/";

	public static final int CODE_OK = 1;
	public static final int CODE_ERROR = 2;
	public static final int CODE_NONET = 3;

	public static final String APPINFO = "appinfo";

	public static final String SHAEAR_URL="http://www.share.example/web/share/share.html";

	public static final String WXID = "YOUR_WECHAT_APP_ID";

    /**
     * Built when the class loads, so MyApplication.getContext() must already return a context by
     * then.
     */
    public static final String LOAD_DRA="android.resource://"+ MyApplication.getContext().getPackageName()+"/drawable/";


}
