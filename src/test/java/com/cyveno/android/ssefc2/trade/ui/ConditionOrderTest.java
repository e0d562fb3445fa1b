/*
 * Drives the condition-order screens from More against the in-process trade server, and holds the
 * static helpers the stop tests import. toList clears test01's condition orders, logs in and opens
 * the list. The tests then fill forms with tap, type, pick and chooseContract, answer dialogs with
 * press and confirm, and move between screens with open and back. Screens are built by hand from
 * the intent the previous screen started, so open must directly follow the tap that started it,
 * and back must follow a screen finishing. tap, pick and press idle the main looper so posted work
 * has run before the next assertion.
 */
package com.cyveno.android.ssefc2.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.utils.DateUtil;
import com.cyveno.android.ssefc2.wheelview.WheelView;

import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.trade.TradeState;

/** Condition orders from More: listed, added, changed and deleted against the stand-in, and the app's checks on them. */
@RunWith(RobolectricTestRunner.class)
public class ConditionOrderTest {

	TradeActivity trade;
	/**
	 * test01's server-side record, cleared by toList and read to check what the app stored.
	 */
	TradeState.Account a;
	/**
	 * Id of the first contract in the server state, used as the order's contract.
	 */
	String au;

	@After
	public void retire() {
		AppTestSupport.retireTrade();
	}

	@Test
	public void aConditionOrderIsAddedChangedAndDeletedAndTheListFollows() throws Exception {
		ActivityController<ConditionOrderActivity> list = toList();
		tap(list.get(), R.id.add_tv);
		ConditionAddActivity add = open(list.get(), ConditionAddActivity.class).get();
		assertEquals("添加条件单", text(add, R.id.cyc_title));
		chooseContract(add, au);
		// Menu row 3 of the compare flag shows "≧".
		pick(add, R.id.compare_flag_tv, 3);
		assertEquals("≧", text(add, R.id.compare_flag_tv));
		type(add, R.id.compare_value_price_et, "570.00");
		type(add, R.id.price_et, "561.00");
		// Two lots; the server stores order_qtt as "2000", the same thousand per lot seen for stop
		// quantities.
		type(add, R.id.amount_et, "2");
		add.findViewById(R.id.sell_rb).performClick();
		// Validity row 0 is shown as the permanent validity in the row.
		pick(add, R.id.valid_tv, 0);
		tap(add, R.id.affirm_tv);
		done(add, "操作成功");
		back(list, add);
		assertFalse(AppTestSupport.listensOnceDestroyed(add));
		Adapter rows = rows(list.get());
		AppTestSupport.waitFor("the new order", () -> rows.getCount() == 1);
		View row = rows.getView(0, null, null);
		assertEquals(au + " 卖出 开仓 当最新价≧570.00时触发 561.00 2 永久 未触发", text(row, R.id.item_contract_no_tv, R.id.item_buyorsell_tv,
				R.id.item_offset_tv, R.id.item_condition_tv, R.id.item_order_price_tv, R.id.item_order_qtt_tv, R.id.item_validity_date_tv,
				R.id.item_order_status_tv));
		assertEquals("2000", a.conditionOrders.get(0).get("order_qtt"));

		row.performClick();
		tap(list.get(), R.id.alert_tv);
		ConditionAddActivity change = open(list.get(), ConditionAddActivity.class).get();
		assertEquals("570.00 561.00 2", text(change, R.id.compare_value_price_et) + " " + text(change, R.id.price_et) + " "
				+ text(change, R.id.amount_et));
		// The second condition option switches to a time trigger, and its field opens a wheel
		// clock dialog.
		tap(change, R.id.condition_rb2);
		tap(change, R.id.compare_time_tv);
		AlertDialog clock = ShadowAlertDialog.getLatestAlertDialog();
		((WheelView) clock.findViewById(R.id.np_datetime_hour)).setCurrentItem(10);
		((WheelView) clock.findViewById(R.id.np_datetime_minute)).setCurrentItem(30);
		((WheelView) clock.findViewById(R.id.np_datetime_second)).setCurrentItem(5);
		// Wheel items 10, 30 and 5 come out as "10:30:05" once the positive button is pressed.
		press(clock);
		assertEquals("10:30:05", text(change, R.id.compare_time_tv));
		tap(change, R.id.affirm_tv);
		done(change, "操作成功");
		back(list, change);
		AppTestSupport.waitFor("the changed order", () -> "当时间到达10:30:05时触发".equals(text(rows.getView(0, null, null),
				R.id.item_condition_tv)));
		// After the switch to a time trigger, the row shows same-day validity.
		assertEquals("当日", text(rows.getView(0, null, null), R.id.item_validity_date_tv));

		rows.getView(0, null, null).performClick();
		tap(list.get(), R.id.cancel_tv);
		confirm("确认删除该条件单？");
		waitToast("删除成功");
		AppTestSupport.waitFor("the deleted order", () -> "删除".equals(text(rows.getView(0, null, null), R.id.item_order_status_tv)));
		// The deleted row keeps its quantity of 2, and the server keeps the record with status
		// "9".
		assertEquals("2", text(rows.getView(0, null, null), R.id.item_order_qtt_tv));
		assertEquals("1 9", a.conditionOrders.size() + " " + a.conditionOrders.get(0).get("status"));
		assertFalse(AppTestSupport.listensOnceDestroyed(list.get()));
	}

	@Test
	public void theAppsChecksRefuseBadConditionOrders() throws Exception {
		ActivityController<ConditionOrderActivity> list = toList();
		tap(list.get(), R.id.alert_tv);
		assertEquals("请选择一个条件单", ShadowToast.getTextOfLatestToast());
		tap(list.get(), R.id.add_tv);
		ConditionAddActivity add = open(list.get(), ConditionAddActivity.class).get();
		// Plus on an empty amount gives 1.
		tap(add, R.id.amount_plus_img);
		assertEquals("1", text(add, R.id.amount_et));
		tap(add, R.id.affirm_tv);
		assertEquals("请选择合同代码！", ShadowToast.getTextOfLatestToast());
		chooseContract(add, au);
		pick(add, R.id.compare_flag_tv, 1);
		// Each entry holds compare price, order price and expected toast. The amount is cleared
		// every pass, so the entry's earlier check fails first; for example "560.00","0" reaches
		// the zero-price check before the missing amount.
		String[][] refused = { { "", "", "请输入触发比较价格！" }, { "560.00", "", "请输入委托价格！" }, { "560.00", "0", "委托价格不能为0，请重新输入！" },
				{ "560.00", "560.00", "请输入委托数量！" } };
		for (String[] r : refused) {
			type(add, R.id.compare_value_price_et, r[0]);
			type(add, R.id.price_et, r[1]);
			type(add, R.id.amount_et, "");
			tap(add, R.id.affirm_tv);
			assertEquals(r[2], ShadowToast.getTextOfLatestToast());
		}
		type(add, R.id.amount_et, "0");
		tap(add, R.id.affirm_tv);
		assertEquals("委托数量不能为0，请重新输入！", ShadowToast.getTextOfLatestToast());
		// the steps keep to the contract's tick and lot
		type(add, R.id.price_et, "560.01");
		tap(add, R.id.price_plus_img);
		assertEquals("560.02", text(add, R.id.price_et));
		tap(add, R.id.price_minus_img);
		assertEquals("560.00", text(add, R.id.price_et));
		// Minus at an amount of 1 stays at 1.
		type(add, R.id.amount_et, "1");
		tap(add, R.id.amount_minus_img);
		assertEquals("1", text(add, R.id.amount_et));
		// an expiry must be a later day: the calendar stops at tomorrow
		pick(add, R.id.valid_tv, 2);
		// Validity row 2 reveals the date row, and confirm is refused until a date is chosen.
		assertTrue(add.findViewById(R.id.valid_detail_rl).isShown());
		tap(add, R.id.affirm_tv);
		assertEquals("请选择有效日期！", ShadowToast.getTextOfLatestToast());
		tap(add, R.id.valid_detail_tv);
		DatePickerDialog calendar = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		// An earlier date is set, yet after press the field shows tomorrow, so the picker holds
		// tomorrow as its earliest date.
		calendar.getDatePicker().updateDate(2020, 0, 1);
		press(calendar);
		Date tomorrow = DateUtil.addDay(new Date(), 1);
		assertEquals(DateUtil.DateToString(tomorrow, "yyyy-MM-dd"), text(add, R.id.valid_detail_tv));
		tap(add, R.id.affirm_tv);
		done(add, "操作成功");
		// The date is shown as yyyy-MM-dd but stored on the server as yyyyMMdd.
		assertEquals(DateUtil.DateToString(tomorrow, "yyyyMMdd"), a.conditionOrders.get(0).get("valid_date"));

		// ≦560.00 holds at the settle price: the stand-in triggers it, fills its order and tells of it
		back(list, add);
		// Returning to the list brings a posted notification with this ticker text, and the newest
		// order on the account has status "3".
		assertEquals("条件单触发公告", TradeMoreViewTest.posted(2, null).tickerText);
		assertEquals("3", a.orders.get(a.orders.size() - 1).get("status"));
		Adapter rows = rows(list.get());
		AppTestSupport.waitFor("the triggered order", () -> rows.getCount() == 1 && "已触发".equals(text(rows.getView(0, null, null),
				R.id.item_order_status_tv)));
		rows.getView(0, null, null).performClick();
		tap(list.get(), R.id.alert_tv);
		assertEquals("已触发的条件单不能被修改！", ShadowToast.getTextOfLatestToast());
		tap(list.get(), R.id.cancel_tv);
		assertEquals("已触发的条件单不能被删除！", ShadowToast.getTextOfLatestToast());
	}

	/** From the start through the trade login and More to the condition orders, on an account without any. */
	ActivityController<ConditionOrderActivity> toList() throws Exception {
		AppTestSupport.startServers();
		a = AppTestSupport.tradeServer.state.accounts.get("test01");
		au = AppTestSupport.tradeServer.state.contracts.get(0).id;
		synchronized (AppTestSupport.tradeServer.state) {
			// Only condition orders are cleared; positions and other records keep whatever earlier
			// tests left.
			a.conditionOrders.clear();
		}
		trade = AppTestSupport.loginTrade();
		tap(trade, R.id.tradeFundQueryButton);
		tap(trade, R.id.condition);
		ActivityController<ConditionOrderActivity> list = open(trade, ConditionOrderActivity.class);
		// The list counts as ready once its bottom button bar is shown.
		AppTestSupport.waitFor("the list", () -> list.get().findViewById(R.id.bottom_layout).isShown());
		return list;
	}

	static void chooseContract(Activity form, String id) {
		tap(form, R.id.order_no_tv);
		TradeChooseContractActivity c = open(form, TradeChooseContractActivity.class).get();
		ListView contracts = c.findViewById(R.id.contractIdList);
		// Clicks every row whose "title" equals id. With no match, nothing is clicked and the
		// check on the form's text fails.
		for (int i = 0; i < contracts.getAdapter().getCount(); i++)
			if (id.equals(((Map<?, ?>) contracts.getAdapter().getItem(i)).get("title")))
				shadowOf(contracts).performItemClick(i);
		// Hands the chooser's result back by hand, because the chooser was built apart from the
		// form.
		shadowOf(form).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals(id, text(form, R.id.order_no_tv));
	}

	/** Opens the menu of the view and picks its row. */
	static void pick(FragmentActivity form, int view, int row) {
		tap(form, view);
		// The menu is a fragment looked up by its tag; its list is inside the fragment's view.
		SelectMenuWindow menu = (SelectMenuWindow) form.getSupportFragmentManager().findFragmentByTag(SelectMenuWindow.TAG);
		ListView rows = menu.getView().findViewById(R.id.menu_listview);
		shadowOf(rows).performItemClick(row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen that from has just opened, as Android does: with a copy of the intent, through a parcel. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> c) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		// Writing to a parcel and reading from position 0 gives the new screen its own copy of the
		// intent. Extras that cannot be parcelled fail here, as they would on a device.
		Parcel p = Parcel.obtain();
		i.writeToParcel(p, 0);
		p.setDataPosition(0);
		return Robolectric.buildActivity(c, Intent.CREATOR.createFromParcel(p)).setup();
	}

	/** The finished screen hands its result to the one below, which comes back to the front. */
	static void back(ActivityController<?> below, Activity done) {
		assertTrue(done.isFinishing());
		// Delivers the result before the pause and resume, so the list sees both a result and a
		// return to the front, whichever one it refreshes on.
		shadowOf(below.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		below.pause().resume();
	}

	static void press(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Adapter rows(Activity list) {
		// The ListView is the second child of the first child of scrollListView; a change to that
		// layout order breaks this lookup.
		ListView lv = (ListView) ((ViewGroup) ((ViewGroup) list.findViewById(R.id.scrollListView)).getChildAt(0)).getChildAt(1);
		// Unwraps the header and footer adapter so counts and positions cover data rows only.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void tap(Activity a, int id) {
		// Idling runs the work the click posted to the main thread before the caller asserts.
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Confirms the question of the app's latest CommonDialog. */
	static void confirm(String question) {
		CommonDialog d = null;
		// Takes the last CommonDialog among the shown dialogs, which is the one opened last.
		for (Dialog x : ShadowDialog.getShownDialogs())
			if (x instanceof CommonDialog)
				d = (CommonDialog) x;
		assertEquals(question, d.content.getText().toString());
		// Presses the dialog's sure button, the step that starts the delete in the list tests.
		d.sure.performClick();
	}

	/** Waits until the screen closes, then checks the toast it left. */
	static void done(Activity a, String toast) {
		// Waits because the screen finishes only after the server replies.
		AppTestSupport.waitFor("the screen to close", a::isFinishing);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	static void waitToast(String text) {
		// Polls because the toast comes after an asynchronous server reply.
		AppTestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View row, int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids)
			b.append(b.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
		return b.toString();
	}
}
