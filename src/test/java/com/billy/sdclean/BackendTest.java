/*
 * Checks what the app shows when its network calls meet the test server, a wrong path on it, or no
 * server at all. Before each test, newProcess clears the app's singletons. After each test, stop
 * puts sdclean.server back to the value read when the test object was made and stops any server
 * the test started. Each test points the property where it wants, starts the app with AppRunner
 * and waits with settleUntil.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.message.LoginController;

import com.billy.sdclean.activity.MyInfoActivity;
import com.common.activity.ScoreListActivity;
import com.common.component.BlankEmptyView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Requests made by the app at its start reach the replacement server; a server that is down shows the error state. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BackendTest {

	/**
	 * Read when the test object is made, before any test changes the property, so stop can restore
	 * it.
	 */
	private final String server = System.getProperty("sdclean.server");

	/**
	 * The app's statics outlive a start in this JVM, and MApp starts the request engine thread once
	 * per process: each test gets a new process before its MApp is made (lazily, by the start).
	 */
	@Before
	public void newEngine() throws ReflectiveOperationException {
		AppRunner.newProcess();
	}

	@After
	public void stop() {
		System.setProperty("sdclean.server", server);
		if (AppStart.server != null) {
			AppStart.stopServer();
			AppStart.server = null;
		}
	}

	/** Settles until the reply has come back from the server thread (bounded). */
	private static void settleUntil(AppRunner runner, BooleanSupplier done) {
		// At most 20 settles, each bounded itself; the loop leaves early once the condition holds,
		// and the caller still asserts it.
		for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
			runner.settle();
		}
	}

	private static MyInfoActivity openMyTab(AppRunner runner) {
		// The bottom of the stack is the tab host that start opened.
		TabActivity main = (TabActivity) runner.stack.get(0).controller.get();
		main.findViewById(R.id.rela_btn_forth).performClick();
		runner.settle();
		// The fourth tab's content runs as a child of the tab host, not on the runner's stack.
		return (MyInfoActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void startInfoCreatesTheUserShownOnTheMyTab() throws IOException, ReflectiveOperationException {
		AppStart.startServer();
		AppRunner runner = new AppRunner();
		runner.start();
		LoginController login = LoginController.getInstance();
		settleUntil(runner, () -> login.getUid() != null);
		String uid = login.getUid();
		// A decimal with no leading zero and at least one digit, such as "1" or "42".
		assertTrue(uid, uid.matches("[1-9]\\d*"));
		assertEquals("用户" + uid, login.getNickname());
		assertEquals(0, login.getScore());
		// the device string the server keeps: eight slots, the hardware the third
		Object user = ((Map<?, ?>) field(AppStart.server, "users")).get(uid);
		// A limit of -1 keeps trailing empty strings, so empty slots at the end still count toward
		// the 8.
		String[] device = ((String) field(user, "device")).split("\\|\\|", -1);
		assertEquals(8, device.length);
		assertEquals(Build.HARDWARE, device[2]);

		MyInfoActivity my = openMyTab(runner);
		assertEquals("用户" + uid, ((TextView) my.findViewById(R.id.txt_nickname)).getText().toString());
	}

	private static Object field(Object o, String name) throws ReflectiveOperationException {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** A server that answers "not found" many times over still gets the next requests, once it is back. */
	@Test
	public void answersOtherThanOkKeepLaterRequestsGoing() throws IOException {
		AppStart.startServer();
		String up = AppStart.server.baseUrl();
		System.setProperty("sdclean.server", up + "/moved");
		AppRunner runner = new AppRunner();
		runner.start();
		MyInfoActivity my = openMyTab(runner);
		my.findViewById(R.id.item_scorelist).performClick();
		runner.settle();
		Activity top = runner.top();
		BlankEmptyView empty = top.findViewById(R.id.emptyview);
		String error = top.getString(R.string.score_list_error_tips);
		// retries, as many as the connections kept for one server; the last once it is back
		for (int i = 0; i <= 50; i++) {
			settleUntil(runner, () -> shows(empty, error));
			assertTrue("answer " + i, shows(empty, error));
			System.setProperty("sdclean.server", i < 50 ? up + "/moved" : up);
			empty.performClick();
		}
		// no user yet: the server's answer is an empty ranking
		String none = top.getString(R.string.score_list_empty_tips);
		settleUntil(runner, () -> shows(empty, none));
		assertTrue(shows(empty, none));
	}

	private static boolean shows(View v, String text) {
		List<String> texts = new ArrayList<>();
		AppRunner.texts(v, texts);
		return texts.contains(text);
	}

	@Test
	public void serverDownShowsTheScoreListError() throws IOException {
		int closed;
		// Port 0 takes a free port; once the socket is closed, nothing listens there, so
		// connections are refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closed = s.getLocalPort();
		}
		System.setProperty("sdclean.server", "http://127.0.0.1:" + closed);
		AppRunner runner = new AppRunner();
		runner.start();
		// The start-up request failed, so no user was created.
		assertEquals(null, LoginController.getInstance().getUid());

		MyInfoActivity my = openMyTab(runner);
		my.findViewById(R.id.item_scorelist).performClick();
		runner.settle();
		Activity top = runner.top();
		assertTrue(top instanceof ScoreListActivity);
		BlankEmptyView empty = top.findViewById(R.id.emptyview);
		String error = top.getString(R.string.score_list_error_tips);
		List<String> texts = new ArrayList<>();
		settleUntil(runner, () -> {
			texts.clear();
			AppRunner.texts(empty, texts);
			return texts.contains(error);
		});
		assertEquals(View.VISIBLE, empty.getVisibility());
		// The empty view shows the error text and nothing else.
		assertEquals(List.of(error), texts);
	}
}
