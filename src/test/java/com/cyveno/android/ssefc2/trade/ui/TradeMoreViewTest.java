/*
 * Checks the entries of the trade screen's More view: settings saved in one settings activity and
 * read back by a fresh one, by the order screen and by fill notifications; member info taken from
 * the login account; the bills screen and its way back; and server pushes turned into
 * notifications or a dialog and listed in TradeReturnActivity. Each test logs in through toMore,
 * presses buttons with tap, builds the activities a screen starts with started, and waits on
 * notifications with posted.
 */
package com.cyveno.android.ssefc2.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeData;
import com.cyveno.android.ssefc2.trade.mode.FutureTradeLoginAccout;
import com.cyveno.android.ssefc2.trade.mode.TradeReturn;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.trade.TradeState;

/** The trade screen's More entries: settings, member info, bills, and the pushes listed in 成交回报. */
@RunWith(RobolectricTestRunner.class)
public class TradeMoreViewTest {

	/**
	 * The logged-in activity; taps and started-activity lookups go through it.
	 */
	private TradeActivity trade;

	@Test
	public void settingsAreSavedAndReadBackByTheOrderScreenAndTheNotifications() throws Exception {
		toMore();
		tap(R.id.setting);
		// All five options start checked.
		TradeSetting1Activity s = started(trade, TradeSetting1Activity.class);
		for (int id : new int[] { R.id.xiadan_before_confirm, R.id.chedan_before_confirm, R.id.sound_inform, R.id.start_end_confirm,
				R.id.matching_confirm })
			assertTrue(((CheckBox) s.findViewById(id)).isChecked());
		// Turning sound off flips inform_txt to 关; the xiadan confirm is turned off as well.
		s.findViewById(R.id.sound_inform).performClick();
		s.findViewById(R.id.xiadan_before_confirm).performClick();
		assertEquals("关", text(s, R.id.inform_txt));
		s.findViewById(R.id.setting_back).performClick();
		assertTrue(s.isFinishing());

		// A new instance reads the saved choices: the two turned off stay off, and chedan stays
		// on.
		TradeSetting1Activity again = Robolectric.buildActivity(TradeSetting1Activity.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.sound_inform)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.xiadan_before_confirm)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.chedan_before_confirm)).isChecked());
		// the order screen sends an order without asking, and its fill's notification vibrates
		tap(R.id.tradeCommissionButton);
		TradeCommissionView view = trade.findViewById(R.id.TradeCommissionView);
		view.findViewById(R.id.contractId).performClick();
		TradeChooseContractActivity c = started(trade, TradeChooseContractActivity.class);
		ListView contracts = c.findViewById(R.id.contractIdList);
		// Picks the first contract in the chooser by its title.
		for (int i = 0; i < contracts.getAdapter().getCount(); i++)
			if (AppTestSupport.tradeServer.state.contracts.get(0).id.equals(((Map<?, ?>) contracts.getAdapter().getItem(i)).get("title")))
				shadowOf(contracts).performItemClick(i);
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) view.findViewById(R.id.priceText)).setText("600.00");
		((EditText) view.findViewById(R.id.amountText)).setText("1");
		// With the order confirm off, pressing buyorsell sends the order at once and no new dialog
		// appears.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		view.findViewById(R.id.buyorsell).performClick();
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		AppTestSupport.waitFor("the fill", () -> "委托成功,已全部成交".equals(ShadowToast.getTextOfLatestToast()));
		// Sound is off, so the fill notification vibrates instead.
		assertEquals(Notification.DEFAULT_VIBRATE, posted(1, null).defaults);
	}

	@Test
	public void memberInfoShowsTheAccountFromAssoInfo() throws Exception {
		toMore();
		tap(R.id.setting);
		TradeSetting1Activity s = started(trade, TradeSetting1Activity.class);
		// Kept so that the new login account object written by the asso_info reply can be detected
		// by identity.
		FutureTradeLoginAccout before = FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout();
		s.findViewById(R.id.trade_setting_infomationsearch).performClick();
		TradeSettingInformationSearchActivity info = started(s, TradeSettingInformationSearchActivity.class);
		TradeState.Account a = account();
		assertEquals(a.clientId, text(info, R.id.member_no));
		assertEquals(a.fullName, text(info, R.id.full_name));
		assertEquals("李华", text(info, R.id.contact_person));
		assertEquals("010-65000000", text(info, R.id.contact_person_phone));
		assertEquals(a.bankName, text(info, R.id.account_bank));
		assertEquals(a.bankAccount, text(info, R.id.account_bank_no));
		AppTestSupport.waitFor("the asso_info reply", () -> FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout() != before);
		assertEquals(a.clientId, FutureTradeData.getFutureTradeDataInstance().getFutureTradeLoginAccout().getAssociator_no());
		info.findViewById(R.id.setting_information_search_back).performClick();
		assertTrue(info.isFinishing());
		// Once destroyed, the activity no longer listens.
		assertFalse(AppTestSupport.listensOnceDestroyed(info));
	}

	@Test
	public void billsOpenAndLeadBackToTheMoreView() throws Exception {
		toMore();
		tap(R.id.zdcx);
		// The bills screen shows fund_faihui; pressing it brings back the More view's fpgl entry.
		assertTrue(trade.findViewById(R.id.fund_faihui).isShown());
		tap(R.id.fund_faihui);
		assertTrue(trade.findViewById(R.id.fpgl).isShown());
	}

	@Test
	public void pushesBecomeNotificationsOrADialogAndAreListedUnder成交回报() throws Exception {
		toMore();
		TradeState.Account a = account();
		// A fill report is posted as notification 1 with sound, since every setting starts on in
		// this test.
		AppTestSupport.tradeServer.report(a, "1", "成交回报", "AU买入1手", "D1", "N1");
		Notification fill = posted(1, null);
		assertEquals("交易报单成交回报", fill.tickerText);
		assertEquals("成交回报", shadowOf(fill).getContentTitle());
		assertEquals(Notification.DEFAULT_SOUND, fill.defaults);
		assertEquals("AU买入1手", shadowOf(fill).getContentText());
		assertNotNull(manager().getNotificationChannel(fill.getChannelId()));
		// Tapping the notification opens TradeReturnActivity through an immutable pending intent.
		assertTrue(shadowOf(fill.contentIntent).isImmutable());
		assertEquals(TradeReturnActivity.class.getName(), shadowOf(fill.contentIntent).getSavedIntent().getComponent().getClassName());

		AppTestSupport.tradeServer.publish("1", "交易通知", "明日照常交易");
		// Bulletins are posted under id 2.
		Notification plain = posted(2, null);
		assertEquals("普通公告", plain.tickerText);
		AppTestSupport.tradeServer.report(a, "4", "条件单触发", "条件单已下单");
		// A condition trigger reuses id 2, so posted waits for a notification other than plain.
		assertEquals("条件单触发公告", posted(2, plain).tickerText);
		AppTestSupport.tradeServer.publish("2", "特别公告", "暂停交易");
		// A special bulletin shows a dialog instead, and notification 2 keeps the trigger's
		// ticker.
		AppTestSupport.waitFor("the special bulletin's dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "特别公告".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertEquals("暂停交易", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("条件单触发公告", shadowOf(manager()).getNotification(2).tickerText);

		tap(R.id.cjhb);
		TradeReturnActivity list = started(trade, TradeReturnActivity.class);
		ListView lv = list.findViewById(R.id.lv);
		Set<String> rows = new HashSet<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			TradeReturn r = (TradeReturn) lv.getAdapter().getItem(i);
			rows.add(r.getReturn_title() + ":" + r.getReturn_cnt());
		}
		// All four pushes are listed by title and content; qk then clears the list.
		assertEquals(Set.of("成交回报:AU买入1手", "交易通知:明日照常交易", "条件单触发:条件单已下单", "特别公告:暂停交易"), rows);
		list.findViewById(R.id.qk).performClick();
		assertEquals(0, lv.getAdapter().getCount());
	}

	private static TradeState.Account account() {
		return AppTestSupport.tradeServer.state.accounts.get("test01");
	}

	private static NotificationManager manager() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Waits until notification id is posted anew, replacing old. */
	static Notification posted(int id, Notification old) {
		Notification[] n = new Notification[1];
		AppTestSupport.waitFor("notification " + id, () -> (n[0] = shadowOf(manager()).getNotification(id)) != null && n[0] != old);
		return n[0];
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** From the start through the login to the trade screen's More view. */
	private void toMore() throws Exception {
		// The fund query button on the trade screen leads to the More view.
		trade = AppTestSupport.loginTrade();
		tap(R.id.tradeFundQueryButton);
	}

	private void tap(int id) {
		trade.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T started(Activity from, Class<T> c) {
		// The next activity started from the given activity must be of class c; it is then built
		// and set up from that intent.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}
}
