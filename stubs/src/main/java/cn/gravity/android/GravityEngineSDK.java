// Stand-in for the Gravity attribution SDK, an ad service: each call logs its arguments, and each
// initialize succeeds.
package cn.gravity.android;

import android.util.Log;

import java.util.Arrays;

import org.json.JSONObject;

public class GravityEngineSDK {
	public static GravityEngineSDK setupAndStart(GEConfig config) {
		Log.i("GravityEngineSDK", "setupAndStart " + config.accessToken);
		return new GravityEngineSDK();
	}

	public void initialize(String accessToken, String clientId, String userName, String channel, InitializeCallback callback, boolean asyncReport) {
		answer(callback, "initialize", accessToken, clientId, userName, channel, asyncReport);
	}

	public void initializeWithHistoryUserInfo(String accessToken, String clientId, String userName, String channel, InitializeCallback callback, boolean asyncReport, String company, long createTime) {
		answer(callback, "initializeWithHistoryUserInfo", accessToken, clientId, userName, channel, asyncReport, company, createTime);
	}

	public void login(String clientId) {
		Log.i("GravityEngineSDK", "login " + clientId);
	}

	private static void answer(InitializeCallback callback, String name, Object... args) {
		Log.i("GravityEngineSDK", name + " " + Arrays.toString(args));
		callback.onSuccess(new JSONObject(), new JSONObject());
	}
}
