/*
 * Tests the installed-apps list, the cleaning history, the web search of a folder name and the
 * settings. Each test starts a new process, mounts external storage and starts its own server
 * first, and stops that server afterwards. start() puts the sample files, starts the app and waits
 * for the first scan on the app's worker thread before any screen is used. Helpers open Home's
 * grid items by type, tap views found by their text or through their nearest clickable or
 * long-clickable parent, fake installed packages and touches, read private widget state through
 * reflection, and turn the wheels of the settings dialogs.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.AppGlobals;

import com.billy.sdclean.activity.AllPkgActivity;
import com.billy.sdclean.activity.FileListActivity;
import com.billy.sdclean.activity.WebViewActivity;
import com.billy.sdclean.component.LetterListView;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.prefs.CleanPrefs;
import com.billy.sdclean.service.LocalCastielService;
import com.common.component.SwitchButton;
import com.common.component.datepicker.view.WheelView;
import com.common.msglist.MsgPage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Issue 6, jobs 11-14: installed apps, cleaning history, web search of a folder name, settings. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ToolJobsTest {

	/** As in BackendTest: a new process before each test's MApp is made by the start. */
	@Before
	public void newEngine() throws ReflectiveOperationException, IOException {
		// The process is renewed first so that the start made by this test builds a new MApp.
		// External storage is mounted so the scan can reach it, and the server starts for this
		// test only.
		AppRunner.newProcess();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppStart.startServer();
	}

	@After
	public void stop() {
		AppStart.stopServer();
	}

	private static void settleUntil(AppRunner runner, BooleanSupplier done) {
		// At most 20 settles. This never asserts: callers check the condition afterwards.
		for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
			runner.settle();
		}
	}

	private static TabActivity main(AppRunner runner) {
		return (TabActivity) runner.stack.get(0).controller.get();
	}

	/** Puts the sample files, starts the app and waits for the first scan, queued by Splash on the app's worker thread. */
	private static AppRunner start() throws Exception {
		AppStart.putSampleFiles();
		AppRunner runner = new AppRunner();
		runner.start();
		// The latch counts down only once the worker reaches this task, which is queued after the
		// scan. If 60 s pass first, the test fails.
		CountDownLatch scanned = new CountDownLatch(1);
		AppGlobals.postTask(scanned::countDown);
		assertTrue(scanned.await(60, TimeUnit.SECONDS));
		// Lets the scan's results reach the screens on the main thread.
		runner.settle();
		return runner;
	}

	private static void tapGridItem(AppRunner runner, int type) {
		// Reads the grid of the tab that is current now, so Home must be the current tab.
		GridView grid = main(runner).getLocalActivityManager().getCurrentActivity().findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((HomeItemEntity) grid.getAdapter().getItem(i)).mType == type) {
				// Passes no view, and the position as the id.
				grid.performItemClick(null, i, i);
				runner.settle();
				return;
			}
		}
		throw new AssertionError("no grid item " + type);
	}

	/** Clicks the view showing text, or its nearest clickable parent (a user's tap on that text). */
	private static void clickText(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" in " + texts(root));
		}
		// Climbs to the first clickable ancestor, which must exist.
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		AppRunner.texts(v, out);
		return out;
	}

	private static Activity tab(AppRunner runner, int tabId) {
		main(runner).findViewById(tabId).performClick();
		runner.settle();
		return main(runner).getLocalActivityManager().getCurrentActivity();
	}

	private static void install(String pkg, String label) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		// nonLocalizedLabel gives the package a label without any resources.
		p.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	/** A tap on one letter of the A-Z index (26 equal slots between 4 px paddings). */
	private static void pressLetter(LetterListView letters, char c) {
		// Aims at the centre of the letter's slot. For example, with a height of 268 each slot is
		// (268 − 8) / 26 = 10, so 'W' (index 22) gets y = 4 + 22.5 × 10 = 229.
		touch(letters, 4 + (c - 'A' + 0.5f) * (letters.getHeight() - 8) / 26f);
	}

	private static List<String> appRows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView builds a new row for each item. The letter flag is visible only
			// on the first row of each group.
			View row = list.getAdapter().getView(i, null, list);
			TextView flag = row.findViewById(R.id.view_flag);
			String name = ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
			rows.add((flag.getVisibility() == View.VISIBLE ? flag.getText() + " " : "") + name);
		}
		return rows;
	}

	private static void touch(View v, float y) {
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point, in the middle of the view's width.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, y, 0));
	}

	@Test
	public void installedAppsSortedByPinyinWithLetterIndexAndTapUninstalls() throws Exception {
		// The names mix Chinese and Latin. com.android.settings is a system package and is left
		// out, and the app's own entry shows under Q.
		String[][] apps = {{"com.tencent.mm", "微信"}, {"tv.danmaku.bili", "bilibili"}, {"com.baidu.BaiduMap", "百度地图"},
				{"com.google.chrome", "Chrome"}, {"com.tencent.mobileqq", "QQ"}, {"com.taobao.taobao", "淘宝"},
				{"com.eg.android.AlipayGphone", "支付宝"}, {"com.android.settings", "设置"}};
		for (String[] a : apps) {
			install(a[0], a[1]);
		}
		AppRunner runner = start();
		tapGridItem(runner, HomeItemEntity.TYPE_APK);
		FileListActivity apkList = (FileListActivity) runner.top();
		apkList.findViewById(R.id.btn_installpkg).performClick();
		runner.settle();
		AllPkgActivity allPkg = (AllPkgActivity) runner.top();

		ListView list = ((MsgPage) allPkg.findViewById(R.id.msgpage)).getListView();
		settleUntil(runner, () -> list.getAdapter() != null);
		// system packages (com.android.*) left out; Chinese names by their pinyin, the letter on each group's first
		assertEquals(List.of("B 百度地图", "bilibili", "C Chrome", "Q 清理大师", "QQ", "T 淘宝", "W 微信", "Z 支付宝"), appRows(list));
		LetterListView letters = allPkg.findViewById(R.id.letterlistview);
		pressLetter(letters, 'W');
		runner.settle();
		// 微信 is row 6: 百度地图, bilibili, Chrome, 清理大师, QQ and 淘宝 come before it.
		assertEquals(6, list.getSelectedItemPosition());
		// a touch the system takes back (cancel) ends the press as a lift does: no marker stays drawn
		long t = SystemClock.uptimeMillis();
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 10, 0));
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 1, 10, 0));
		// touching is private, so it is read through reflection.
		Field touching = LetterListView.class.getDeclaredField("touching");
		touching.setAccessible(true);
		assertFalse(touching.getBoolean(letters));

		// Row 0 is 百度地图; tapping it sends a delete request for its package.
		list.performItemClick(null, 0, 0);
		runner.settle();
		Intent uninstall = runner.outside.get(runner.outside.size() - 1);
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.baidu.BaiduMap", uninstall.getDataString());

		// the system removes it and its prompt closes: the list and its index follow
		shadowOf(allPkg.getPackageManager()).deletePackage("com.baidu.BaiduMap");
		// Pausing and resuming the top screen stands for the system's prompt closing, after which
		// the list reloads.
		runner.stack.get(runner.stack.size() - 1).controller.pause().resume();
		settleUntil(runner, () -> list.getAdapter().getCount() == 7);
		assertEquals(List.of("B bilibili", "C Chrome", "Q 清理大师", "QQ", "T 淘宝", "W 微信", "Z 支付宝"), appRows(list));
		pressLetter(letters, 'W');
		runner.settle();
		// With one row fewer above it, 微信 moves to row 5.
		assertEquals(5, list.getSelectedItemPosition());
	}

	@Test
	public void historyShowsWhatWasCleanedAndWhen() throws Exception {
		AppRunner runner = start();
		tapGridItem(runner, HomeItemEntity.TYPE_APK);
		Activity apkList = runner.top();
		// The first tap brings up a dialog, which is closed with "知道了". The clean itself runs on
		// the second tap.
		apkList.findViewById(R.id.img_cleanall).performClick();
		runner.settle();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
		// Rounded down to whole seconds, since the row's time shows only seconds: 12345 ms becomes
		// 12000.
		long before = System.currentTimeMillis() / 1000 * 1000;
		apkList.findViewById(R.id.img_cleanall).performClick();
		runner.settle();
		File apk = new File(Environment.getExternalStorageDirectory(), "Download/d.apk");
		// Download/d.apk is a sample file; once it is gone, the clean has finished.
		settleUntil(runner, () -> !apk.exists());
		assertFalse(apk.exists());
		runner.top().onBackPressed();
		runner.settle();

		tab(runner, R.id.rela_btn_forth).findViewById(R.id.item_history).performClick();
		runner.settle();
		Activity history = runner.top();
		ListView list = history.findViewById(R.id.listview);
		// More than one row means the header plus at least one record.
		settleUntil(runner, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		// the header (count and total), then one row: when, which category, how much
		List<String> row = texts(list.getAdapter().getView(1, null, list));
		assertEquals(3, row.size());
		// Parsed with the row's own format; the raw text is the assertion message.
		long when = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss").parse(row.get(0)).getTime();
		assertTrue(row.get(0), when >= before && when <= System.currentTimeMillis());
		assertEquals(List.of("安装包", "本次清理117.19KB"), row.subList(1, 3));
		assertEquals(List.of("共清理1次，累计117.19KB"), texts(list.getAdapter().getView(0, null, list)));
	}

	@Test
	public void folderNameWebSearchOpensOneTabPerEngine() throws Exception {
		// The "&" in the folder name tests how the search words are encoded in the URL.
		putFile("Tom & Jerry/t.bin", 100, System.currentTimeMillis());
		AppRunner runner = start();
		tapGridItem(runner, HomeItemEntity.TYPE_CLEANALL);
		Activity browser = runner.top();
		ListView list = browser.findViewById(R.id.listview);
		settleUntil(runner, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Scrolls to the folder's row so it is laid out, because find only searches children that
		// exist.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if ("Tom & Jerry".equals(((FileScanItem) list.getAdapter().getItem(i)).name)) {
				list.setSelection(i);
			}
		}
		runner.settle();
		View row = find(list, "Tom & Jerry (可清理)");
		// The long press belongs to the row's nearest long-clickable ancestor.
		while (!row.isLongClickable()) {
			row = (View) row.getParent();
		}
		row.performLongClick();
		runner.settle();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "搜索");
		runner.settle();
		Activity search = runner.top();
		// The title, then one tab label per engine in order.
		assertEquals(List.of("Tom & Jerry", "百度", "360搜索", "搜狗", "bing", "谷歌"), texts(search.getWindow().getDecorView()));
		String[] engines = {"http://www.baidu.com/s?wd=", "http://www.so.com/s?q=", "http://www.sogou.com/web?query=",
				"http://cn.bing.com/search?q=", "https://www.google.com/search?q="};
		ViewPager pager = search.findViewById(R.id.viewpager);
		// One page per engine, all held as children of the pager.
		assertEquals(engines.length, pager.getChildCount());
		for (int i = 0; i < engines.length; i++) {
			WebView web = pager.getChildAt(i).findViewById(R.id.webview);
			// the name encoded, so that "&" stays in the words searched
			assertEquals(engines[i] + "Tom%20%26%20Jerry", shadowOf(web).getLastLoadedUrl());
		}
		clickText(search.findViewById(R.id.home_header_sub), "搜狗");
		runner.settle();
		// 搜狗 is the third tab, so it selects page 2.
		assertEquals(2, pager.getCurrentItem());

		// a tapped link of a loaded result page opens in the web screen
		WebView web = pager.getChildAt(2).findViewById(R.id.webview);
		// Progress 100 and a touch come before the navigation, so it counts as a tap on a finished
		// result page.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		touch(web, 10);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.sogou.com/link?id=1");
		runner.settle();
		Activity page = runner.top();
		assertTrue(page instanceof WebViewActivity);
		assertEquals("http://www.sogou.com/link?id=1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	private static void putFile(String name, long size, long modified) throws IOException {
		File f = new File(Environment.getExternalStorageDirectory(), name);
		f.getParentFile().mkdirs();
		// setLength gives the file its size without writing any content.
		try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
			out.setLength(size);
		}
		// The modified time decides whether the scan counts the file as recent.
		f.setLastModified(modified);
	}

	private static String gridSize(AppRunner runner, int type) {
		GridView grid = main(runner).getLocalActivityManager().getCurrentActivity().findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			HomeItemEntity e = (HomeItemEntity) grid.getAdapter().getItem(i);
			if (e.mType == type) {
				return e.strFileSize;
			}
		}
		return null;
	}

	/** Opens the wheel dialog of a settings row, turns the wheel to an option and confirms. */
	private static void choose(AppRunner runner, Activity setting, int row, int option) {
		setting.findViewById(row).findViewById(R.id.edit_txt).performClick();
		runner.settle();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((WheelView) dialog.findViewById(R.id.wheel_second)).setCurrentItem(option);
		clickText(dialog, "确定");
		runner.settle();
	}

	private static List<String> settingValues(Activity setting) {
		List<String> values = new ArrayList<>();
		for (int id : new int[] {R.id.itemview_size, R.id.itemview_interval, R.id.item_timernotify}) {
			values.add(((TextView) setting.findViewById(id).findViewById(R.id.edit_txt)).getText().toString());
		}
		return values;
	}

	private static boolean switchOn(Activity more, int id) throws ReflectiveOperationException {
		// checked is private in SwitchButton, so it is read through reflection.
		Field f = SwitchButton.class.getDeclaredField("checked");
		f.setAccessible(true);
		return f.getBoolean(more.findViewById(id).findViewById(R.id.setting_switch_btn));
	}

	@Test
	public void settingsAreSavedReloadedAndSteerTheScan() throws Exception {
		AppRunner runner = start();
		long now = System.currentTimeMillis();
		// 15 MiB and 25 MiB written now. The two in Documents are 2 and 10 days old, which matters
		// for the recent-file window.
		putFile("Download/b15.bin", 15 << 20, now);
		putFile("Download/b25.bin", 25 << 20, now);
		putFile("Documents/old.bin", 5 << 20, now - 2 * 86400000L);
		putFile("Documents/older.bin", 1 << 20, now - 10 * 86400000L);

		Activity my = tab(runner, R.id.rela_btn_forth);
		my.findViewById(R.id.item_setting).performClick();
		runner.settle();
		Activity setting = runner.top();
		// Waits for the saved values to load; the defaults are 12.00MB, 1天 and 2天.
		settleUntil(runner, () -> settingValues(setting).equals(List.of("12.00MB", "1天", "2天")));
		assertEquals(List.of("12.00MB", "1天", "2天"), settingValues(setting));
		// Size option 1 gives 20.00MB, interval option 2 gives 3天, and notify option 3 gives 3天.
		choose(runner, setting, R.id.itemview_size, 1);
		choose(runner, setting, R.id.itemview_interval, 2);
		choose(runner, setting, R.id.item_timernotify, 3);
		assertEquals(List.of("20.00MB", "3天", "3天"), settingValues(setting));
		// a notify interval (not "off") starts the reminder service
		assertEquals(LocalCastielService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

		// more settings: both switches turned, then read back on the next open
		setting.findViewById(R.id.item_more).performClick();
		runner.settle();
		Activity more = runner.top();
		// By default one-key clean is on and the scan strategy is off; both are flipped next.
		assertEquals(List.of(true, false), List.of(switchOn(more, R.id.set_onclean), switchOn(more, R.id.set_scane_strategy)));
		more.findViewById(R.id.set_onclean).findViewById(R.id.setting_switch_btn).performClick();
		more.findViewById(R.id.set_scane_strategy).findViewById(R.id.setting_switch_btn).performClick();
		more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		runner.settle();
		setting.findViewById(R.id.item_more).performClick();
		runner.settle();
		Activity moreAgain = runner.top();
		assertEquals(List.of(false, true), List.of(switchOn(moreAgain, R.id.set_onclean), switchOn(moreAgain, R.id.set_scane_strategy)));
		moreAgain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		runner.settle();

		// all saved; the next open of the settings reloads them, and the wheel starts at the saved option
		CleanPrefs prefs = new CleanPrefs();
		// 20 << 20 bytes and 3 × 86400000 = 259200000 ms for both intervals. The flags become 0 or
		// 1 so that everything fits one List of Long.
		assertEquals(List.of(20L << 20, 3 * 86400000L, 3 * 86400000L, 0L, 1L),
				List.of(prefs.getBigFileSize(), prefs.getRecentFile(), prefs.getIntervalNotify(),
						prefs.getOnekeyClean() ? 1L : 0L, prefs.getCleanStrategy() ? 1L : 0L));
		setting.onBackPressed();
		runner.settle();
		my.findViewById(R.id.item_setting).performClick();
		runner.settle();
		Activity again = runner.top();
		settleUntil(runner, () -> settingValues(again).equals(List.of("20.00MB", "3天", "3天")));
		assertEquals(List.of("20.00MB", "3天", "3天"), settingValues(again));
		again.findViewById(R.id.itemview_size).findViewById(R.id.edit_txt).performClick();
		runner.settle();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The wheel opens at option 1, the saved 20.00MB.
		assertEquals(1, ((WheelView) dialog.findViewById(R.id.wheel_second)).getCurrentItem());
		clickText(dialog, "取消");
		again.onBackPressed();
		runner.settle();

		// a rescan counts big files (over 20 MB) and recent ones (3 days) by the new settings
		tab(runner, R.id.rela_btn_first).findViewById(R.id.header).findViewById(R.id.img_right).performClick();
		// Only b25 is over the 20 MB threshold; b15 is not.
		settleUntil(runner, () -> "25.00MB".equals(gridSize(runner, HomeItemEntity.TYPE_BIG_FILE)));
		assertEquals("25.00MB", gridSize(runner, HomeItemEntity.TYPE_BIG_FILE));
		// the sample files (13.50MB), b15, b25 and old.bin, not older.bin
		assertEquals("58.50MB", gridSize(runner, HomeItemEntity.TYPE_RECENT));
	}
}
