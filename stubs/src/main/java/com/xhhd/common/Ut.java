// Stand-in for the game SDK framework's first-event reports; each report is logged.
package com.xhhd.common;

import android.app.Activity;

import com.xhhd.common.logic.track.TomatoAnalytics;
import com.xhhd.common.logic.track.task.UploadBean;
import com.xhhd.common.utils.XHHDLogger;

public class Ut {
	public static void logFirstChannelInit(Activity activity, UploadBean bean, boolean init) {
		XHHDLogger.getInstance().i("logFirstChannelInit " + init + " distinctId=" + TomatoAnalytics.getInstance().getDistinctId());
	}

	public static void logFirstChannelRegister(Activity activity, UploadBean bean) {
		XHHDLogger.getInstance().i("logFirstChannelRegister distinctId=" + TomatoAnalytics.getInstance().getDistinctId());
	}
}
