/*
 * Starts the app once with the sample files and checks the screens the start produces. The guide
 * lies on top of the main tab host, Home is its current tab with a header, a header view and a
 * filled grid, and each tab button makes its activity current. A server runs for the class, and a
 * new process after each test clears the app's singletons.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.GridView;

import com.billy.sdclean.activity.GuideActivity;
import com.billy.sdclean.activity.HomeActivity;
import com.billy.sdclean.activity.MainTabActivity;
import com.billy.sdclean.activity.MyInfoActivity;
import com.billy.sdclean.activity.NewsInfoActivity;
import com.billy.sdclean.activity.SecondActivity;
import com.billy.sdclean.component.HomeHeaderView;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: Splash hands over to the main tab, Home shows its header and grid, each tab opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() throws IOException {
		// The start talks to the local server, so it runs before any test.
		AppStart.startServer();
	}

	@AfterClass
	public static void stop() {
		AppStart.stopServer();
	}

	@After
	public void newProcess() throws ReflectiveOperationException {
		AppRunner.newProcess();
	}

	@Test
	public void splashOpensMainTabWithHomeAndEachTabOpens() throws IOException {
		// Puts the sample files in place before the start, so Home's grid has items to count.
		AppStart.putSampleFiles();
		AppRunner runner = new AppRunner();
		runner.start();
		// first start: the guide pages lie over the main tab
		assertTrue(runner.top() instanceof GuideActivity);
		// The host sits at the bottom of the runner's stack, under the guide.
		TabActivity main = (TabActivity) runner.stack.get(0).controller.get();
		assertTrue(main instanceof MainTabActivity);
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		assertTrue(home instanceof HomeActivity);
		assertNotNull(home.findViewById(R.id.header));
		HomeHeaderView header = home.findViewById(R.id.home_headerview);
		assertNotNull(header);
		GridView grid = home.findViewById(R.id.gridview);
		assertTrue(grid.getAdapter().getCount() > 0);

		// tabs and screens pair by index. The order ends on the first tab, so returning to Home is
		// checked too.
		int[] tabs = {R.id.rela_btn_second, R.id.rela_btn_third, R.id.rela_btn_forth, R.id.rela_btn_first};
		Class<?>[] screens = {SecondActivity.class, NewsInfoActivity.class, MyInfoActivity.class, HomeActivity.class};
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			runner.settle();
			assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
		}
	}
}
