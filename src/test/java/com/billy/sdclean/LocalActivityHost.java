/*
 * A Robolectric shadow of LocalActivityManager that actually runs the child activities of a tab
 * screen, plus a nested TabHost shadow that shows them. When the first tab is added or the current
 * tab changes, TabContentHost calls the manager's startActivity. That call builds or reuses the
 * child's ActivityController by tab id and attaches the child's decor view inside
 * android.R.id.tabcontent. The manager keeps the current child and a resumed flag, so the parent's
 * dispatchResume and dispatchPause move only that child and never resume or pause it twice.
 * dispatchDestroy tears every child down.
 */
package com.billy.sdclean;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.annotation.RealObject;

/**
 * Host side of the tab screens: Robolectric's system does not launch the child activities of a
 * LocalActivityManager (TabActivity), so this shadow does, embedding each child's window in the tab
 * content as the system would, and passing the parent's lifecycle on to the current child.
 */
@Implements(LocalActivityManager.class)
public class LocalActivityHost {

	/**
	 * Robolectric's TabHost keeps intent tabs without content: this one also starts the tab's
	 * activity through the manager and shows its window in the tab content.
	 */
	@Implements(TabHost.class)
	public static class TabContentHost extends ShadowTabHost {
		@RealObject
		TabHost host;
		/**
		 * Counts tabs added through this shadow and only grows; showContent uses it as the upper
		 * bound for a valid current index.
		 */
		private int tabs;

		@Implementation
		@Override
		protected void addTab(TabHost.TabSpec spec) {
			super.addTab(spec);
			// Only the first addition shows content; adding later tabs leaves the current tab and
			// its content as they are.
			if (++tabs == 1) {
				showContent();
			}
		}

		@Implementation
		@Override
		protected void setCurrentTab(int index) {
			// Comparing before and after means reselecting the current tab neither restarts the
			// child nor touches the views.
			int before = getCurrentTab();
			super.setCurrentTab(index);
			if (before != getCurrentTab()) {
				showContent();
			}
		}

		private void showContent() {
			// Covers the state with no current tab (index -1) and an index past the tabs counted
			// here.
			if (getCurrentTab() < 0 || getCurrentTab() >= tabs) {
				return;
			}
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(getCurrentTabSpec());
			Intent intent = spec.getContentAsIntent();
			// Tabs whose content is not an intent get nothing started here.
			if (intent == null) {
				return;
			}
			// Goes through this class's startActivity, which reuses the child already built for
			// this tag. The host's context must be both an ActivityGroup and an Activity.
			Window w = ((ActivityGroup) host.getContext()).getLocalActivityManager().startActivity(getCurrentTabTag(), intent);
			FrameLayout content = ((Activity) host.getContext()).findViewById(android.R.id.tabcontent);
			View view = w.getDecorView();
			// Hides every child shown earlier so that only the current tab's window is visible.
			for (int i = 0; i < content.getChildCount(); i++) {
				content.getChildAt(i).setVisibility(View.GONE);
			}
			// A decor view added on an earlier switch already has this parent, and adding it again
			// would throw, so it is only made visible.
			if (view.getParent() == null) {
				content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			}
			view.setVisibility(View.VISIBLE);
		}

		@Implementation
		@Override
		protected View getCurrentView() {
			// Answers from the manager's current child, the same one showContent displayed, rather
			// than from the base shadow's state.
			Activity a = ((ActivityGroup) host.getContext()).getLocalActivityManager().getCurrentActivity();
			return a == null ? null : a.getWindow().getDecorView();
		}
	}

	/**
	 * Child controllers keyed by tab id. Insertion order makes children() and dispatchDestroy
	 * follow the order in which the children were started.
	 */
	private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
	private Activity current;
	/**
	 * True while current has been resumed and not yet paused; keeps the resume and pause calls
	 * balanced.
	 */
	private boolean resumed;

	/**
	 * Test helper that returns the started children in start order.
	 */
	public static List<Activity> children(LocalActivityManager lam) {
		LocalActivityHost host = Shadow.extract(lam);
		List<Activity> list = new ArrayList<>();
		for (ActivityController<? extends Activity> c : host.children.values()) {
			list.add(c.get());
		}
		return list;
	}

	@Implementation
	@SuppressWarnings("unchecked")
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> c = children.get(id);
		if (c == null) {
			try {
				// Needs an explicit component in the intent, because the class is loaded by name.
				c = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			children.put(id, c);
			// A new child is only created and started here; the resume below is shared with the
			// reuse path.
			c.create().start().postCreate(null);
		}
		// On a switch, the previous child is paused if it was running, and the flag is cleared so
		// the new one is resumed next.
		if (current != c.get()) {
			if (current != null && resumed) {
				controller(current).pause();
			}
			current = c.get();
			resumed = false;
		}
		// A repeated call for the already resumed child does nothing more than return its window.
		if (!resumed) {
			c.resume();
			resumed = true;
		}
		return current.getWindow();
	}

	private ActivityController<? extends Activity> controller(Activity a) {
		for (ActivityController<? extends Activity> c : children.values()) {
			if (c.get() == a) {
				return c;
			}
		}
		// Reached only for an activity that is not one of this manager's children.
		throw new IllegalStateException();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current;
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> c = children.get(id);
		return c == null ? null : c.get();
	}

	/**
	 * Nothing is restored here; children are created only through startActivity.
	 */
	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected Bundle saveInstanceState() {
		return null;
	}

	@Implementation
	protected void dispatchResume() {
		if (current != null && !resumed) {
			controller(current).resume();
			resumed = true;
		}
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		if (current != null && resumed) {
			controller(current).pause();
			resumed = false;
		}
	}

	/**
	 * Children are not stopped here; they are stopped when the parent is destroyed.
	 */
	@Implementation
	protected void dispatchStop() {
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
		for (ActivityController<? extends Activity> c : children.values()) {
			// Stops and destroys every child, then empties the map so that a later startActivity
			// builds fresh controllers.
			c.stop().destroy();
		}
		children.clear();
		current = null;
	}
}
