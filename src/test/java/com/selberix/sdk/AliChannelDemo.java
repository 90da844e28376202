/*
 * Runs one scripted session of the UC channel's user and pay plug-ins under Robolectric and prints
 * the Android log lines instead of asserting on them. The test sets up the framework with demo
 * parameters and prints which methods the plug-ins support. It then walks through init, login,
 * role data, a payment, six seconds of looper time, logout and exit. After each plug-in call it
 * idles the main looper, because UCGameSdk posts its answers there and none of them arrive before
 * that.
 */
package com.selberix.sdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.xhhd.gamesdk.ApiCenterFuse;
import com.xhhd.gamesdk.bean.UserExtraData;
import com.xhhd.gamesdk.channel.XhhdParams;
import com.xhhd.gamesdk.zoo.PayParams;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the part of the game and its SDK framework under Robolectric, from init to the
 * confirmed exit, which ends the process through the plug-in's own path.
 */
@RunWith(RobolectricTestRunner.class)
public class AliChannelDemo {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AliChannelDemo.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Reached only when the plug-in's exit did not end the process.
		System.exit(1);
	}

	@Test
	public void run() throws Exception {
		// Robolectric then writes each android.util.Log call to standard output, so the whole
		// session can be read in the console.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XhhdParams params = new XhhdParams();
		params.put("ALI_GAME_ID", "1234567");
		params.put("isScreenLandscape", "true");
		params.put("yinli_key", "gravity-demo-key");
		params.put("supportedMethods", "login,logout,exit");
		// Must come before the plug-ins are built, because AbstractXhhdUser reads supportedMethods
		// from these parameters in its field initializer.
		ApiCenterFuse.getInstance().init(activity, params);
		XhhdAliGameUser user = new XhhdAliGameUser();
		XhhdAliGamePay pay = new XhhdAliGamePay(activity);
		System.out.println("user isSupportMethod login=" + user.isSupportMethod("login")
				+ " showAccountManage=" + user.isSupportMethod("showAccountManage")
				+ "; pay isSupportMethod pay=" + pay.isSupportMethod("pay"));

		user.init();
		shadowOf(getMainLooper()).idle();
		// This is a wall-clock pause; the paused main looper's clock moves only through idle and
		// idleFor.
		Thread.sleep(2500);
		user.login();
		shadowOf(getMainLooper()).idle();
		user.submitExtraData(new UserExtraData("10001", "Hero", "12", "7", "Server 7"));
		shadowOf(getMainLooper()).idle();
		pay.pay(new PayParams("order-1001", 600,
				"{\"accountId\":\"acc-1\",\"sign\":\"5f2b1c\",\"notifyUrl\":\"https://game.example/notify\"}"));
		shadowOf(getMainLooper()).idle();
		System.out.println("-- the main looper runs 6000 ms on --");
		// Long enough for the pay-result query, which the tests expect 6000 ms after the pay
		// answer has run.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));
		user.logout();
		shadowOf(getMainLooper()).idle();
		user.exit();
		shadowOf(getMainLooper()).idle();
	}
}
