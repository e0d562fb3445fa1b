package com.cyveno.android.ssefc2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cyveno.android.ssefc2.pub.SystemInfo;
import com.cyveno.android.ssefc2.quotes.ui.HomepageActivity;
import com.cyveno.android.ssefc2.quotes.ui.LoginActivity;
import com.cyveno.android.ssefc2.trade.agent.FutureTradeService;
import com.cyveno.android.ssefc2.trade.agent.HttpWorker;
import com.cyveno.android.ssefc2.trade.agent.SocketWorker;
import com.cyveno.android.ssefc2.trade.ui.LoginNoticeActivity;
import com.cyveno.android.ssefc2.trade.ui.TradeActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import stubs.quote.QuoteServer;
import stubs.trade.TradeServer;
import stubs.trade.TradeState;

/**
 * Shared by the tests: the stand-in servers, started once,
 * and a wait that keeps the main looper running while the app's threads work.
 */
public final class AppTestSupport {

	public static QuoteServer quoteServer;
	public static TradeServer tradeServer;

	/** AppStart sets it: the stand-ins then take the ports of assets/server.properties, as the app reads them. */
	public static boolean settingsPorts;

	/**
	 * Starts the stand-ins once per JVM. Tests take free ports (several builds may run at once) and
	 * point SystemInfo's settings at them.
	 */
	public static synchronized void startServers() throws Exception {
		retireEarlierStart();
		if (quoteServer == null) {
			Properties settings = new Properties();
			try (FileInputStream in = new FileInputStream("src/main/assets/server.properties")) {
				settings.load(in);
			}
			int http = Integer.parseInt(settings.getProperty("QUOTE_HTTP_SERVER").split(":")[1]);
			int socket = Integer.parseInt(settings.getProperty("QUOTE_SOCKET_PORT"));
			int trade = Integer.parseInt(settings.getProperty("TRADE_SOCKET_PORT"));
			if (!settingsPorts) {
				http = freePort();
				socket = freePort();
				trade = freePort();
				SystemInfo.QUOTE_HTTP_SERVER = "127.0.0.1:" + http;
				SystemInfo.QUOTE_SOCKET_IP = SystemInfo.TRADE_SOCKET_IP = "127.0.0.1";
				SystemInfo.QUOTE_SOCKET_PORT = String.valueOf(socket);
				SystemInfo.TRADE_SOCKET_PORT = String.valueOf(trade);
				SystemInfo.UPDATE_URL = "http://" + SystemInfo.QUOTE_HTTP_SERVER + "/mobileApp/liveupdate/update_Android";
				SystemInfo.HRLP_URL = "http://" + SystemInfo.QUOTE_HTTP_SERVER + "/mobileApp/web/help/help.html";
			}
			quoteServer = new QuoteServer(http, socket);
			quoteServer.start();
			tradeServer = new TradeServer(trade);
			tradeServer.start();
		}
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	private static Activity startedScreen;

	/**
	 * An earlier test's app keeps its quote socket and threads in this JVM: its pushes must not reach
	 * its screens, whose redraws would run on this test's looper against this test's FQApp.instance.
	 */
	private static void retireEarlierStart() {
		FQApp earlier = FQApp.instance;
		if (earlier != null && earlier != RuntimeEnvironment.getApplication()) {
			((Vector<?>) ReflectionHelpers.getField(earlier, "realTimeDataListeners")).clear();
			if (startedScreen != null && startedScreen.getWindow().getDecorView().getViewRootImpl() != null) {
				Object root = startedScreen.getWindow().getDecorView().getViewRootImpl();
				// Its pending traversal's barrier was posted to the looper of the earlier test: never remove it.
				ReflectionHelpers.setField(root, "mTraversalScheduled", false);
				ReflectionHelpers.callInstanceMethod(root, "die", ReflectionHelpers.ClassParameter.from(boolean.class, true));
			}
			startedScreen = null;
		}
	}

	/**
	 * Starts the launcher as Android does, waits until it opens another screen and starts that one.
	 * Once per test: the app logs in to the quote server once per process (FQApp.init).
	 */
	public static Activity startFromLauncher() throws Exception {
		retireTrade();
		startServers();
		ShadowActivity login = shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get());
		waitFor("the launcher to open the next screen", () -> login.peekNextStartedActivity() != null);
		Intent next = login.getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		startedScreen = screen;
		return screen;
	}

	/** From the launcher to the home screen, with the price board as its current tab. */
	public static HomepageActivity startToHome() throws Exception {
		return (HomepageActivity) startFromLauncher();
	}

	/**
	 * Leaves nothing of an earlier trade login, as a new process would not have it: its More view, the
	 * trade agent's listeners (earlier tests' screens), its reader and heartbeat threads.
	 */
	public static void retireTrade() {
		ReflectionHelpers.setStaticField(TradeActivity.class, "more", null);
		for (Field f : HttpWorker.class.getDeclaredFields())
			if (f.getType() == Vector.class)
				((Vector<?>) ReflectionHelpers.getField(HttpWorker.getHttpWorkerInstance(), f.getName())).clear();
		Thread reader = ReflectionHelpers.getStaticField(FutureTradeService.class, "thread"), heart = SocketWorker.sendHeart;
		if (reader != null) {
			FutureTradeService.stopGetThread();
			if (heart != null)
				heart.interrupt();
			waitFor("the reader and heartbeat to end", () -> !reader.isAlive() && (heart == null || !heart.isAlive()));
		}
	}

	/**
	 * From the start through the price board's trade button, the login as test01/123456 and the notice to
	 * the trade screen (its order view showing); returns the trade tab's activity.
	 */
	public static TradeActivity loginTrade() throws Exception {
		HomepageActivity home = startToHome();
		String old = SocketWorker.getSocketWorkerInstance().getPrivate_key();
		home.getLocalActivityManager().getCurrentActivity().findViewById(R.id.to_trade).performClick();
		waitFor("the trade tab", () -> home.getLocalActivityManager().getCurrentActivity() instanceof TradeActivity);
		TradeActivity trade = (TradeActivity) home.getLocalActivityManager().getCurrentActivity();
		waitFor("a key", () -> !SocketWorker.getSocketWorkerInstance().getPrivate_key().matches("|" + old));
		EditText name = trade.findViewById(R.id.userName);
		shadowOf(trade).setCurrentFocus(name);
		name.setText("test01");
		((EditText) trade.findViewById(R.id.userPwd)).setText("123456");
		trade.findViewById(R.id.loginButton).performClick();
		Intent[] notice = new Intent[1];
		waitFor("the notice", () -> (notice[0] = shadowOf(trade).getNextStartedActivity()) != null);
		LoginNoticeActivity n = Robolectric.buildActivity(LoginNoticeActivity.class, notice[0]).setup().get();
		n.findViewById(R.id.agree_notice).performClick();
		shadowOf(trade).receiveResult(notice[0], shadowOf(n).getResultCode(), null);
		shadowOf(Looper.getMainLooper()).idle();
		return trade;
	}

	/** test01's books as the stand-in opens them: no orders, deals, positions or applications, the opening balance. */
	public static TradeState.Account freshBooks() throws Exception {
		startServers();
		TradeState.Account a = tradeServer.state.accounts.get("test01");
		synchronized (tradeServer.state) {
			for (Field f : TradeState.Account.class.getFields())
				if (f.getType() == List.class)
					((List<?>) f.get(a)).clear();
			a.funds.in = a.funds.out = a.funds.fee = a.funds.deposit = a.funds.frzOrder = a.funds.closeProfit = a.funds.floatProfit = 0;
		}
		return a;
	}

	/** Ends a screen as Android does once it has gone; whether the trade agent still holds it then. */
	public static boolean listensOnceDestroyed(Activity screen) {
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
		return listens(screen);
	}

	/** Whether one of the trade agent's listener lists holds the object. */
	public static boolean listens(Object o) {
		for (Field f : HttpWorker.class.getDeclaredFields())
			if (f.getType() == Vector.class && ((Vector<?>) ReflectionHelpers.getField(HttpWorker.getHttpWorkerInstance(), f.getName())).contains(o))
				return true;
		return false;
	}

	/** Runs the main looper until the condition holds; fails after 20 s. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private AppTestSupport() {
	}
}
