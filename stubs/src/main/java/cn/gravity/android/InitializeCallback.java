// Stand-in for the Gravity attribution SDK's initialize callback.
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {
	void onSuccess(JSONObject responseJson, JSONObject initializeBody);

	void onFailed(String errorMsg, JSONObject initializeBody);
}
