/*
 * Drives LoginActivity against the test servers from AppTestSupport in three cases: a forced newer
 * release, no update file, and a quote port that refuses connections. Each case checks that login
 * stops at a dialog or goes on to the home screen. The release offered by the quote server and
 * SystemInfo.QUOTE_SOCKET_PORT are static and shared, so each test restores them in finally,
 * whatever the outcome.
 */
package com.cyveno.android.ssefc2.quotes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.cyveno.android.ssefc2.AppTestSupport;
import com.cyveno.android.ssefc2.FQApp;
import com.cyveno.android.ssefc2.R;
import com.cyveno.android.ssefc2.pub.SystemInfo;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {

	static final String URL = "http://127.0.0.1/app.apk";

	/**
	 * ProgressDialog is itself an AlertDialog, so it is excluded explicitly; the wait ends only on
	 * a showing alert that is not a progress dialog.
	 */
	static AlertDialog waitForAlert() {
		AppTestSupport.waitFor("an alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void anotherReleaseForcedShowsUpdateDialogAndLoginStops() throws Exception {
		AppTestSupport.startServers();
		// Version, forced flag and download URL of the release the server offers.
		AppTestSupport.quoteServer.setRelease("2.0", true, URL);
		try {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			assertEquals("版本更新", shadowOf(waitForAlert()).getTitle().toString());
			// Running the main looper's queued work first means any late step of login would have
			// happened before the two null checks.
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(((FQApp) login.getApplication()).getForquotesAgent());
			assertNull(shadowOf(login).peekNextStartedActivity());
		} finally {
			AppTestSupport.quoteServer.setRelease("1.0", false, URL);
		}
	}

	@Test
	public void missingUpdateFileLetsLoginGoOn() throws Exception {
		AppTestSupport.startServers();
		// A null version stands for a missing update file; login must still reach home, with no
		// update info kept.
		AppTestSupport.quoteServer.setRelease(null, false, URL);
		try {
			assertNull(((FQApp) AppTestSupport.startToHome().getApplication()).getUpdataInfo());
		} finally {
			AppTestSupport.quoteServer.setRelease("1.0", false, URL);
		}
	}

	@Test
	public void refusedQuoteConnectionEndsInErrorDialog() throws Exception {
		AppTestSupport.startServers();
		// The activity is only created, so the port can be changed before start begins the
		// connection.
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).create();
		String port = SystemInfo.QUOTE_SOCKET_PORT;
		// Port 0 binds a free port, and try-with-resources closes it again, so nothing listens
		// there and the connection is refused.
		try (ServerSocket free = new ServerSocket(0)) {
			SystemInfo.QUOTE_SOCKET_PORT = String.valueOf(free.getLocalPort());
		}
		try {
			login.start().resume().visible();
			Dialog alert = waitForAlert();
			assertEquals(login.get().getString(R.string.text_login_SocketConnectedFailed), shadowOf((AlertDialog) alert).getMessage().toString());
			assertNull(shadowOf(login.get()).peekNextStartedActivity());
		} finally {
			SystemInfo.QUOTE_SOCKET_PORT = port;
		}
	}
}
