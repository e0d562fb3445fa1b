/*
 * Drives the bulletin screen as it is opened from the More tab's first row, with AppTestSupport's
 * quote server answering its loads. The first test lists today's bulletins, opens one in a dialog,
 * picks an empty past day, is refused a future day, and then takes the last weekday. The second
 * test leaves during the opening load and checks that the loading dialog closes. Both tests queue
 * a task on AsyncTask.SERIAL_EXECUTOR, which runs tasks one at a time, so the task runs only after
 * the screen's earlier loads.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import static com.cyveno.android.ssefc2.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BulletinActivityTest {

	@Test
	public void listsTheDaysBulletinsOpensOneAndLoadsAnotherDay() throws Exception {
		Calendar started = Calendar.getInstance();
		started.add(Calendar.DATE, -1); // the process started yesterday: today is still today
		ReflectionHelpers.setStaticField(BulletinActivity.class, "calendar", started);
		HomepageActivity home = AppTestSupport.startToHome();
		// Tab 4 is the one the More activity is looked up under, as "moreTab".
		home.getTabHost().getTabWidget().getChildAt(4).performClick();
		MoreActivity more = (MoreActivity) home.getLocalActivityManager().getActivity("moreTab");
		// The row click only records the intent, so the bulletin screen is built from it by hand
		// on the next line.
		shadowOf((ListView) more.findViewById(R.id.list)).performItemClick(0);
		BulletinActivity a = Robolectric.buildActivity(BulletinActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
		ListView list = a.findViewById(R.id.bulletin);
		TextView none = a.findViewById(R.id.nobulltin);
		// the today tab tapped while the opening load runs: the day's bulletins are listed once
		a.findViewById(R.id.todaybulletin).performClick();
		// The latch is queued behind both the opening load and the today-tab load, so the await
		// passes only once both have run.
		CountDownLatch bothLoaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(bothLoaded::countDown);
		assertTrue(bothLoaded.await(20, TimeUnit.SECONDS));
		// The loads' results still have to reach the main looper, and a count of 2 shows the day
		// was listed once, not twice.
		waitFor("today's bulletins", () -> list.getCount() == 2);
		String today = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("关于系统维护的公告", ((TextView) row.findViewById(R.id.bulletintitle)).getText().toString());
		assertEquals(today, ((TextView) row.findViewById(R.id.bulletindate)).getText().toString());

		// Row 1 opens the second bulletin in an AlertDialog with its title and body.
		shadowOf(list).performItemClick(1);
		ShadowAlertDialog read = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		assertEquals("关于调整黄金合约保证金比例的通知", read.getTitle().toString());
		assertTrue(read.getMessage().toString().startsWith("自下一交易日起"));
		ShadowDialog.getLatestDialog().dismiss();

		Calendar day = Calendar.getInstance();
		// Seven days back is a day for which the test expects no bulletins at all.
		day.add(Calendar.DATE, -7);
		pickDate(a, day);
		waitFor("empty day", () -> none.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("查无公告!", none.getText().toString());
		assertEquals(0, list.getCount());

		// Adding 8 to −7 gives tomorrow, which the screen must refuse with a warning.
		day.add(Calendar.DATE, 8);
		pickDate(a, day);
		AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("所选日期不能大于今天", shadowOf(warning).getMessage().toString());

		// its 确定 reopens the picker, which then takes the last trading day, with bulletins of its own
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Steps back to the nearest earlier weekday: from a Monday it passes Sunday and Saturday
		// to reach Friday, and from a Wednesday it reaches Tuesday.
		day = Calendar.getInstance();
		do {
			day.add(Calendar.DATE, -1);
		} while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
		// choose, not pickDate, because the warning's button has already reopened the picker.
		choose(day);
		waitFor("the last trading day's bulletins", () -> list.getCount() == 2 && none.getVisibility() == View.GONE);
		row = list.getAdapter().getView(0, null, list);
		assertEquals("关于白银合约涨跌停板幅度的通知", ((TextView) row.findViewById(R.id.bulletintitle)).getText().toString());
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(day.getTime()), ((TextView) row.findViewById(R.id.bulletindate)).getText().toString());
	}

	@Test
	public void leavingByTheBackIconDuringTheLoadClosesItsSpinner() throws Exception {
		HomepageActivity home = AppTestSupport.startToHome();
		home.getTabHost().getTabWidget().getChildAt(4).performClick();
		MoreActivity more = (MoreActivity) home.getLocalActivityManager().getActivity("moreTab");
		shadowOf((ListView) more.findViewById(R.id.list)).performItemClick(0);
		// A blocking task occupies the serial executor, so the screen's load stays queued and its
		// spinner stays up while the screen is left.
		CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await(20, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		});
		ActivityController<BulletinActivity> c = Robolectric.buildActivity(BulletinActivity.class, shadowOf(more).getNextStartedActivity()).setup();
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		// The back icon must finish the activity, and driving it through pause, stop and destroy
		// must dismiss the spinner.
		c.get().findViewById(R.id.bulletin_faihui).performClick();
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
		assertFalse(spinner.isShowing());
		// Releasing the block and waiting on a latch queued behind the load ensures the load has
		// run before the last idle delivers its reply.
		hold.countDown();
		CountDownLatch loaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
		assertTrue(loaded.await(20, TimeUnit.SECONDS));
		shadowOf(android.os.Looper.getMainLooper()).idle(); // the load's reply finds the spinner closed
	}

	/**
	 * Opens the picker through the past-bulletins tab, then sets and confirms the day.
	 */
	private static void pickDate(BulletinActivity a, Calendar day) {
		a.findViewById(R.id.pastbulletin).performClick();
		choose(day);
	}

	private static void choose(Calendar day) {
		// Works on the most recent dialog, which must be the date picker, and idles afterwards so
		// the date handler and its posted work run.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
