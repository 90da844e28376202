// Stand-in for the game SDK framework's channel template: each public call runs the plug-in's
// matching do* method with the activity given to ApiCenterFuse.init. The channel login stands in
// for the framework's login server.
package com.xhhd.gamesdk.channel;

import android.app.Activity;

import com.xhhd.common.utils.XHHDLogger;
import com.xhhd.gamesdk.ApiCenterFuse;
import com.xhhd.gamesdk.bean.UserExtraData;
import com.xhhd.gamesdk.bean.UserToken;
import com.xhhd.gamesdk.listener.OnRetryCallback;
import com.xhhd.gamesdk.zoo.PayParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseXhhdChannelSdk {
	/** First login time of each sid. */
	private static final Map<String, Long> firstLogins = new HashMap<>();

	protected abstract void doParseChannelParams(XhhdParams params);

	protected abstract void doRequestPermission(Activity activity);

	protected abstract void doInitSdk(Activity activity);

	protected abstract void doLoginSdk(Activity activity);

	protected abstract void doPaySdk(Activity activity, PayParams param);

	protected abstract void doSubmitExtraData(Activity activity, UserExtraData data);

	protected abstract boolean doSwitchLogin(Activity activity);

	protected abstract boolean doExitSdk(Activity activity);

	protected abstract boolean doLogoutSdk(Activity activity);

	private static Activity activity() {
		return ApiCenterFuse.getInstance().getActivity();
	}

	public void initSDK(XhhdParams params) {
		doParseChannelParams(params);
		doRequestPermission(activity());
		doInitSdk(activity());
	}

	public void login() {
		doLoginSdk(activity());
	}

	public void switchLogin() {
		doSwitchLogin(activity());
	}

	public void submitExtraData(UserExtraData data) {
		doSubmitExtraData(activity(), data);
	}

	public void pay(PayParams param) {
		doPaySdk(activity(), param);
	}

	public void exitSDK() {
		doExitSdk(activity());
	}

	public void logout() {
		doLogoutSdk(activity());
	}

	protected void doInitFinish(boolean success) {
		XHHDLogger.getInstance().i("init result " + success);
	}

	protected void doLoginChannelResult(JSONObject json, OnRetryCallback callback) {
		String sid = json.optString("sid");
		Long first = firstLogins.putIfAbsent(sid, System.currentTimeMillis());
		UserToken token = new UserToken(sid, "uc_" + sid, first == null ? 0 : first);
		XHHDLogger.getInstance().i("channel login " + sid + " create_time=" + token.create_time);
		if (ApiCenterFuse.getInstance().getMergeLoginListener() != null) {
			ApiCenterFuse.getInstance().getMergeLoginListener().onLoginResult(token);
		}
		callback.LoginSuccess();
	}
}
