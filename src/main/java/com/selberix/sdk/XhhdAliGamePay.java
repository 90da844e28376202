/*
 * Payment entry point for this channel: it accepts every method name and forwards each PayParams
 * to the shared XhhdAliGameSdk instance.
 */
package com.selberix.sdk;

import android.app.Activity;

import com.xhhd.gamesdk.inter.IPay;
import com.xhhd.gamesdk.zoo.PayParams;

public class XhhdAliGamePay extends IPay{

	public XhhdAliGamePay() {
	}

	public XhhdAliGamePay(Activity context) {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
	
	@Override
	public void pay(PayParams data) {
		XhhdAliGameSdk.getInstance().pay(data);
	}

}
