/*
 * Drives the app under Robolectric as the system would. launch builds an activity controller,
 * pushes it on stack and pauses the activity below it. step idles the main looper, grants pending
 * permission requests, turns the starts made by the top activity (and by its ActivityGroup
 * children) into launches, or into entries in outside, and pops finishing activities while
 * delivering results. settle repeats step until a run of quiet steps, and tests then read stack,
 * top and outside.
 */
package com.billy.sdclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.http.protocol.HttpEngine;
import app.message.LoginController;
import app.message.MessageManager;
import app.storage.CacheDbHelper;

import com.billy.sdclean.cache.DbHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Plays the part of the system for the app under Robolectric: starts the launcher activity from the
 * manifest, grants what is asked as a user tapping Allow would, runs the main looper and follows
 * the activities the app starts and finishes. Used by the start command and by the tests.
 */
public class AppRunner {

	/** An activity the runner started, with who asked for it and how. */
	public static class Started {
		public ActivityController<? extends Activity> controller;
		/** The intent as the app sent it. */
		public Intent request;
		/**
		 * -1 means the start was not for a result; step delivers onActivityResult only for codes
		 * of 0 or more.
		 */
		int requestCode;
		Activity caller;
	}

	public final List<Started> stack = new ArrayList<>();
	/** Intents the app sent outside itself (market, share, viewer, uninstall ...). */
	public final List<Intent> outside = new ArrayList<>();
	/**
	 * Requests already answered; getLastRequestedPermission keeps returning the same request, so
	 * without this list every step would grant it again and call back again.
	 */
	private final List<ShadowActivity.PermissionsRequest> granted = new ArrayList<>();

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public Activity top() {
		// The last pushed activity; null before start and after every activity has finished.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** The launcher activity of the manifest, started and settled. */
	public Activity start() {
		// the device's storage is there, as on a phone with its SD card in
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		// Restricting the query to the app's own package keeps launchers of other installed
		// packages out; the first match is used.
		List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
		if (found.isEmpty()) {
			throw new IllegalStateException("no launcher activity in the manifest");
		}
		main.setComponent(new ComponentName(app(), found.get(0).activityInfo.name));
		launch(main, -1, null);
		settle();
		return top();
	}

	public <T extends Activity> T open(Class<T> cls, Intent intent) {
		launch(new Intent(intent).setClass(app(), cls), -1, null);
		settle();
		return cls.cast(top());
	}

	@SuppressWarnings("unchecked")
	private Started launch(Intent intent, int requestCode, Activity caller) {
		try {
			// The intent must already name its component; start, open and step set it before
			// calling.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Started s = new Started();
			s.controller = Robolectric.buildActivity(cls, intent);
			s.requestCode = requestCode;
			s.caller = caller;
			if (!stack.isEmpty()) {
				// The old top is paused before the new one is set up, in the same order as the
				// system, which screens that save state on pause rely on.
				stack.get(stack.size() - 1).controller.pause();
			}
			stack.add(s);
			// setup runs the activity through create, start and resume to visible before control
			// returns.
			s.controller.setup();
			return s;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Grants every permission the activity asked for and tells it so. */
	private boolean grantAsked(Activity a) {
		ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
		if (req == null || granted.contains(req)) {
			return false;
		}
		granted.add(req);
		shadowOf(app()).grantPermissions(req.requestedPermissions);
		// A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every requested
		// permission is reported as granted.
		int[] results = new int[req.requestedPermissions.length];
		a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
		return true;
	}

	/** One step: run the due main-looper work, let workers run, follow starts and finishes. */
	public boolean step(long millis) {
		boolean changed = false;
		try {
			// The short real sleep gives background threads time to post their replies before the
			// looper runs.
			Thread.sleep(15);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// idleFor advances the main looper's clock by millis and runs every task that falls due in
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Activity a = top();
		if (a == null) {
			return false;
		}
		// a screen below the top one may ask too: the system answers it as well
		for (Started s : new ArrayList<>(stack)) {
			changed |= grantAsked(s.controller.get());
		}
		List<Activity> callers = new ArrayList<>();
		callers.add(a);
		if (a instanceof ActivityGroup) {
			// Tab contents live in the group's local activity manager, so their starts are
			// collected as if the group had made them.
			callers.addAll(LocalActivityHost.children(((ActivityGroup) a).getLocalActivityManager()));
		}
		// every pending start first, then the launches: a screen launched here asks for its own
		// starts during setup, and they are booked to it on the next step
		List<Activity> askers = new ArrayList<>();
		List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
		for (Activity caller : callers) {
			ShadowActivity.IntentForResult next;
			while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
				askers.add(caller);
				asked.add(next);
			}
		}
		// Starts that resolve inside the app's package are launched and keep the intent as sent;
		// anything else, such as a market or settings screen, is only recorded in outside.
		for (int n = 0; n < asked.size(); n++) {
			Intent i = new Intent(asked.get(n).intent);
			ComponentName cn = i.resolveActivity(app().getPackageManager());
			if (cn != null && cn.getPackageName().equals(app().getPackageName())) {
				i.setComponent(cn);
				launch(i, asked.get(n).requestCode, askers.get(n)).request = asked.get(n).intent;
				changed = true;
			} else {
				outside.add(i);
			}
		}
		// Walking from the top down keeps the indexes still to be visited valid after a removal.
		for (int k = stack.size() - 1; k >= 0; k--) {
			Started s = stack.get(k);
			if (s.controller.get().isFinishing()) {
				stack.remove(k);
				s.controller.pause().stop().destroy();
				// After the removal, k equals the size only if the finished activity was the top.
				// For example, with three activities and the top at k=2 finishing, the size
				// becomes 2, so the caller gets its result and index 1 resumes. A finishing
				// activity in the middle is only destroyed.
				if (k > 0 && k == stack.size()) {
					if (s.requestCode >= 0) {
						ShadowActivity r = shadowOf(s.controller.get());
						shadowOf(s.caller).callOnActivityResult(s.requestCode, r.getResultCode(), r.getResultIntent());
					}
					stack.get(k - 1).controller.resume();
				}
				changed = true;
			}
		}
		return changed;
	}

	/** A finger held on the view past the long-press time, then lifted, as the touch screen reports it. */
	public void longPress(View v) {
		long t = SystemClock.uptimeMillis();
		// The down and up events are 1000 ms apart, and the one-second idle between them lets the
		// long-press timeout fire.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		settle();
	}

	/** Runs until nothing changes for a while (bounded). */
	public void settle() {
		int quiet = 0;
		// At most 400 steps of 250 ms, ending after 20 quiet steps in a row, which is about 5 s of
		// looper time with no change.
		for (int i = 0; i < 400 && quiet < 20; i++) {
			quiet = step(250) ? 0 : quiet + 1;
		}
	}

	/**
	 * After a test that started the app, the next start is as in a new process: no user loaded, its
	 * own database, an engine thread not yet started (MApp starts it; a second start throws, and
	 * Bugly then ends the JVM).
	 */
	public static void newProcess() throws ReflectiveOperationException {
		// Each class keeps its singleton in a static field named instance; setting it to null
		// makes the next getInstance build a new one.
		for (Class<?> c : new Class<?>[] {HttpEngine.class, DbHelper.class, CacheDbHelper.class, LoginController.class,
				MessageManager.class}) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// the file provider's roots belong to the new test's files
		java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((java.util.Map<?, ?>) roots.get(null)).clear();
	}

	/** The activity's class and the texts it shows, one per line. */
	public static String describe(Activity a) {
		StringBuilder sb = new StringBuilder(a.getClass().getName());
		List<String> texts = new ArrayList<>();
		texts(a.getWindow().getDecorView(), texts);
		for (String t : texts) {
			sb.append("\n  ").append(t);
		}
		return sb.toString();
	}

	public static void texts(View v, List<String> out) {
		// A view that is not visible is skipped together with all its children, so only text a
		// user could see is collected.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), out);
			}
		}
	}
}
