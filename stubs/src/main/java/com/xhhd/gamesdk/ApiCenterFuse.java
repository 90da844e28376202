// Stand-in for the game SDK framework's API centre, the host that loads the plug-in and reports
// to the game by logging.
package com.xhhd.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xhhd.common.utils.XHHDLogger;
import com.xhhd.gamesdk.channel.ActivityLifeCycleImpl;
import com.xhhd.gamesdk.channel.MergeLoginImpl;
import com.xhhd.gamesdk.channel.XhhdParams;
import com.xhhd.gamesdk.zoo.PayParams;

public class ApiCenterFuse {
	private static final ApiCenterFuse INSTANCE = new ApiCenterFuse();
	private Activity activity;
	private XhhdParams sdkParams;
	private ActivityLifeCycleImpl activityLifeCycle;
	private MergeLoginImpl mergeLoginListener;

	public static ApiCenterFuse getInstance() {
		return INSTANCE;
	}

	/** Called by the game first, with its activity and the channel parameters. */
	public void init(Activity activity, XhhdParams sdkParams) {
		this.activity = activity;
		this.sdkParams = sdkParams;
	}

	public Activity getActivity() {
		return activity;
	}

	public XhhdParams getSdkParams() {
		return sdkParams;
	}

	public void setActivityLifeCycle(ActivityLifeCycleImpl activityLifeCycle) {
		this.activityLifeCycle = activityLifeCycle;
	}

	/** Called by the game's activity when it is destroyed. */
	public void onDestroy() {
		if (activityLifeCycle != null) {
			activityLifeCycle.onDestroy();
		}
	}

	public MergeLoginImpl getMergeLoginListener() {
		return mergeLoginListener;
	}

	public void setMergeLoginListener(MergeLoginImpl mergeLoginListener) {
		this.mergeLoginListener = mergeLoginListener;
	}

	public void runOnMainThread(Runnable runnable, long delayMs) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
	}

	public void queryPayResult(PayParams params) {
		XHHDLogger.getInstance().i("queryPayResult " + params.getOrderID());
	}

	public void onLogout() {
		XHHDLogger.getInstance().i("onLogout");
	}

	public void onSureQuitResult() {
		XHHDLogger.getInstance().i("onSureQuitResult");
	}
}
