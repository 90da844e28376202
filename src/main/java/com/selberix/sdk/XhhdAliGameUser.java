/*
 * Adapts the account interface to the XhhdAliGameSdk singleton. Init, login, switch, role data,
 * exit and logout each forward to it, and init passes the parameters from ApiCenterFuse. Method
 * support is checked against channelSupportedMethods, and showAccountManage does nothing.
 */
package com.selberix.sdk;

import com.xhhd.common.utils.Arrays;
import com.xhhd.gamesdk.AbstractXhhdUser;
import com.xhhd.gamesdk.ApiCenterFuse;
import com.xhhd.gamesdk.bean.UserExtraData;

public class XhhdAliGameUser extends AbstractXhhdUser{

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(channelSupportedMethods, methodName);
	}
	
	@Override
	public void init() {
		XhhdAliGameSdk.getInstance().initSDK(ApiCenterFuse.getInstance().getSdkParams());
	}

	@Override
	public void login() {
		XhhdAliGameSdk.getInstance().login();
	}

	@Override
	public void switchLogin() {
		XhhdAliGameSdk.getInstance().switchLogin();
	}

	@Override
	public void submitExtraData(UserExtraData data) {
		XhhdAliGameSdk.getInstance().submitExtraData(data);
	}

	@Override
	public void showAccountManage() {
	}

	@Override
	public void exit() {
		XhhdAliGameSdk.getInstance().exitSDK();
	}

	@Override
	public void logout() {
		XhhdAliGameSdk.getInstance().logout();
	}
	
}
