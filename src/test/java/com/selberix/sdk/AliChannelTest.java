/*
 * Checks the UC channel's user and pay plug-ins by reading each outcome back from the logs
 * Robolectric captures under the tags UCGameSdk, GravityEngineSDK and XHHD. setUp inits the
 * framework, builds fresh plug-ins, inits them, logs out of UC and then clears the log, so each
 * test sees only its own calls. UCGameSdk answers by posting to the main looper, and the plug-ins
 * schedule delayed work there. A check made before idle or idleFor therefore sees only what ran
 * synchronously, while UCGameSdk.post delivers an event at once.
 */
package com.selberix.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.gundam.sdk.shell.open.OrderInfo;
import cn.uc.gamesdk.UCGameSdk;

import com.xhhd.gamesdk.ApiCenterFuse;
import com.xhhd.gamesdk.bean.UserExtraData;
import com.xhhd.gamesdk.channel.XhhdParams;
import com.xhhd.gamesdk.zoo.PayParams;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AliChannelTest {
	private Activity activity;
	private XhhdAliGameUser user;
	private XhhdAliGamePay pay;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		start(activity, "true", "gravity-key");
		// A new UC session for each test.
		user.logout();
		idle();
		// Drops the init and logout lines so each test's checks see only what that test does.
		ShadowLog.reset();
	}

	/** Does the framework's part: init with the activity and parameters, then the plug-ins. */
	private void start(Activity activity, String landscape, String gravityKey) {
		XhhdParams params = new XhhdParams();
		params.put("ALI_GAME_ID", "4242");
		params.put("isScreenLandscape", landscape);
		params.put("yinli_key", gravityKey);
		params.put("supportedMethods", "login,logout");
		// Must run before the plug-ins are constructed, because AbstractXhhdUser reads
		// supportedMethods from these parameters when it is created.
		ApiCenterFuse.getInstance().init(activity, params);
		user = new XhhdAliGameUser();
		pay = new XhhdAliGamePay(activity);
		user.init();
		// Delivers the init answer that UC posted; initPassesGameIdAndOrientationAndReportsSuccess
		// expects it to end in "init result true".
		idle();
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	private static void idleFor(long ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	/** The rest of the first message of tag that starts with prefix. */
	private static String after(String tag, String prefix) {
		// Gives null when no message matches. For the log "session uc-sid-3" and the prefix
		// "session ", it gives "uc-sid-3".
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(prefix))
				.map(item -> item.msg.substring(prefix.length())).findFirst().orElse(null);
	}

	@Test
	public void initPassesGameIdAndOrientationAndReportsSuccess() {
		start(activity, "false", "gravity-key");
		assertTrue(logged("UCGameSdk", "ParamInfo{gameId=4242, orientation=PORTRAIT}"));
		start(activity, "true", "gravity-key");
		assertTrue(logged("UCGameSdk", "ParamInfo{gameId=4242, orientation=LANDSCAPE}"));
		assertTrue(logged("XHHD", "init result true"));
	}

	@Test
	public void loginHandsSidOnAndStartsGravityForTheUser() {
		user.login();
		idle();
		String sid = after("UCGameSdk", "session ");
		// Expected to be 0 because this is the first login of a fresh sid: BaseXhhdChannelSdk
		// stores a sid's first login time and reports 0 until one has been stored.
		assertEquals("0", after("XHHD", "channel login " + sid + " create_time="));
		assertTrue(logged("GravityEngineSDK", "initialize [gravity-key, " + sid + ", "));
		assertTrue(logged("GravityEngineSDK", "login " + sid));
		assertTrue(logged("XHHD", "logFirstChannelRegister"));
	}

	@Test
	public void secondLoginInTheSessionTakesTheReturningUserPath() {
		user.login();
		idle();
		String sid = after("UCGameSdk", "session ");
		ShadowLog.reset();
		user.login();
		idle();
		String createTime = after("XHHD", "channel login " + sid + " create_time=");
		// The same sid logs in again, since UC keeps it until logout, so create_time is the time
		// stored at the first login.
		assertTrue(Long.parseLong(createTime) > 0);
		assertTrue(logged("GravityEngineSDK", "initializeWithHistoryUserInfo [gravity-key, " + sid + ", "));
		// Arrays.toString puts createTime last, before the closing bracket, so this checks that it
		// was passed on unchanged.
		assertTrue(logged("GravityEngineSDK", ", " + createTime + "]"));
		assertTrue(logged("GravityEngineSDK", "login " + sid));
	}

	@Test
	public void shortGravityKeyLeavesGravityOff() {
		// A five-character key; the login is expected to go through with no Gravity call of any
		// kind.
		start(activity, "true", "abcde");
		user.login();
		idle();
		assertTrue(logged("XHHD", "channel login "));
		assertTrue(ShadowLog.getLogsForTag("GravityEngineSDK").isEmpty());
	}

	@Test
	public void paySendsOrderAndQueriesItSixSecondsAfterTheUserLeaves() {
		pay.pay(new PayParams("order-7", 600, "{\"accountId\":\"acc\",\"sign\":\"sg\",\"notifyUrl\":\"https://n\"}"));
		idle();
		String sent = after("UCGameSdk", "pay ");
		for (String entry : new String[] {"callbackInfo=order-7", "cpOrderId=order-7", "amount=600",
				"signType=MD5", "accountId=acc", "sign=sg", "notifyUrl=https://n"}) {
			assertTrue(entry, sent.contains(entry));
		}
		// The pay answer ran in the idle above. At 5999 ms there is no query yet, and one more
		// millisecond brings it, so the delay is exactly 6000 ms.
		idleFor(5999);
		assertFalse(logged("XHHD", "queryPayResult"));
		idleFor(1);
		assertTrue(logged("XHHD", "queryPayResult order-7"));
	}

	@Test
	public void paidOrderIsQueriedEightSecondsLater() {
		pay.pay(new PayParams("order-8", 100, null));
		idle();
		// Runs the query scheduled by the pay answer; the reset below then clears it.
		idleFor(6000);
		ShadowLog.reset();
		// Delivered at once, without the looper, to the plug-in's receiver for this event, with an
		// order for the same id.
		UCGameSdk.defaultSdk().post(7, new OrderInfo("order-8", 100, 1, "alipay"));
		// No query at 6000 ms and one at 8000 ms, unlike the 6000 ms of the test above.
		idleFor(6000);
		assertFalse(logged("XHHD", "queryPayResult"));
		idleFor(2000);
		assertTrue(logged("XHHD", "queryPayResult order-8"));
	}

	@Test
	public void extensionThatIsNotJsonLeavesAccountSignAndNotifyUrlEmpty() {
		pay.pay(new PayParams("order-9", 100, "not json"));
		idle();
		// The order id and money still pass through; only the fields read from the extension stay
		// empty.
		assertTrue(logged("XHHD", "sign: ; accountId = ; OrderID = order-9; Money = 100; notifyUrl = ]"));
	}

	@Test
	public void roleDataReachesUcWithLevelAsNumber() {
		// "012" is expected to arrive as 12 and roleCTime as 0. No idle is needed, because UC logs
		// submitRoleData as soon as it is called.
		user.submitExtraData(new UserExtraData("r1", "Hero", "012", "s1", "Zone 1"));
		String sent = after("UCGameSdk", "submitRoleData ");
		for (String entry : new String[] {"roleId=r1", "roleName=Hero", "roleLevel=12", "roleCTime=0",
				"zoneId=s1", "zoneName=Zone 1"}) {
			assertTrue(entry, sent.contains(entry));
		}
		ShadowLog.reset();
		// An empty level is expected to reach UC as 0 rather than fail.
		user.submitExtraData(new UserExtraData("r1", "Hero", "", "s1", "Zone 1"));
		assertTrue(logged("UCGameSdk", "roleLevel=0"));
	}

	@Test
	public void logoutReachesFrameworkAfterUcLogout() {
		user.logout();
		assertTrue(logged("UCGameSdk", "logout"));
		// UC's logout answer is still queued on the main looper at this point.
		assertFalse(logged("XHHD", "onLogout"));
		idle();
		assertTrue(logged("XHHD", "onLogout"));
	}

	@Test
	public void switchAccountEventReachesFrameworkAsLogout() {
		user.switchLogin();
		idle();
		// The plug-in is expected to make no UC call for a switch and only to wait for UC's event.
		assertTrue(ShadowLog.getLogsForTag("UCGameSdk").isEmpty());
		assertFalse(logged("XHHD", "onLogout"));
		UCGameSdk.defaultSdk().post(23, "uc-sid-new");
		assertTrue(logged("XHHD", "onLogout"));
	}

	@Test
	public void confirmedExitReportsQuitFinishesActivityAndEndsProcess() {
		SecurityManager old = System.getSecurityManager();
		// Allows every permission check but turns System.exit into a SecurityException that
		// carries the status, so the test sees the exit instead of the JVM ending.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			user.exit();
			// The exit answer runs during idle and the exception surfaces from it; UCGameSdk.post
			// rethrows a receiver's runtime exception unwrapped.
			SecurityException exit = assertThrows(SecurityException.class, AliChannelTest::idle);
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		assertTrue(logged("XHHD", "onSureQuitResult"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void supportedMethodsComeFromParameters() {
		assertTrue(user.isSupportMethod("login"));
		assertFalse(user.isSupportMethod("showAccountManage"));
		assertTrue(pay.isSupportMethod("pay"));
	}

	@Test
	public void destroyedActivityStopsUcEvents() {
		// Forwards to the life-cycle listener the plug-in registered; after that, a UC event is
		// expected to reach no receiver.
		ApiCenterFuse.getInstance().onDestroy();
		UCGameSdk.defaultSdk().post(23, "uc-sid-new");
		assertFalse(logged("XHHD", "onLogout"));
	}

	@Test
	public void failedInitSkipsLoginRoleDataLogoutAndExit() {
		// With no activity, UC's initSdk throws, and ApiCenterFuse hands a null activity to each
		// later call.
		start(null, "true", "gravity-key");
		ShadowLog.reset();
		user.login();
		user.submitExtraData(new UserExtraData("r1", "Hero", "1", "s1", "Zone 1"));
		user.logout();
		user.exit();
		idle();
		// UCGameSdk.check logs before it checks anything, so an empty log means none of the four
		// calls reached UC at all.
		assertTrue(ShadowLog.getLogsForTag("UCGameSdk").isEmpty());
	}
}
