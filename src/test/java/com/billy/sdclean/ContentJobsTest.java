/*
 * End-to-end tests of the news tab, the video screen, the web page and the app-folders screen,
 * each reached from the app's launcher through AppRunner. One test server serves the whole class,
 * and some tests stop and restart it midway to get failures. The helpers at the bottom act as the
 * user and the device: tap finds a view by its text and climbs to a clickable parent, drag sends a
 * series of touch events, back sends the Back key, and waitFor steps the app until a condition
 * holds.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.billy.sdclean.activity.FileScanDelActivity;
import com.billy.sdclean.activity.MediaVideoDetailActivityV2;
import com.billy.sdclean.activity.MoreAppActivity;
import com.billy.sdclean.activity.NewsInfoActivity;
import com.billy.sdclean.activity.WebViewActivity;
import com.billy.sdclean.entity.HomeItemEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;



/** Issue 8, jobs 1-4: news tab, video, web page and app folders, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContentJobsTest {

	/**
	 * startServer also points sdclean.server at the new server, so a test that restarts it leaves
	 * the app aimed at the new address.
	 */
	@BeforeClass
	public static void server() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stop() {
		AppStart.stopServer();
	}

	/**
	 * Each start is a new process for the app (made lazily, by the start, after this): no singleton
	 * of an earlier start, here or in a class run before or after in the same JVM (the request
	 * engine thread, which MApp starts and cannot start twice, and Bugly then ends the JVM;
	 * databases, user, messages).
	 */
	@Before
	@After
	public void newProcess() throws ReflectiveOperationException {
		// Running both before and after each test also keeps other classes in the same JVM from
		// seeing this class's singletons.
		AppRunner.newProcess();
	}

	@Test
	public void newsTabShowsChannelsPagesBySwipeAndOpensItems() {
		AppRunner runner = new AppRunner();
		NewsInfoActivity news = openNews(runner);
		assertShows(news.findViewById(R.id.news_subheader), "视频", "资讯");
		ViewPager pager = news.findViewById(R.id.news_viewpager);
		// One page per channel of the subheader.
		assertEquals(2, pager.getAdapter().getCount());
		View videos = page(pager, "手机存储空间管理");
		assertShows(videos, "三步清理聊天缓存", "照片备份与整理", "85次");
		// the last row (one card) reused for the first (two cards) shows both again
		Adapter rows = find(videos, ListView.class).getAdapter();
		// The last row's view is passed back as the recycled view for row 0, so the adapter must
		// make the right card visible again when it reuses a row.
		View reused = rows.getView(0, rows.getView(rows.getCount() - 1, null, null), null);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.card_right).getVisibility());

		// A leftward drag of 280 px across the pager at height 200 turns to the next page.
		drag(pager, 300, 200, 20, 200);
		runner.settle();
		assertEquals(1, pager.getCurrentItem());
		assertShows(page(pager, "如何让手机更流畅"), "SD卡常见问题");

		tap(page(pager, "SD卡常见问题"), "SD卡常见问题");
		runner.settle();
		assertTrue(runner.top() instanceof WebViewActivity);
		// The web screen receives the item's page URL in the extra key_public.
		assertEquals(AppStart.server.baseUrl() + "/files/news_202.html",
				runner.top().getIntent().getStringExtra("key_public"));
		back(runner);

		// a channel tab turns to its page
		tap(news.findViewById(R.id.news_subheader), "视频");
		runner.settle();
		assertEquals(0, pager.getCurrentItem());
		tap(videos, "照片备份与整理");
		runner.settle();
		assertTrue(runner.top() instanceof MediaVideoDetailActivityV2);
		assertEquals(AppStart.server.baseUrl() + "/files/video_103.mp4",
				runner.top().getIntent().getStringExtra("key_url"));
	}

	@Test
	public void videoPlaysReportsTheViewAndLeavesFullscreenOnBack() {
		// The accelerometer is added before the app starts, so the video screen finds it when it
		// registers for sensor events.
		SensorManager sensors = (SensorManager) new AppRunner().app().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		AppRunner runner = new AppRunner();
		NewsInfoActivity news = openNews(runner);
		ViewPager pager = news.findViewById(R.id.news_viewpager);
		tap(page(pager, "手机存储空间管理"), "手机存储空间管理");
		runner.settle();
		Activity video = runner.top();
		assertTrue(video instanceof MediaVideoDetailActivityV2);
		VideoView player = find(video.findViewById(R.id.videoplayer), VideoView.class);
		ShadowVideoView shadow = shadowOf(player);
		assertEquals(AppStart.server.baseUrl() + "/files/video_101.mp4", shadow.getVideoURIString());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		assertShows(video.findViewById(R.id.videoplayer), "手机存储空间管理");

		// the phone turned on its side: fullscreen, landscape
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {9.8f, 0f, 0f}).setTimestamp(1).build());
		assertEquals(0, video.getRequestedOrientation());
		assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// Back leaves fullscreen, stops the video and closes the screen
		back(runner);
		assertEquals(7, video.getRequestedOrientation());
		assertEquals(0, video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(video.isFinishing());
		assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());

		// the server counted the view: a pull-down refresh of the page shows it
		View videos = page(pager, "手机存储空间管理");
		// A downward drag from y=10 to y=400 on the list pulls it down and asks the server again.
		drag(find(videos, com.common.msglist.MsgPage.class), 100, 10, 100, 400);
		waitFor(runner, () -> shown(videos).contains("121次"));
		assertShows(videos, "121次");
	}

	@Test
	public void webPageLoadsItsUrlShowsTitleAndRetriesAfterAnError() {
		AppRunner runner = new AppRunner();
		NewsInfoActivity news = openNews(runner);
		ViewPager pager = news.findViewById(R.id.news_viewpager);
		drag(pager, 300, 200, 20, 200);
		runner.settle();
		tap(page(pager, "如何让手机更流畅"), "如何让手机更流畅");
		runner.settle();
		WebViewActivity web = (WebViewActivity) runner.top();
		String url = AppStart.server.baseUrl() + "/files/news_201.html";
		WebView view = web.findViewById(R.id.webview);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertShows(web.findViewById(R.id.header), "如何让手机更流畅");

		// a link inside the page stays in the page and fails to load
		WebViewClient client = shadowOf(view).getWebViewClient();
		// A true return means the WebView itself loads the link in place, as the next check
		// confirms.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://127.0.0.1:1/gone.html"));
		assertEquals("http://127.0.0.1:1/gone.html", shadowOf(view).getLastLoadedUrl());
		// The load error is delivered by calling the client directly.
		client.onReceivedError(view, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:1/gone.html");
		runner.settle();
		View empty = web.findViewById(R.id.emptyview);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, view.getVisibility());
		// The error text carries the error code in brackets.
		assertShows(empty, "页面加载失败[" + WebViewClient.ERROR_CONNECT + "]");

		// retry loads the page it was given again
		empty.performClick();
		runner.settle();
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void appFoldersForInstalledAppsScanAndDetailDialog() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registering the packages makes them installed for the app's package queries; their
		// folders follow below.
		install("com.tencent.mm", "微信");
		install("com.tencent.mobileqq", "QQ");
		File weixin = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/WeiXin");
		weixin.mkdirs();
		for (String name : new String[] {"wx_1.jpg", "wx_2.mp4"}) {
			try (FileOutputStream out = new FileOutputStream(new File(weixin, name))) {
				// Two 4096-byte files give the scan something to list.
				out.write(new byte[4096]);
			}
		}
		AppRunner runner = new AppRunner();
		TabActivity main = startMain(runner);
		homeItem(runner, main, HomeItemEntity.TYPE_MORE_APP);
		MoreAppActivity apps = (MoreAppActivity) runner.top();
		waitFor(runner, () -> shown(apps.getWindow().getDecorView()).contains("QQ缓存"));
		assertShows(apps.findViewById(R.id.msgpage), "微信缓存", "QQ缓存");
		// Folders are listed only for packages that are installed; this label belongs to one that
		// is not.
		assertFalse(shown(apps.findViewById(R.id.msgpage)).contains("微博"));

		// a tap scans the app's folders in the folder browser
		tap(apps.getWindow().getDecorView(), "微信缓存");
		runner.settle();
		assertTrue(runner.top() instanceof FileScanDelActivity);
		assertShows(runner.top().getWindow().getDecorView(), "微信", "wx_1.jpg", "wx_2.mp4");
		back(runner);

		// the detail dialog: app details, scan, protect
		detail(runner, apps, R.id.txt_sys_clean);
		// The latest intent sent outside the app is the system's app-details screen for that
		// package.
		Intent details = runner.outside.get(runner.outside.size() - 1);
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
		assertEquals("package:com.tencent.mm", details.getDataString());
		detail(runner, apps, R.id.txt_clean_sdcard);
		assertTrue(runner.top() instanceof FileScanDelActivity);
		assertEquals("微信", runner.top().getIntent().getStringExtra("key_title"));
		back(runner);
		detail(runner, apps, R.id.txt_clean_protected);
		waitFor(runner, () -> toast().contains("已加入保护目录"));
		assertEquals("已加入保护目录", toast());
		detail(runner, apps, R.id.txt_clean_protected);
		// A second protect of the same folder reports that it is already in the list.
		assertEquals("已加入保护列表", toast());
		// the Home grid's protected folders list WeChat's folder
		back(runner);
		homeItem(runner, main, HomeItemEntity.TYPE_PROTECTED);
		assertShows(runner.top().findViewById(R.id.listview), "WeiXin");
	}

	// --- the rules these jobs rest on ---

	/** The app folders' answers in turn: no server, no folders for what is installed, the folders. */
	@Test
	public void appFoldersRetryAfterAFailureAndAnEmptyAnswer() throws IOException {
		AppRunner runner = new AppRunner();
		TabActivity main = startMain(runner);
		// The server goes down after the start succeeded, so only the folders request fails.
		AppStart.stopServer();
		homeItem(runner, main, HomeItemEntity.TYPE_MORE_APP);
		View empty = runner.top().findViewById(R.id.emptyview);
		waitFor(runner, () -> shown(empty).contains("请求失败"));
		assertShows(empty, "请求失败[104]");

		AppStart.startServer();
		empty.performClick();
		// With the server back but no matching package installed, the answer is empty.
		waitFor(runner, () -> shown(empty).contains("暂无推荐数据"));
		assertShows(empty, "暂无推荐数据");

		install("com.tencent.mm", "微信");
		empty.performClick();
		View list = runner.top().findViewById(R.id.msgpage);
		waitFor(runner, () -> shown(list).contains("微信缓存"));
		assertEquals(View.GONE, empty.getVisibility());
		assertShows(list, "微信缓存");
	}

	/** A news page whose refresh fails keeps its items; the next refresh brings the server's. */
	@Test
	public void newsPageKeepsItsItemsWhenARefreshFails() throws IOException {
		AppRunner runner = new AppRunner();
		View videos = page(openNews(runner).findViewById(R.id.news_viewpager), "手机存储空间管理");
		View pull = find(videos, com.common.msglist.MsgPage.class);
		// The pages already hold the server's items when the server goes down.
		AppStart.stopServer();
		drag(pull, 100, 10, 100, 400);
		waitFor(runner, () -> shown(videos).contains("刷新失败"));
		assertShows(videos, "刷新失败", "手机存储空间管理", "三步清理聊天缓存");

		AppStart.startServer();
		runner.settle();
		drag(pull, 100, 10, 100, 400);
		waitFor(runner, () -> shown(videos).contains("刷新成功"));
		assertShows(videos, "手机存储空间管理", "三步清理聊天缓存");
	}

	// --- playing the user and the device ---

	/** The app's start, past the first-run guide, on the main tab. */
	private static TabActivity startMain(AppRunner runner) {
		runner.start();
		// The first-run guide's button leads to the main tab host.
		tap(runner.top().getWindow().getDecorView(), "开始使用");
		runner.settle();
		return (TabActivity) runner.top();
	}

	private static NewsInfoActivity openNews(AppRunner runner) {
		TabActivity main = startMain(runner);
		// The third tab button opens the news content inside the tab host.
		main.findViewById(R.id.rela_btn_third).performClick();
		runner.settle();
		NewsInfoActivity news = (NewsInfoActivity) main.getLocalActivityManager().getCurrentActivity();
		// both channels' pages have their items from the server
		View pages = news.findViewById(R.id.news_viewpager);
		waitFor(runner, () -> shown(pages).contains("手机存储空间管理") && shown(pages).contains("如何让手机更流畅"));
		return news;
	}

	/** A tap on the Home grid's item of the type. */
	private static void homeItem(AppRunner runner, TabActivity main, int type) {
		GridView grid = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((HomeItemEntity) grid.getAdapter().getItem(i)).mType == type) {
				// getChildAt counts only the views on screen, so the first visible position is
				// subtracted; item 5 with item 3 first on screen is child 2. Every item of the
				// type is clicked.
				grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, i);
			}
		}
		runner.settle();
	}

	private static String toast() {
		// An empty string when no toast has been shown keeps the contains checks from failing on
		// null.
		return ShadowToast.getLatestToast() == null ? "" : shown(ShadowToast.getLatestToast().getView());
	}

	private static void install(String pkg, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		// The shadow package manager then reports the package as installed, with the label as its
		// name.
		shadowOf(new AppRunner().app().getPackageManager()).installPackage(info);
	}

	private static void back(AppRunner runner) {
		runner.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		runner.settle();
	}

	/** Long press on WeChat's row, then one choice of the detail dialog. */
	private static void detail(AppRunner runner, MoreAppActivity apps, int choice) {
		View row = textView(apps.getWindow().getDecorView(), "微信缓存");
		// The text view itself is not long-clickable; the row that holds it is.
		while (!row.isLongClickable()) {
			row = (View) row.getParent();
		}
		row.performLongClick();
		// The dialog the long press just opened is the latest one.
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		runner.settle();
	}

	/** Runs the app until the answer it waits for has come (bounded). */
	private static void waitFor(AppRunner runner, BooleanSupplier done) {
		// Up to 1000 steps of 100 ms each, then a settle so that whatever the answer caused has
		// run too.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			runner.step(100);
		}
		runner.settle();
	}

	/** A tap on the first view showing the text, as the finger reaches its clickable parent. */
	private static void tap(View root, String text) {
		View v = textView(root, text);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	private static View textView(View root, String text) {
		ArrayList<View> out = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case.
		root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
		assertFalse("no view shows " + text, out.isEmpty());
		return out.get(0);
	}

	/** The texts the view shows, one a line. */
	private static String shown(View root) {
		List<String> out = new ArrayList<>();
		AppRunner.texts(root, out);
		// The joined texts let one contains check span several views.
		return String.join("\n", out);
	}

	private static void assertShows(View root, String... parts) {
		String shown = shown(root);
		for (String part : parts) {
			assertTrue(part + " not in:\n" + shown, shown.contains(part));
		}
	}

	private static View page(ViewPager pager, String text) {
		// The pager holds only the pages it has built, and not in page order, so a page is found
		// by the text it shows.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (shown(pager.getChildAt(i)).contains(text)) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shows " + text);
	}

	private static <T extends View> T find(View root, Class<T> type) {
		// Depth-first, so the first match in layout order wins; null when no view is of the type.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger drag from one point to another, in steps, as the touch screen reports it. */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		// Ten moves 20 ms apart at even tenths of the way; from x=300 to x=20 they run 272, 244,
		// and so on down to 20, with the up event at 220 ms.
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x1, y1, 0));
	}
}
