// Stand-in for the game SDK framework's channel login callback.
package com.xhhd.gamesdk.listener;

public interface OnRetryCallback {
	void onNeedRetry();

	void LoginSuccess();
}
