/*
 * Covers the trade tab reached from the price board: login checks and refusals, the notice screen,
 * the More menu, logout, kick-out by a second login, the heartbeat and the password screens.
 * openTrade starts the app at home, taps the trade button, and waits until SocketWorker holds a
 * fresh non-empty key; it sets home and trade, which every helper after it uses. The login helpers
 * type into the login view and wait for either a toast or the notice intent. The notice screen is
 * built by hand and its result handed back to the trade view. Tests that log out read the key
 * first and then wait for a different one.
 */
package com.cyveno.android.ssefc2.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.pub.SystemInfo;
import com.cyveno.android.ssefc2.quotes.ui.HomepageActivity;
import com.cyveno.android.ssefc2.trade.agent.FutureMessageBuilder;
import com.cyveno.android.ssefc2.trade.agent.SocketWorker;
import com.cyveno.android.ssefc2.trade.agent.TradeAgentFactory;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeUser;
import com.cyveno.android.ssefc2.utils.DESUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The trade tab from the price board's trade button: login, notice, trade screen, session. */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

	private HomepageActivity home;
	private TradeActivity trade;

	@Test
	public void rightPairLogsInThroughTheNoticeToTheTradeScreenAndItsMoreView() throws Exception {
		openTrade();
		Intent notice = login("test01", "123456");
		LoginNoticeActivity n = Robolectric.buildActivity(LoginNoticeActivity.class, notice).setup().get();
		// The notice page comes from a bundled asset file.
		assertEquals("file:///android_asset/jyxz.html", shadowOf((WebView) n.findViewById(R.id.web)).getLastLoadedUrl());
		n.findViewById(R.id.agree_notice).performClick();
		shadowOf(trade).receiveResult(notice, shadowOf(n).getResultCode(), null);

		assertTrue(trade.findViewById(R.id.TradeTopOptionView).isShown());
		// After login the shared trade data holds the server's six contracts and the account's
		// associator number.
		assertEquals(6, FutureTradeData.getFutureTradeDataInstance().getFutureTradeContractList().size());
		assertEquals("100001", FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_no());
		assertEquals("更多", ((TextView) trade.findViewById(R.id.tradeFundQueryButton).findViewById(R.id.content)).getText().toString());
		tap(R.id.tradeFundQueryButton);
		for (int id : new int[] { R.id.moretoquteos, R.id.cjhb, R.id.moretofund, R.id.cjcx, R.id.wjs, R.id.condition,
				R.id.checkfullstop, R.id.xhbz, R.id.fpgl, R.id.zdcx, R.id.setting, R.id.exittrade })
			assertTrue(trade.findViewById(id).isShown());
		tap(R.id.moretoquteos);
		// The quotes entry switches the home tabs back to the first tab.
		assertEquals(0, home.getTabHost().getCurrentTab());
	}

	@Test
	public void refusingTheNoticeLogsOut() throws Exception {
		openTrade();
		Intent notice = login("test01", "123456");
		LoginNoticeActivity n = Robolectric.buildActivity(LoginNoticeActivity.class, notice).setup().get();
		n.findViewById(R.id.refuse_notice).performClick();
		// Read before the result reaches the trade view, so waitForKey sees a key issued after the
		// refusal.
		String key = key();
		shadowOf(trade).receiveResult(notice, shadowOf(n).getResultCode(), null);
		assertLoginView();
		waitForKey(key);
	}

	@Test
	public void appChecksAndTheServersMessageRefuseALogin() throws Exception {
		openTrade();
		login("", "123456", "密码或用户名不能为空");
		login("test01", "12345", "密码长度不能小于6位");
		login("test01", "654321", "用户名或密码错误");
		// After all three refusals, the login status is 0 and the saved name is empty.
		assertEquals(0, TradeAgentFactory.getTradeAgent().getAgentInfo().getLoginStatus());
		assertEquals("", trade.getSharedPreferences("user_info", 0).getString("name", null));
	}

	@Test
	public void exitFromMoreReturnsToTheLoginViewWithTheRememberedName() throws Exception {
		openTrade();
		((CheckBox) trade.findViewById(R.id.checkUsername)).setChecked(true);
		toTradeScreen();
		tap(R.id.tradeFundQueryButton);
		tap(R.id.exittrade);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出系统吗？", shadowOf(ask).getMessage().toString());
		String key = key();
		// The key is read before confirming exit, so the wait that follows proves a new
		// connection.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertLoginView();
		assertEquals("test01", ((EditText) trade.findViewById(R.id.userName)).getText().toString());
		// The remember box was checked before login, so the name and the box both come back after
		// exit.
		assertTrue(((CheckBox) trade.findViewById(R.id.checkUsername)).isChecked());
		assertEquals(0, home.getTabHost().getCurrentTab());
		waitForKey(key);
	}

	@Test
	public void aLoginElsewhereKicksTheUserOutWithTheServersMessage() throws Exception {
		openTrade();
		toTradeScreen();
		// Opens a second raw connection and logs in as test01 from it. It reads a length-prefixed
		// UTF-8 greeting, takes the key after its last "><", encrypts the login request with it,
		// and writes it length-prefixed.
		try (Socket s = new Socket(SystemInfo.TRADE_SOCKET_IP, Integer.parseInt(SystemInfo.TRADE_SOCKET_PORT))) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			String init = new String(in.readNBytes(in.readInt()), "UTF-8");
			FutureTradeUser u = new FutureTradeUser();
			u.setUserName("test01");
			u.setPassWord("123456");
			byte[] msg = DESUtil.doWork(FutureMessageBuilder.buildLoginRequestMsg(1, u), init.substring(init.lastIndexOf("><") + 2), 0).getBytes();
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			out.writeInt(msg.length);
			out.write(msg);
			// Reads the reply's length so the server has handled the login before the socket
			// closes.
			in.readInt();
		}
		// The server's message to the first connection reaches the app as an alert dialog.
		AppTestSupport.waitFor("the kick-out message", () -> "您的账号已在其他地方登录".equals(
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertLoginView();
	}

	@Test
	public void theHeartbeatIsAnsweredAndTheLinkKept() throws Exception {
		openTrade();
		toTradeScreen();
		Socket link = SocketWorker.socket;
		long start = System.currentTimeMillis();
		// Waits about eleven seconds unless the link closes first, then checks that the same
		// socket is still open and logged in.
		AppTestSupport.waitFor("the first heartbeat check", () -> link.isClosed() || System.currentTimeMillis() - start > 11000);
		assertSame(link, SocketWorker.socket);
		assertTrue(link.isConnected() && !link.isClosed());
		assertEquals(1, TradeAgentFactory.getTradeAgent().getAgentInfo().getLoginStatus());
		assertTrue(trade.findViewById(R.id.TradeTopOptionView).isShown());
	}

	@Test
	public void theLoginProblemPageOpens() throws Exception {
		openTrade();
		trade.findViewById(R.id.login_question).performClick();
		LoginQuestionActivity q = Robolectric.buildActivity(LoginQuestionActivity.class, shadowOf(trade).getNextStartedActivity()).setup().get();
		assertEquals("http://res.trade.example/file/guest/LoginingProblem.html", shadowOf((WebView) q.findViewById(R.id.web)).getLastLoadedUrl());
		q.findViewById(R.id.login_faihui).performClick();
		assertTrue(q.isFinishing());
	}

	@Test
	public void aChangedLoginPasswordReplacesTheOldOne() throws Exception {
		openTrade();
		trade.findViewById(R.id.update_pwd).performClick();
		TradeSettingChangePasswordActivity c = Robolectric.buildActivity(TradeSettingChangePasswordActivity.class,
				shadowOf(trade).getNextStartedActivity()).setup().get();
		((EditText) c.findViewById(R.id.user_name)).setText("test01");
		((EditText) c.findViewById(R.id.primary_passowrd)).setText("123456");
		((EditText) c.findViewById(R.id.new_password)).setText("112233");
		((EditText) c.findViewById(R.id.re_password)).setText("112233");
		try {
			c.findViewById(R.id.setting_changepassword_confirm).performClick();
			AppTestSupport.waitFor("the change", c::isFinishing);
			assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
			assertFalse(AppTestSupport.listensOnceDestroyed(c));
			login("test01", "123456", "用户名或密码错误");
			assertNotNull(login("test01", "112233"));
		} finally {
			// Runs even on failure, so the other tests can still log in with the old password.
			AppTestSupport.tradeServer.state.accounts.get("test01").pwd = "123456";
		}
	}

	/** From the start to the price board's trade button, until the login view has its key. */
	private void openTrade() throws Exception {
		home = AppTestSupport.startToHome();
		String old = key();
		home.getLocalActivityManager().getCurrentActivity().findViewById(R.id.to_trade).performClick();
		// The trade tab loads as the home screen's current local activity.
		AppTestSupport.waitFor("the trade tab", () -> home.getLocalActivityManager().getCurrentActivity() instanceof TradeActivity);
		trade = (TradeActivity) home.getLocalActivityManager().getCurrentActivity();
		waitForKey(old);
	}

	private static String key() {
		return SocketWorker.getSocketWorkerInstance().getPrivate_key();
	}

	private static void waitForKey(String old) {
		// A key counts as new only if it is non-empty and differs from the one read before.
		AppTestSupport.waitFor("a new key", () -> !key().equals("") && !key().equals(old));
	}

	private void type(String name, String pwd) {
		EditText n = trade.findViewById(R.id.userName);
		// Gives the name field focus before typing, as a user tap would.
		shadowOf(trade).setCurrentFocus(n);
		n.setText(name);
		((EditText) trade.findViewById(R.id.userPwd)).setText(pwd);
		trade.findViewById(R.id.loginButton).performClick();
	}

	private void login(String name, String pwd, String refusal) {
		// Clears older toasts so a stale message cannot satisfy the wait.
		ShadowToast.reset();
		type(name, pwd);
		AppTestSupport.waitFor(refusal, () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in and returns the notice screen's intent once the login data has arrived. */
	private Intent login(String name, String pwd) {
		type(name, pwd);
		Intent[] next = new Intent[1];
		// The one-slot array lets the lambda keep the intent it found.
		AppTestSupport.waitFor("the notice", () -> (next[0] = shadowOf(trade).getNextStartedActivity()) != null);
		assertEquals(LoginNoticeActivity.class.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	private void toTradeScreen() {
		Intent notice = login("test01", "123456");
		LoginNoticeActivity n = Robolectric.buildActivity(LoginNoticeActivity.class, notice).setup().get();
		n.findViewById(R.id.agree_notice).performClick();
		shadowOf(trade).receiveResult(notice, shadowOf(n).getResultCode(), null);
		// The trade screen counts as up once its top option view exists.
		AppTestSupport.waitFor("the trade screen", () -> trade.findViewById(R.id.TradeTopOptionView) != null);
	}

	private void tap(int id) {
		trade.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertLoginView() {
		// The login view counts as back once its login button exists; the login status must then
		// be 0.
		AppTestSupport.waitFor("the login view", () -> trade.findViewById(R.id.loginButton) != null);
		assertEquals(0, TradeAgentFactory.getTradeAgent().getAgentInfo().getLoginStatus());
	}
}
