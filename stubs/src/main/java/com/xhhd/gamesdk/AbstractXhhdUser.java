// Stand-in for the game SDK framework's user plug-in type.
package com.xhhd.gamesdk;

import com.xhhd.gamesdk.bean.UserExtraData;

public abstract class AbstractXhhdUser {
	/** The parameter "supportedMethods", a comma-separated list, read when the plug-in is created. */
	protected String[] channelSupportedMethods = ApiCenterFuse.getInstance().getSdkParams().getString("supportedMethods").split(",");

	public abstract boolean isSupportMethod(String methodName);

	public abstract void init();

	public abstract void login();

	public abstract void switchLogin();

	public abstract void submitExtraData(UserExtraData data);

	public abstract void showAccountManage();

	public abstract void exit();

	public abstract void logout();
}
