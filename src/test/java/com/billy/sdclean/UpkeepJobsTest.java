/*
 * Drives the app through Robolectric as a user would, checking the upkeep jobs: the upgrade
 * download and install, the About screen, the guide and FAQ, the share offer after cleaning, the
 * notify service and its alarm, the pinned shortcut and the package-added receiver, and the
 * developer screen. Each test starts an AppRunner, taps views, lets the runner settle or step,
 * then reads Robolectric's shadows for dialogs, toasts, notifications, alarms and intents sent
 * outside the app. The helpers start, passGuide and startToMainTab must run in that order before
 * any screen past the guide can be reached. endProcess clears process-wide statics so no test sees
 * another's state.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.share.ShareDialog;
import app.util.SdCardUtil;
import app.util.TimeFormatUtil;

import com.billy.sdclean.activity.ContactWayActivity;
import com.billy.sdclean.activity.DogPetActivity;
import com.billy.sdclean.activity.FileListActivity;
import com.billy.sdclean.activity.FileScanDelActivity;
import com.billy.sdclean.activity.GetScoreActivity;
import com.billy.sdclean.activity.MainTabActivity;
import com.billy.sdclean.activity.MoreAppActivity;
import com.billy.sdclean.activity.MoreSettingActivity;
import com.billy.sdclean.activity.ScoreHisActivity;
import com.billy.sdclean.activity.SplashActivity;
import com.billy.sdclean.activity.SysMsgActivity;
import com.billy.sdclean.activity.TestActivity;
import com.billy.sdclean.activity.dialog.ConfirmDialog;
import com.billy.sdclean.activity.dialog.DeleteOptionsDialog;
import com.billy.sdclean.activity.dialog.PrivacyDialog;
import com.billy.sdclean.activity.dialog.SingleButtonDialog;
import com.billy.sdclean.activity.dialog.TimeSelectorDialog;
import com.billy.sdclean.cache.SdCache;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.prefs.CleanPrefs;
import com.billy.sdclean.prefs.IntervalPrefs;
import com.billy.sdclean.progress.ProgressConnection;
import com.billy.sdclean.service.LocalCastielService;
import com.common.activity.AboutActivity;
import com.common.activity.LotteryActivity;
import com.common.activity.NewGuideActivity;
import com.common.activity.dialog.UpgradeDialog;
import com.common.component.datepicker.view.WheelView;
import com.common.download.ServiceDownload;
import com.common.entity.VGuideEntity;
import com.common.photo.activity.LoanPhotoAlblumActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 8, jobs 5-11 from the app's start: upgrade and download, About, the guides, share after
 * cleaning, the notify service, the shortcut and the install receiver, the developer screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UpkeepJobsTest {

	/**
	 * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; the alarm checks compare against
	 * it with a one-minute tolerance.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@BeforeClass
	public static void server() throws IOException, ReflectiveOperationException {
		// Clears statics left by any test class that ran earlier in the same JVM, so the server
		// starts against a fresh process.
		endProcess();
		AppStart.startServer();
	}

	@AfterClass
	public static void stop() {
		AppStart.stopServer();
	}

	/**
	 * The runner owns the activity stack, the clock steps and the list of intents the app sent
	 * outside itself; every helper below reads through it.
	 */
	private final AppRunner runner = new AppRunner();
	/**
	 * Set by start() to the bottom activity of the runner's stack; tab() clicks through it, so
	 * start() must run before any tab or tap helper.
	 */
	private MainTabActivity main;
	/**
	 * Service controllers by class, shared by started() and the notify test, so a start command
	 * reaches the same service instance that was created and bound earlier instead of a new one.
	 */
	private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

	@Before
	public void phone() {
		// a touch-screen phone with its SD card mounted
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		// Without a mounted state the app's SD card paths would not be usable, and the cache
		// folders the tests create would not match what the app reads.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Each test starts a new process: Robolectric keeps the app's statics from one test to the next
	 * (its HTTP engine thread can start once only, its database helper and the FileProvider's path
	 * cache hold the last test's folders), so the process-wide singletons, that cache and About's
	 * "rated" flag are cleared after each test and before the class.
	 */
	@After
	public void after() throws ReflectiveOperationException {
		endProcess();
	}

	static void endProcess() throws ReflectiveOperationException {
		AppRunner.newProcess();
		// and the other process-wide singletons these jobs run through
		String[] singletons = {"app.http.protocol.ProtocolManager", "app.message.ShareManager",
				"thread.ThreadPoolManager", "com.common.pic.PicListViewManager",
				"com.billy.sdclean.file.LibDownloader", "com.billy.sdclean.file.MemoryManager",
				"com.billy.sdclean.file.FileUploader", "com.billy.sdclean.file.DurationCounter",
				"com.billy.sdclean.file.PChannelCache", "com.billy.sdclean.file.FileController",
				"com.billy.sdclean.file.SettingsManager", "com.billy.sdclean.file.ReportManager",
				"com.billy.sdclean.file.HomeListManager", "device.identity.store.DeviceIdManager"};
		for (String name : singletons) {
			// Each listed class is expected to hold its singleton in a static field named
			// instance; a missing class or field throws here and fails the test rather than
			// passing silently.
			Field f = Class.forName(name).getDeclaredField("instance");
			f.setAccessible(true);
			// A null receiver is allowed because the field is static; the next getInstance-style
			// call then builds a fresh object.
			f.set(null, null);
		}
		AboutActivity.marketRated = false;
	}

	@Test
	public void upgradeAtStartDownloadsTheApkOffersItsInstallAndTheInstallClearsTheNotice() throws Exception {
		File pkgDir = new File(SdCardUtil.getPkgCachePath());
		pkgDir.mkdirs();
		// a package of this app left from an earlier download (the build's own package file)
		File left = new File(pkgDir, "sdclean_1.0.apk");
		// The copy is the stale package the install step must remove; the test ends by waiting for
		// this file to disappear.
		Files.copy(new File("target/resources.ap_").toPath(), left.toPath());
		start();
		// job 10: the home-screen shortcut, asked for at the first start, opens the launcher screen
		ShortcutInfo shortcut = runner.app().getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
		assertEquals("清理大师", shortcut.getShortLabel().toString());
		assertEquals(SplashActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());

		// job 5: the server has 1.1 (code 2), the app is 1.0 (code 1)
		UpgradeDialog dialog = await(() -> shown(UpgradeDialog.class));
		assertTrue(texts(dialog).contains("发现新版本 1.1"));
		// the user has not yet let this app install packages: the download done, its setting opens
		dialog.findViewById(R.id.btn_ok).performClick();
		runner.settle();
		assertFalse(dialog.isShowing());
		// Hands the queued start of the download service to a real service instance, since
		// Robolectric only records the start.
		started(ServiceDownload.class);
		waitFor(() -> sent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES) != null);
		assertNull(installOffer());
		// there the user lets it, and comes back: the install follows
		shadowOf(runner.app().getPackageManager()).setCanRequestPackageInstalls(true);
		// The result is delivered as canceled, yet the install offer is expected to follow, so
		// what counts on return is the permission now granted, not the result code.
		shadowOf(main).receiveResult(sent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), Activity.RESULT_CANCELED, null);
		waitFor(() -> installOffer() != null);
		// The downloaded file name joins the server's file name, version code 2 and version name
		// 1.1.
		File apk = new File(pkgDir, "sdclean_1.1.apk_2_1.1.apk");
		assertTrue(apk.isFile());
		Intent install = installOffer();
		assertEquals("com.billy.sdclean.provider", install.getData().getAuthority());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Queries the content URI the install intent carries, checking that the provider serves
		// the downloaded file under its own name and exact length.
		try (Cursor served = runner.app().getContentResolver().query(install.getData(), null, null, null, null)) {
			served.moveToFirst();
			assertEquals(apk.getName(), served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(apk.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
		}
		// Reads the notification posted under id 65536; after the package-added broadcast the same
		// id is expected to be gone.
		Notification done = notices().getNotification(65536);
		assertEquals("下载完成,请点击安装", done.extras.getString(Notification.EXTRA_TEXT));
		// from targetSdk 31 the platform refuses a PendingIntent that says neither mutable nor immutable
		assertNotEquals(0, shadowOf(done.contentIntent).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE));

		// job 10: the system tells the app's receivers that the package was installed
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.billy.sdclean"));
		// Robolectric does not deliver the system's package-added broadcast, so each manifest
		// receiver that matches is built by reflection and its onReceive called directly.
		for (ResolveInfo r : runner.app().getPackageManager().queryBroadcastReceivers(added, 0)) {
			((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(runner.app(), added);
		}
		assertNull(notices().getNotification(65536));
		waitFor(() -> !left.exists());
	}

	@Test
	public void aboutShowsItsInfoChecksTheVersionRatesOnceAndSavesThePayImage() {
		startToMainTab();
		// Opens the fourth tab, then its settings item; tap returns whatever activity is on top
		// after the runner settles.
		Activity settings = tap(tab(R.id.rela_btn_forth), R.id.item_setting);
		Activity about = tap(settings, R.id.item_about);
		assertTrue(about instanceof AboutActivity);
		assertEquals("当前版本：1.0", text(about, R.id.txt_version));
		assertEquals("累计清理：0MB", text(about, R.id.txt_clean_total));

		// check version: the server's 1.1 is offered (job 5 from About)
		tap(about, R.id.txt_upgrade);
		UpgradeDialog offer = await(() -> shown(UpgradeDialog.class));
		assertTrue(texts(offer).contains("发现新版本 1.1"));
		offer.findViewById(R.id.btn_cancle).performClick();
		// once 1.1 (code 2) is installed, the same check answers "up to date"
		PackageInfo installed = shadowOf(runner.app().getPackageManager()).getInternalMutablePackageInfo(runner.app().getPackageName());
		installed.versionCode = 2;
		installed.versionName = "1.1";
		tap(about, R.id.txt_version);
		waitFor(() -> "已是最新版本".equals(toast()));
		assertNull(shown(UpgradeDialog.class));

		// rate: the market page, and points the first time only
		tap(about, R.id.txt_rate);
		// The last intent sent outside the app must be the market page for this package.
		assertEquals(Uri.parse("market://details?id=com.billy.sdclean"), runner.outside.get(runner.outside.size() - 1).getData());
		waitFor(() -> String.valueOf(toast()).startsWith("获得20积分"));
		// The second rate tap must show no toast at all, so the shown-toast count is compared
		// before and after; the rated flag that allows points once is reset in endProcess.
		int toasts = ShadowToast.shownToastCount();
		tap(about, R.id.txt_rate);
		assertEquals(toasts, ShadowToast.shownToastCount());

		// the pay image is saved as a jpg in the app's camera folder
		tap(about, R.id.txt_wechat_pay);
		// Exactly one file must exist in the camera folder, which holds only because each test
		// starts on an empty cache.
		File[] saved = new File(SdCardUtil.getCameraCachePath()).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
		assertEquals("收款码已保存到：" + saved[0].getPath(), toast());
	}

	@Test
	public void firstStartShowsTheGuidePagesThenTheTipAndTheFaqOpensAtTheEntryAsked() {
		start();
		ViewPager pager = runner.top().findViewById(R.id.viewpager);
		// Two guide pages: the first hides its button and the last shows it, which is what
		// lastPageButton relies on.
		assertEquals(2, pager.getAdapter().getCount());
		// the first page has no button; the last one closes the guide
		assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.btn_ok).getVisibility());
		passGuide();
		assertSame(main, runner.top());
		ConfirmDialog tip = shown(ConfirmDialog.class);
		assertTrue(texts(tip).startsWith("新版本温馨小提示"));
		tip.findViewById(R.id.btn_cancle).performClick();
		assertFalse(tip.isShowing());
		// The upgrade offer also appears at start, after an asynchronous check, so it is awaited
		// and dismissed before moving on.
		await(() -> shown(UpgradeDialog.class)).findViewById(R.id.btn_cancle).performClick();

		// the pet screen's help opens the FAQ at the pet entry
		Activity dog = tap(tab(R.id.rela_btn_forth), R.id.item_dog);
		assertTrue(dog instanceof DogPetActivity);
		Activity faq = tap(dog, R.id.btn_txt_tips);
		assertTrue(faq instanceof NewGuideActivity);
		ListView list = faq.findViewById(R.id.listview);
		// The FAQ list must be scrolled so that the first visible entry has type 9, the entry the
		// pet screen asked for.
		assertEquals(9, ((VGuideEntity) list.getAdapter().getItem(list.getFirstVisiblePosition())).mType);
	}

	@Test
	public void theCleanThatReachesTheShareTurnOffersTheShareAndEachChoiceGoesToItsApp() throws Exception {
		AppStart.putSampleFiles();
		// ten cleans since the last share turn: the next one offers the share
		new CleanPrefs().setCleanCount(10);
		// Weibo is installed on this phone
		ComponentName weibo = new ComponentName("com.sina.weibo", "com.sina.weibo.ComposerActivity");
		// Registers a third-party composer activity that accepts image sends, so that share choice
		// resolves to an installed app while the other choices find none.
		shadowOf(runner.app().getPackageManager()).addActivityIfNotPresent(weibo);
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addDataType("image/*");
		shadowOf(runner.app().getPackageManager()).addIntentFilterForActivity(weibo, send);
		startToMainTab();

		// clean all the APKs: the first time, the one-key tip comes first
		FileListActivity apks = (FileListActivity) openCategory(HomeItemEntity.TYPE_APK);
		tap(apks, R.id.img_cleanall);
		// The first one-key clean shows a tip instead of cleaning; cancelling it and tapping again
		// performs the clean.
		shown(ConfirmDialog.class).findViewById(R.id.btn_cancle).performClick();
		tap(apks, R.id.img_cleanall);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/d.apk").exists());
		String total = FileUtil.formatSize(new SdCache().totalSize());
		// The formatted total follows from the sample files AppStart put on the card.
		assertEquals("117.19KB", total);
		share(R.id.layout_weibo, total);
		Intent toWeibo = runner.outside.get(runner.outside.size() - 1);
		assertEquals(weibo, toWeibo.getComponent());
		assertTrue(toWeibo.getStringExtra(Intent.EXTRA_TEXT).contains(total));
		assertEquals(0, new CleanPrefs().getCleanCount());
		apks.finish();
		runner.settle();

		// single deletes among the recent files, each on a share turn, for the other choices
		FileListActivity recent = (FileListActivity) openCategory(HomeItemEntity.TYPE_RECENT);
		int[] choices = {R.id.layout_wechat, R.id.layout_wechat_friend, R.id.layout_qq};
		String[] answers = {"未安装微信", "未安装微信", "手机QQ未安装~"};
		for (int i = 0; i < choices.length; i++) {
			// Re-arms the share turn before each single delete, because answering the previous
			// offer reset the count.
			new CleanPrefs().setCleanCount(10);
			ListView list = recent.findViewById(R.id.listview);
			View row = null;
			// Some list children may lack rela_root, for which findViewById returns null, so the
			// scan moves on to the first child that has it.
			for (int k = 0; row == null; k++) {
				row = list.getChildAt(k).findViewById(R.id.rela_root);
			}
			row.performClick();
			runner.settle();
			shown(DeleteOptionsDialog.class).findViewById(R.id.txt_del).performClick();
			runner.settle();
			share(choices[i], FileUtil.formatSize(new SdCache().totalSize()));
			// With none of these apps installed, each choice is expected to answer with its own
			// toast text.
			assertEquals(answers[i], toast());
		}
	}

	/** Answers the share offer and picks a choice in the share dialog. */
	private void share(int choice, String total) {
		// The offer's texts are joined with "|", so title, message with the running total, and
		// button text are checked in one string.
		SingleButtonDialog offer = shown(SingleButtonDialog.class);
		assertEquals("分享清理成果|累计清理" + total + "，分享给好友吧|确定", texts(offer));
		offer.findViewById(R.id.btn_ok).performClick();
		runner.settle();
		shown(ShareDialog.class).findViewById(choice).performClick();
		runner.settle();
	}

	private Activity openCategory(int type) {
		Activity home = tab(R.id.rela_btn_first);
		GridView grid = home.findViewById(R.id.gridview);
		// Clicks every grid item whose type matches, not just the first; with one match per type
		// the top activity afterwards is that category's list.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((HomeItemEntity) grid.getAdapter().getItem(i)).mType == type) {
				grid.performItemClick(grid.getChildAt(i), i, i);
			}
		}
		runner.settle();
		return runner.top();
	}

	@Test
	public void notifyServiceIsBoundByTheMainTabRescheduledByTheSettingAndNotifiesWhenDue() throws Exception {
		startToMainTab();
		// the system binds the service the main tab asked for
		ServiceConnection connection = shadowOf(runner.app()).getBoundServiceConnections().get(0);
		ServiceController<LocalCastielService> notify = Robolectric.buildService(LocalCastielService.class).create();
		IBinder binder = notify.get().onBind(new Intent(runner.app(), LocalCastielService.class));
		connection.onServiceConnected(new ComponentName(runner.app(), LocalCastielService.class), binder);
		// Registering the controller lets started() send later start commands to this same bound
		// instance.
		services.put(LocalCastielService.class, notify);
		// Drops the starts queued so far so that started() below sees only the start caused by the
		// setting change.
		shadowOf(runner.app()).clearStartedServices();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) runner.app().getSystemService(Context.ALARM_SERVICE));
		long due = alarms.getNextScheduledAlarm().getTriggerAtMs();
		// The first alarm is two days ahead, 172,800,000 ms, within a one-minute tolerance for
		// time spent running.
		assertEquals(2 * DAY, due - System.currentTimeMillis(), 60_000);
		assertEquals(due, new IntervalPrefs().getStoredValue());
		assertEquals(TimeFormatUtil.formatDateTime(due), ((ProgressConnection) binder).getStatus());

		// settings: notify every day
		Activity settings = tap(tab(R.id.rela_btn_forth), R.id.item_setting);
		settings.findViewById(R.id.item_timernotify).findViewById(R.id.rela_main).performClick();
		TimeSelectorDialog every = shown(TimeSelectorDialog.class);
		((WheelView) every.findViewById(R.id.wheel_second)).setCurrentItem(1);
		every.findViewById(R.id.text_ok).performClick();
		runner.settle();
		assertEquals("1天", text(settings.findViewById(R.id.item_timernotify), R.id.edit_txt));
		started(LocalCastielService.class);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(DAY, alarm.getTriggerAtMs() - System.currentTimeMillis(), 60_000);
		assertEquals(DAY, new CleanPrefs().getIntervalNotify());

		// the alarm goes off: a notice that opens the launcher screen, the screen lit, the next alarm set
		notify.withIntent(shadowOf(alarm.operation).getSavedIntent()).startCommand(0, 9);
		Notification notice = notices().getNotification(65537);
		assertEquals("好久没有清理SD卡了，点击开始清理", notice.extras.getString(Notification.EXTRA_TEXT));
		Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
		assertTrue(opens.getBooleanExtra("key_public", false));
		// The notice must also leave a wake lock held, so the screen is lit when it arrives.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(DAY, alarms.getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis(), 60_000);
	}

	@Test
	public void developerScreenButtonsDoWhatTheirListenersName() {
		startToMainTab();
		TestActivity dev = runner.open(TestActivity.class, new Intent());
		// The two arrays are read index for index: button opens[i] must open screens[i], so any
		// change to one needs the same change at the same place in the other.
		int[] opens = {R.id.btn_start, R.id.filescane, R.id.btn_lottery, R.id.btn_sdcard_picgallery, R.id.btn_user_guide,
				R.id.btn_more, R.id.btn_input, R.id.btn_getscore, R.id.btn_dog, R.id.btn_sysmsg, R.id.btn_score_his,
				R.id.btn_contactway, R.id.btn_moreapp};
		Class<?>[] screens = {MainTabActivity.class, FileScanDelActivity.class, LotteryActivity.class,
				LoanPhotoAlblumActivity.class, NewGuideActivity.class, MoreSettingActivity.class, ContactWayActivity.class,
				GetScoreActivity.class, DogPetActivity.class, SysMsgActivity.class, ScoreHisActivity.class,
				ContactWayActivity.class, MoreAppActivity.class};
		for (int i = 0; i < opens.length; i++) {
			Activity opened = tap(dev, opens[i]);
			assertEquals(screens[i], opened.getClass());
			opened.finish();
			runner.settle();
			assertSame(dev, runner.top());
		}
		// probes that only write the log, and the start-info request, leave the screen as it is
		for (int id : new int[] {R.id.http, R.id.btn_sdcard_inner, R.id.btn_sdcard_outter, R.id.btn_cammera, R.id.btn_libpath}) {
			// Each of these buttons must leave the developer screen on top, meaning no new
			// activity was started.
			assertSame(dev, tap(dev, id));
		}
		tap(dev, R.id.btn_share);
		assertNotNull(shown(ShareDialog.class));
		shown(ShareDialog.class).findViewById(R.id.dialog_cancel).performClick();
		tap(dev, R.id.btn_dialog);
		assertNotNull(shown(PrivacyDialog.class));
	}

	// ---- the system's part and lookups ----

	/** The first start, up to the guide over the main tab. */
	private void start() {
		runner.start();
		// The main tab is the bottom entry of the runner's stack even while the guide sits on top
		// of it.
		main = (MainTabActivity) runner.stack.get(0).controller.get();
	}

	/** Swipes the guide to its last page and taps its button. */
	private void passGuide() {
		ViewPager pager = runner.top().findViewById(R.id.viewpager);
		// Moves to the last page, then steps 250 ms so the page change has run before its button
		// is clicked.
		pager.setCurrentItem(1);
		runner.step(250);
		lastPageButton(pager).performClick();
		runner.settle();
	}

	/** Passes the guide and answers "later" to the tip and the upgrade offer. */
	private void startToMainTab() {
		start();
		passGuide();
		// The tip dialog is shown synchronously after the guide, while the upgrade offer waits on
		// the server, hence shown for one and await for the other.
		shown(ConfirmDialog.class).findViewById(R.id.btn_cancle).performClick();
		await(() -> shown(UpgradeDialog.class)).findViewById(R.id.btn_cancle).performClick();
		runner.settle();
	}

	private static View lastPageButton(ViewPager pager) {
		// Scans the pager's children for the first whose btn_ok is visible; it stops only on
		// finding one, so it must be called when the last page is laid out.
		for (int i = 0; ; i++) {
			View b = pager.getChildAt(i).findViewById(R.id.btn_ok);
			if (b.getVisibility() == View.VISIBLE) {
				return b;
			}
		}
	}

	/** Plays the system for the starts the app asked of cls: one service, given each start. */
	@SuppressWarnings("unchecked")
	private <S extends Service> void started(Class<S> cls) {
		Intent i;
		int id = 0;
		// Drains the whole started-service queue; starts for other classes are consumed and
		// dropped.
		while ((i = shadowOf(runner.app()).getNextStartedService()) != null) {
			if (cls.getName().equals(i.getComponent().getClassName())) {
				ServiceController<S> c = (ServiceController<S>) services.computeIfAbsent(cls, k -> Robolectric.buildService(cls).create());
				// Start ids count from 1 within one call, so repeated starts of the same service
				// get 1, 2 and so on.
				c.withIntent(i).startCommand(0, ++id);
			}
		}
	}

	/** The first intent with that action the app sent outside itself. */
	private Intent sent(String action) {
		// Returns the earliest match, so an action sent twice is answered with the first intent.
		for (Intent i : runner.outside) {
			if (action.equals(i.getAction())) {
				return i;
			}
		}
		return null;
	}

	private Intent installOffer() {
		for (Intent i : runner.outside) {
			// An install offer is a view intent with the package-archive MIME type; null means
			// none has been sent yet.
			if (Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())) {
				return i;
			}
		}
		return null;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private Activity tab(int id) {
		main.findViewById(id).performClick();
		runner.settle();
		// Tabs host their screens as child activities, so the shown screen is read from the local
		// activity manager rather than from the runner's stack.
		return main.getLocalActivityManager().getCurrentActivity();
	}

	private Activity tap(Activity a, int id) {
		a.findViewById(id).performClick();
		runner.settle();
		return runner.top();
	}

	private void waitFor(BooleanSupplier done) {
		// Steps the runner at most 200 times by 100 each and stops as soon as the condition holds;
		// the final assert fails the test if it never did.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			runner.step(100);
		}
		assertTrue(done.getAsBoolean());
	}

	private <T> T await(Supplier<T> what) {
		waitFor(() -> what.get() != null);
		// Calls the supplier once more after the wait, so a value that turned null in between
		// would come back null.
		return what.get();
	}

	private ShadowNotificationManager notices() {
		return shadowOf((NotificationManager) runner.app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static <D extends Dialog> D shown(Class<D> cls) {
		List<Dialog> all = ShadowDialog.getShownDialogs();
		// Walks from the newest shown dialog backwards and skips dismissed ones, so the most
		// recent visible dialog of that class is returned, or null when none is showing.
		for (int i = all.size() - 1; i >= 0; i--) {
			if (cls.isInstance(all.get(i)) && all.get(i).isShowing()) {
				return cls.cast(all.get(i));
			}
		}
		return null;
	}

	private static String texts(Dialog d) {
		List<String> out = new ArrayList<>();
		AppRunner.texts(d.getWindow().getDecorView(), out);
		return String.join("|", out);
	}

	private static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// A toast with its own view has its texts joined with "|"; a plain toast falls back to its
		// text, which is null when no toast was shown.
		if (t != null && t.getView() != null) {
			List<String> out = new ArrayList<>();
			AppRunner.texts(t.getView(), out);
			return String.join("|", out);
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
