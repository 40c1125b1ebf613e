/*
 * Lists the server endpoints the app posts to, most formed by joining Constants.SERVERIP with a
 * path, so changing that base moves them all at once. AddIndentModel posts to SHOP_ADD_INDENT_URL
 * and ADD_INDENT_URL directly, while the other models take their address as an argument from their
 * callers.
 */
package com.quadevan.carwash.info;

public class InterfaceData
{
	public static final String LOGIN_URL = Constants.SERVERIP + "userApi/login.app";
	public static final String MODIFY_SHOP_INFO_URL = Constants.SERVERIP + "serviceShopApi/auth/updateShopInfo.app";

	public static final String SHOP_INFO_URL = Constants.SERVERIP + "serviceShopApi/auth/findUserShopInfo.app";
    public static final String SERVER_TYPE = Constants.SERVERIP+"serviceTypeApi/findServiceLevelList.app";
    public static final String ADD_SERVER = Constants.SERVERIP+"ServiceProjectApi/auth/updateServiceProject.app";

    /**
     * This entry, like GET_MAG_GROUP, DEL_MSG and GET_MAIN_INFO, is only a path without the
     * Constants.SERVERIP base, so it is not a full address until a caller puts that base in front
     * of it.
     */
    public static final String GET_MSG_LIST = "messageApi/auth/findListMessage.app" ;
    public static final String GET_MAG_GROUP =  "messageApi/auth/findCountListMessage.app" ;
    public static final String READ_MSG = Constants.SERVERIP+"messageApi/auth/readUserMessage.app";
    public static final String DEL_MSG = "messageApi/auth/deleteUserMessage.app";
    public static final String GET_SERVER_LIST=Constants.SERVERIP+"ServiceProjectApi/auth/findShopUserProjectList.app";
    public static final String DEL_SERVER=Constants.SERVERIP+"ServiceProjectApi/auth/deleteServiceProject.app";
    public static final String UPDATA_SERVER=Constants.SERVERIP+"ServiceProjectApi/auth/updateServiceState.app";
	public static final String GET_MAIN_INFO = "userApi/auth/findShopHome.app";
	public static final String PJ_HF=Constants.SERVERIP+"commentApi/auth/saveComment.app";
	/**
	 * AddIndentModel.initNetWork posts here with no parameters, and its reply is parsed as
	 * IndentPopEndity when the request tag is 1.
	 */
	public static final String SHOP_ADD_INDENT_URL=Constants.SERVERIP+"ServiceProjectApi/auth/findShopUserProjectListGroupBy.app";
	public static final String FIND_ORDER=Constants.SERVERIP+"serviceIndentApi/auth/findShopIndentDetail.app";
	public static final String ADD_INDENT_URL=Constants.SERVERIP+"serviceIndentApi/auth/saveIndent.app";
	public static final String FIND_PROJ_INFO=Constants.SERVERIP+"ServiceProjectApi/findServiceProjectInfo.app";
	public static final String SAVE_YJFK=Constants.SERVERIP+"feedbackApi/auth/saveFeedback.app";
	public static final String UPDATA_PWD=Constants.SERVERIP+"userApi/auth/updatePwd.app";
	public static final String SHARD_MONEY_URL=Constants.SERVERIP+"payFeesLogApi/auth/findShopUserPayFeesLogList.app";

	public static final String SYSTEM_CODE=Constants.SERVERIP+"codeApi/findCode.app";






}
