/*
 * Connects the game's channel layer to UCGameSdk. Channel parameters are parsed first. doInitSdk
 * then stores the activity and starts the UC SDK, and later login, pay, role-data, logout and exit
 * calls go to it when isInit is set. Results come back asynchronously through the annotated
 * eventReceiver, which turns UC events into ApiCenterFuse calls such as logout notices, quit
 * confirmation and delayed pay-result queries. The param field links the two halves of payment:
 * doPaySdk stores the latest PayParams and the order callbacks read it back. A successful login
 * also starts GravityEngineSDK through initGravity, which needs ylKey and mainactivity from the
 * earlier parse and init steps.
 */
package com.selberix.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;
import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.xhhd.common.Ut;
import com.xhhd.common.logic.track.TomatoAnalytics;
import com.xhhd.common.logic.track.task.UploadBean;
import com.xhhd.common.utils.StringUtil;
import com.xhhd.common.utils.XHHDLogger;
import com.xhhd.gamesdk.ApiCenterFuse;
import com.xhhd.gamesdk.DataCenterFuse;
import com.xhhd.gamesdk.bean.UserExtraData;
import com.xhhd.gamesdk.bean.UserToken;
import com.xhhd.gamesdk.channel.ActivityLifeCycleImpl;
import com.xhhd.gamesdk.channel.BaseXhhdChannelSdk;
import com.xhhd.gamesdk.channel.MergeLoginImpl;
import com.xhhd.gamesdk.channel.XhhdParams;
import com.xhhd.gamesdk.listener.OnRetryCallback;
import com.xhhd.gamesdk.zoo.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance. Because the constructor is private, every caller shares
 * one instance, so fields such as param and activity are shared state.
 */
public class XhhdAliGameSdk extends BaseXhhdChannelSdk {

	/**
	 * Read from ALI_GAME_ID and passed to ParamInfo in initAli, so doParseChannelParams must run
	 * before doInitSdk.
	 */
	private int ali_game_id;
	/**
	 * Key for GravityEngineSDK. initGravity starts that SDK only when the key is longer than 5
	 * characters.
	 */
	private String ylKey;
	private boolean isScreenLandscape;
	private Activity activity;
	/**
	 * Last PayParams given to doPaySdk. Both order callbacks query the result for this value, so a
	 * newer payment replaces the order they will check.
	 */
	private PayParams param;
	/**
	 * Gates every UCGameSdk call in this class. It is set just before initSdk and cleared only
	 * when initSdk throws AliLackActivityException.
	 */
	public boolean isInit = false;
	/**
	 * Kept separately from activity for GEConfig in initGravity.
	 */
	private Activity mainactivity;
	private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
		/** 初始化成功回调 */
		@Subscribe(event = 1)
		private void onInitSucc() {
			XHHDLogger.getInstance().i("======初始化成功======");
			doInitFinish(true);
		}

		/** 初始化失败回调 */
		@Subscribe(event = 2)
		private void onInitFailed(String msg) {
			XHHDLogger.getInstance().e("======初始化失败======" + msg);
			doInitFinish(false);
		}

		/** 登录成功回调 */
		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			XHHDLogger.getInstance().i("======登录成功======" + "sid ： " + sid);
			// Gravity setup runs per successful login, so a new merge-login listener is installed
			// each time when the key is long enough.
			initGravity();
			try {
				// The channel session id is sent as {"sid": sid} to doLoginChannelResult. Both
				// retry callbacks are left empty.
				JSONObject json = new JSONObject();
				json.put("sid", sid);
				doLoginChannelResult(json, new OnRetryCallback() {

					@Override
					public void onNeedRetry() {

					}

					@Override
					public void LoginSuccess() {

					}
				});
				// 渠道注册数据打点
				UploadBean uploadBean = DataCenterFuse.getInstance().getUploadBean();
				Ut.logFirstChannelRegister(activity,uploadBean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/** 登录失败回调 */
		@Subscribe(event = 5)
		private void onLoginFailed(String desc) {
			XHHDLogger.getInstance().e("======登录失败======" + desc);
	        
		}

		/** 统一登出实现方法，成功回调 */
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			XHHDLogger.getInstance().i("======登出成功======");
			ApiCenterFuse.getInstance().onLogout();
		}

		/** 统一登出实现方法，失败回调。*/
		@Subscribe(event = 14)
		private void onLogoutFailed() {
			XHHDLogger.getInstance().e("======登出失败======");
		}

		@Subscribe(event = 23)
		private void onAccountSwitchRequest(String sid) {
			XHHDLogger.getInstance().i("======切换账号======");
			// An account switch request is handled exactly like a logout, so the game returns to
			// its logged-out state.
			ApiCenterFuse.getInstance().onLogout();
		}

		/** 退出应用回调 */
		@Subscribe(event = 15)
		private void onExit(String desc) {
			// Order matters: the quit result is reported first, then the activity finishes, then
			// the process ends.
			ApiCenterFuse.getInstance().onSureQuitResult();
			activity.finish();
			System.exit(0);
		}

		/** 取消退出回调 */
		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			XHHDLogger.getInstance().i("======onExitCanceled======");
		}


		/** 创建订单回调 */
		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {
		    XHHDLogger.getInstance().i("pay succ");
			// Payment success is not taken from OrderInfo. Instead, queryPayResult is asked about
			// the stored param after the 8000 delay given to runOnMainThread.
			ApiCenterFuse.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					ApiCenterFuse.getInstance().queryPayResult(param);
				}
			}, 8000);
		}

		/** 用户退出支付回调 */
		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo orderInfo) {
		    XHHDLogger.getInstance().i("pay fail");
		    XHHDLogger.getInstance().i("pay fail getOrderAmount: " + orderInfo.getOrderAmount());
		    XHHDLogger.getInstance().i("pay fail getOrderId: " + orderInfo.getOrderId());
		    XHHDLogger.getInstance().i("pay fail getPayWay: " + orderInfo.getPayWay());
		    XHHDLogger.getInstance().i("pay fail getPayWayName: " + orderInfo.getPayWayName());
		    XHHDLogger.getInstance().i("pay fail toString: " + orderInfo.toString());
			// Leaving payment triggers the same query as success, only with a shorter delay of
			// 6000, because the order may still have been paid.
			ApiCenterFuse.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					ApiCenterFuse.getInstance().queryPayResult(param);
				}
			}, 6000);
		}
	};


	private XhhdAliGameSdk() {
	}

	/**
	 * INSTANCE is built once, when the holder class is first initialized, normally on the first
	 * call here.
	 */
	public static XhhdAliGameSdk getInstance() {
		return XianyuSDKInstance.INSTANCE;
	}

	public static class XianyuSDKInstance {
		private static final XhhdAliGameSdk INSTANCE = new XhhdAliGameSdk();
	}

	@Override
	protected void doParseChannelParams(XhhdParams params) {
		ali_game_id = params.getInt("ALI_GAME_ID");
		// Chooses landscape or portrait in initAli. Any value other than true gives portrait.
		isScreenLandscape = params.getBoolean("isScreenLandscape");
		ylKey = params.getString("yinli_key");
		XHHDLogger.getInstance().d("yinli_key.:" + ylKey);
		XHHDLogger.getInstance().d("ALI_GAME_ID" + ali_game_id);
	}

	@Override
	protected void doRequestPermission(Activity activity) {
	}

	@Override
	protected void doInitSdk(Activity activity) {
		XHHDLogger.getInstance().d("游戏的主act:" + activity);
		this.activity = activity;
		// Both fields point to the same activity. activity serves callbacks and reporting, and
		// mainactivity serves Gravity setup.
		this.mainactivity = activity;
		initAli();
	}

	private void initAli() {
		ParamInfo gameParamInfo = new ParamInfo();
		gameParamInfo.setGameId(ali_game_id); // 设置游戏 ID,必填项！
		if(isScreenLandscape){
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE); // 设置横屏
        } else {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT); // 设置竖屏
        }
        SDKParams sdkParams = new SDKParams(); // SDK 参数对象
        sdkParams.put("gameParams", gameParamInfo); // 传入 gameParamInfo 对象
        // Tells UCGameSdk that the game has not requested permissions itself, which matches the
        // empty doRequestPermission.
        sdkParams.put("game_had_request_permission",false);
        try {
        	isInit = true;
			UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
		} catch (AliLackActivityException e) {
			isInit = false;
			e.printStackTrace();
		}
        // The receiver is registered only if initSdk did not throw, so no events arrive after a
        // failed start.
        if(isInit){
        	UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
        }
        // The receiver is unregistered on destroy, so it cannot keep this singleton's callbacks
        // attached.
        ApiCenterFuse.getInstance().setActivityLifeCycle(new ActivityLifeCycleImpl() {
			
			@Override
			public void onDestroy() {
				if(isInit){
					UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
				}
			}
		});
        // Initialization is reported as finished here, right after initSdk returns, without
        // waiting for event 1.
        doInitFinish(true);
        // A background thread waits 2000 ms so TomatoAnalytics can assign a distinctId. It then
        // logs channel activation only if the id is non-empty. An empty id skips the report and is
        // not retried.
        new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					// 渠道激活数据打点 sdk初始化之后 distinctId才会有值 去检查一下
					String distinctId =  TomatoAnalytics.getInstance().getDistinctId();
					UploadBean uploadBean = DataCenterFuse.getInstance().getUploadBean();
					XHHDLogger.getInstance().d("distinctId：" + distinctId);
					if(!StringUtil.isStringEmpty(distinctId)){
						Ut.logFirstChannelInit(activity,uploadBean,true);
					}
				} catch (Exception e) {
					XHHDLogger.getInstance().d("logFirstChannelInitException：" + e);
					// Any exception, including an interrupted sleep, is logged and rethrown as
					// RuntimeException, which ends this thread.
					throw new RuntimeException(e);
				}
			}
		}).start();
	}

	@Override
	protected void doLoginSdk(Activity activity) {
		try {
			// Before init succeeds, login does nothing and no login event follows.
			if(isInit){
				UCGameSdk.defaultSdk().login(activity, null);}
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void doPaySdk(final Activity activity, final PayParams param) {
		// Stored before the UI-thread post, so the order callbacks can read it even if they fire
		// quickly.
		this.param = param;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The extension must be a JSON object. optString gives "" for a missing key, and a
				// parse error leaves all three values empty, yet the pay call still goes out. For
				// example, {"accountId":"a1","sign":"s"} gives accountId a1, sign s and notifyUrl
				// "".
				String extension = param.getExtension();
				String sign = "";
				String accountId = "";
				String notifyUrl = "";
				if (!TextUtils.isEmpty(extension)) {
					try {
						JSONObject exJson = new JSONObject(extension);
						accountId = exJson.optString("accountId");
						sign = exJson.optString("sign");
						notifyUrl = exJson.optString("notifyUrl");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				XHHDLogger.getInstance().i("doPaySDK[ sign: " + sign
						+ "; accountId = " + accountId + "; OrderID = "
						+ param.getOrderID() + "; Money = " + param.getMoney()
						+ "; notifyUrl = " + notifyUrl + "]");
				SDKParams sdkParams = new SDKParams(); // SDK 参数对象
	            // The same order ID goes out as both callbackInfo and cpOrderId.
	            sdkParams.put("callbackInfo", param.getOrderID());
	            sdkParams.put("notifyUrl", notifyUrl);
	            sdkParams.put("amount", param.getMoney());
	            sdkParams.put("cpOrderId", param.getOrderID());
	            sdkParams.put("accountId", accountId);
	            // The sign comes ready-made from the extension. This only declares it as MD5 and
	            // does not compute it here.
	            sdkParams.put("signType", "MD5");
	            sdkParams.put("sign", sign);
	            // Each failure is only logged, so no pay result is reported to the caller in these
	            // cases.
	            try {
	            	UCGameSdk.defaultSdk().pay(activity, sdkParams);
				} catch (IllegalArgumentException e) {
					XHHDLogger.getInstance().e("pay 传入参数错误异常处理 error:" + e.toString());
				} catch (AliNotInitException e) {
					XHHDLogger.getInstance().e("pay 未初始化或正在初始化时，异常处理 error:" + e.toString());
				} catch (AliLackActivityException e) {
					XHHDLogger.getInstance().e("pay activity为空，异常处理 error:" + e.toString());
				}
			}
		});
	}

	@Override
	protected void doSubmitExtraData(Activity activity, UserExtraData data) {
		SDKParams params = new SDKParams();
		params.put("roleId", data.getRoleID()); // 用户角色 id
		params.put("roleName", data.getRoleName()); // 用户角色名称
		// An empty level becomes "0", giving 0L, and "12" gives 12L. A non-numeric level throws
		// NumberFormatException here, outside the try block.
		params.put("roleLevel", Long.parseLong(
				StringUtil.isStringEmpty(data.getRoleLevel()) ? "0" : data.getRoleLevel())); // 用户角色等级
		// Creation time is always sent as 0, whatever the role data holds.
		params.put("roleCTime", 0); // 角色创建时间
		params.put("zoneId", data.getServerID()); // 所在游戏区组的 ID
		params.put("zoneName", data.getServerName()); // 游戏区组名
		try {
			if(isInit){
				UCGameSdk.defaultSdk().submitRoleData(activity, params);}
		} catch (IllegalArgumentException e) {
			XHHDLogger.getInstance().e("submitExtraData 传入参数错误异常处理 error:" + e.toString());
		} catch (AliNotInitException e) {
			XHHDLogger.getInstance().e("submitExtraData 未初始化或正在初始化时，异常处理 error:" + e.toString());
		} catch (AliLackActivityException e) {
			XHHDLogger.getInstance().e("submitExtraData activity为空，异常处理 error:" + e.toString());
		}
	}

	@Override
	protected boolean doSwitchLogin(Activity activity) {
		// Returns false, so there is no direct switch. Switching comes in as event 23 and is
		// treated as a logout.
		return false;
	}

	@Override
	protected boolean doExitSdk(Activity activity) {
		// Always returns true. The actual quit happens later in the exit event (15), and a cancel
		// only logs.
		try {
			if(isInit){
				UCGameSdk.defaultSdk().exit(activity, null);}
		} catch (AliNotInitException e) {
			XHHDLogger.getInstance().e("logout 未初始化或正在初始化时，异常处理 error:" + e.toString());
		} catch (AliLackActivityException e) {
			XHHDLogger.getInstance().e("logout activity为空，异常处理 error:" + e.toString());
		}
		return true;
	}

	@Override
	protected boolean doLogoutSdk(Activity activity) {
		try {
			// The logout outcome arrives through events 13 and 14, and true is returned in every
			// case.
			if(isInit){
				UCGameSdk.defaultSdk().logout(activity, null);}
		} catch (AliNotInitException e) {
			XHHDLogger.getInstance().e("logout 未初始化或正在初始化时，异常处理 error:" + e.toString());
		} catch (AliLackActivityException e) {
			XHHDLogger.getInstance().e("logout activity为空，异常处理 error:" + e.toString());
		}
		return true;
	}

	public void initGravity(){
		// The key must have more than 5 characters: "abcdef" starts Gravity, while "abcde" only
		// logs the failure.
		if (ylKey.length()>5) {
			Log.d("gravity", "引力初始化成功");
			XHHDLogger.getInstance().d("引力初始化成功");
			GEConfig config = GEConfig.getInstance(mainactivity, ylKey);
			final GravityEngineSDK gravityEngineSDKInstance = GravityEngineSDK.setupAndStart(config);

			// The listener runs on the merged login result. It needs the UserToken to pick the
			// Gravity initialization path.
			ApiCenterFuse.getInstance().setMergeLoginListener(new MergeLoginImpl() {
				@Override
				public void onLoginResult(UserToken bean) {
					if (bean != null) {

						String channel = "base_channel"; // 归因渠道类型
						if (ylKey.length() > 5) {
							// A positive create_time marks a returning user, initialized with
							// history data (company, create_time). Otherwise the user is
							// initialized as new. Both paths log in with the suid on success.
							if (bean.create_time > 0) {
								gravityEngineSDKInstance.initializeWithHistoryUserInfo(ylKey,bean.getSuid(), bean.getUsername(), channel, new InitializeCallback() {
											@Override
											public void onSuccess(JSONObject responseJson, JSONObject initializeBody) {
												XHHDLogger.getInstance().d("引力用户非首次登录成功");
												Log.d("gravity","引力用户非首次登录成功");
												gravityEngineSDKInstance.login(bean.getSuid());
											}
											@Override
											public void onFailed(String errorMsg, JSONObject initializeBody) {
												Log.d("gravity","引力用户非首次登录失败");
											}
										},true,bean.company,bean.create_time);
							} else {
								gravityEngineSDKInstance.initialize(ylKey,bean.getSuid(), bean.getUsername(), channel, new InitializeCallback() {
									@Override
									public void onSuccess(JSONObject responseJson, JSONObject initializeBody) {
										Log.d("gravity","引力用户首次登录成功");
										gravityEngineSDKInstance.login(bean.getSuid());
									}
									@Override
									public void onFailed(String errorMsg, JSONObject initializeBody) {
										Log.d("gravity","引力用户首次登录失败");
									}
								},true);
							}
						}
					}
				}
				@Override
				public void onLoginFail(String err) {
					XHHDLogger.getInstance().d("err" + err);
				}
			});
		}else{
			XHHDLogger.getInstance().d("引力初始化失败");
		}
	}
}
