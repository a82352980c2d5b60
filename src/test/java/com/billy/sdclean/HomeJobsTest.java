/*
 * Runs the Home tab's jobs through Robolectric on files written to the shadowed card: the header
 * sizes and rescan, actions on category lists, selection and clean-all deletes, grid reordering
 * with its persistence, memory clean and rating. Each test creates its own runner with start(),
 * which closes the first-start guide, and reaches the Home activity through the tab host at the
 * bottom of the runner's stack. Every test ends by resetting the app's process statics, and the
 * class starts with a reset too, so each test begins like a fresh process with the one shared
 * server. Results are read from view texts, adapter items, toasts shown by the application,
 * dialogs shown by the shadow, and the intents the runner records as leaving the app.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.message.LoginController;
import app.share.ShareDialog;

import com.billy.sdclean.activity.AllPkgActivity;
import com.billy.sdclean.activity.DrawerActivity;
import com.billy.sdclean.activity.FileListActivity;
import com.billy.sdclean.activity.FileScanDelActivity;
import com.billy.sdclean.activity.GuideActivity;
import com.billy.sdclean.activity.HomeActivity;
import com.billy.sdclean.activity.HomeSearchActivity;
import com.billy.sdclean.activity.dialog.MemCleanDialog;
import com.billy.sdclean.activity.dialog.SingleButtonDialog;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.file.HomeListManager;
import com.billy.sdclean.prefs.CleanPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Home jobs from the start: header sizes, rescan, category lists, grid order, memory clean, rating. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		// Reset before starting the server too, so the first test does not inherit statics from an
		// earlier test class in this JVM.
		AppRunner.newProcess();
		AppStart.startServer();
	}

	/**
	 * Each test is a new process for the app: its HTTP engine thread starts once a process, and the
	 * database helper and the file provider's roots belong to the new test's files.
	 */
	@After
	public void endProcess() throws Exception {
		AppRunner.newProcess();
	}

	@AfterClass
	public static void stop() {
		AppStart.stopServer();
	}

	/** The system frees 50 MB for each background process the app kills. */
	@Implements(ActivityManager.class)
	public static class FreeingActivityManager extends ShadowActivityManager {
		@Implementation
		protected void killBackgroundProcesses(String packageName) {
			// Reads the memory info currently set on the app's ActivityManager, then raises the
			// available memory by 50L << 20, 52428800 bytes, on each kill; before and after a
			// single kill thus differ by exactly 50.00MB.
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
			info.availMem += 50L << 20;
			setMemoryInfo(info);
		}
	}

	private static File sd() {
		return Environment.getExternalStorageDirectory();
	}

	/** A file on the mounted card (a device's card is mounted), modified minutesAgo minutes ago. */
	private static File put(String name, int size, long minutesAgo) throws IOException {
		// Mounts the card on every put, so files can be added after the app has started.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File f = new File(sd(), name);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[size]);
		}
		// minutesAgo is turned into milliseconds; for example 10 * 24 * 60 = 14400 minutes is
		// 864000000 ms, ten days.
		f.setLastModified(System.currentTimeMillis() - minutesAgo * 60000);
		return f;
	}

	/** One file of each kind; old.txt is ten days old, the others are recent. */
	private static void putFiles() throws IOException {
		// Modified times of 1 to 8 minutes ago, newest first, give the recent list's order: a.jpg,
		// b.png, c.mp4, g.mp3, d.apk, e.zip, f.txt, big.bin.
		put("Pictures/a.jpg", 30000, 1);
		put("Pictures/b.png", 40000, 2);
		put("Movies/c.mp4", 200000, 3);
		put("Music/g.mp3", 80000, 4);
		put("Download/d.apk", 120000, 5);
		put("Download/e.zip", 50000, 6);
		put("Documents/f.txt", 2000, 7);
		put("Documents/old.txt", 1000, 10 * 24 * 60);
		// 13 << 20 is 13631488 bytes, exactly 13.00MB, which the big-file item and header show.
		put("Download/big.bin", 13 << 20, 8);
	}

	/** The app from its launcher; the first open's guide is closed with Back, as a user may. */
	private static AppRunner start() {
		AppRunner runner = new AppRunner();
		runner.start();
		if (runner.top() instanceof GuideActivity) {
			back(runner);
		}
		return runner;
	}

	private static HomeActivity home(AppRunner runner) {
		// The first entry in the runner's stack is taken as the launched tab host; Home is read as
		// its current child.
		TabActivity main = (TabActivity) runner.stack.get(0).controller.get();
		return (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Gives -1 when no item has that type.
	 */
	private static int position(GridView grid, int type) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((HomeItemEntity) grid.getAdapter().getItem(i)).mType == type) {
				return i;
			}
		}
		return -1;
	}

	private static String gridSize(GridView grid, int type) {
		return ((HomeItemEntity) grid.getAdapter().getItem(position(grid, type))).strFileSize;
	}

	/** The grid's item types in order, without the blank filler (15). */
	private static List<Integer> gridTypes(GridView grid) {
		List<Integer> types = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			int t = ((HomeItemEntity) grid.getAdapter().getItem(i)).mType;
			if (t != 15) {
				types.add(t);
			}
		}
		return types;
	}

	private static void tapGrid(AppRunner runner, GridView grid, int type) {
		// Clicks by adapter position, so it does not matter where the item sits after reordering.
		grid.performItemClick(null, position(grid, type), 0);
		runner.settle();
	}

	private static void tap(AppRunner runner, View v) {
		v.performClick();
		runner.settle();
	}

	/** Taps a view that the dialog on top shows. */
	private static void tapDialog(AppRunner runner, int id) {
		View v = ShadowDialog.getLatestDialog().findViewById(id);
		// Asserts the view is VISIBLE before tapping, so an action that the dialog hides fails
		// here.
		assertEquals(View.VISIBLE, v.getVisibility());
		tap(runner, v);
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Casts every item to FileScanItem, so it suits only lists of scanned files.
			names.add(((FileScanItem) list.getAdapter().getItem(i)).name);
		}
		return names;
	}

	/** Taps the row of the named file. */
	private static void tapRow(AppRunner runner, ListView list, String name) {
		// Builds the row fresh from the adapter at the name's index and taps rela_root if the
		// layout has it, else view_main.
		View row = list.getAdapter().getView(names(list).indexOf(name), null, list);
		View root = row.findViewById(R.id.rela_root);
		tap(runner, root != null ? root : row.findViewById(R.id.view_main));
	}

	/** Taps the named file's row, then the action in its dialog. */
	private static void act(AppRunner runner, ListView list, String name, int action) {
		tapRow(runner, list, name);
		tapDialog(runner, action);
	}

	private static void back(AppRunner runner) {
		runner.top().onBackPressed();
		runner.settle();
	}

	private static Intent lastOutside(AppRunner runner) {
		return runner.outside.get(runner.outside.size() - 1);
	}

	private static List<String> toasts() {
		List<String> out = new ArrayList<>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// Every toast shown since the test began, oldest first; toastsLike counts how many
			// match a pattern.
			out.add(((TextView) t.getView().findViewById(R.id.text)).getText().toString());
		}
		return out;
	}

	private static long toastsLike(String regex) {
		return toasts().stream().filter(t -> t.matches(regex)).count();
	}

	private static <T extends Dialog> T shown(Class<T> cls) {
		// Searches from the newest shown dialog and takes the first of the class that is still
		// showing, or null if there is none.
		List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
		Collections.reverse(dialogs);
		for (Dialog d : dialogs) {
			if (cls.isInstance(d) && d.isShowing()) {
				return cls.cast(d);
			}
		}
		return null;
	}

	@Test
	public void headerShowsSizesAndRescanFollowsTheFiles() throws IOException {
		putFiles();
		AppRunner runner = start();
		HomeActivity home = home(runner);
		GridView grid = home.findViewById(R.id.gridview);

		// job 1: storage and category sizes after the first scan
		assertTrue(text(home, R.id.txt_sdcard_size).matches("总空间：[0-9.]+[KMG]?B"));
		assertTrue(text(home, R.id.txt_sdcard_size_useable).matches("可用：[0-9.]+[KMG]?B"));
		// Pictures are 30000 + 40000 = 70000 bytes, 70000 / 1024 = 68.36KB; the video gives 200000
		// / 1024 = 195.31KB and the documents 3000 / 1024 = 2.93KB.
		assertEquals("图片 68.36KB", text(home, R.id.txt_img));
		assertEquals("视频 195.31KB", text(home, R.id.txt_vedio));
		assertEquals("音乐 78.12KB", text(home, R.id.txt_music));
		assertEquals("安装包 117.19KB", text(home, R.id.txt_apk));
		assertEquals("压缩包 48.83KB", text(home, R.id.txt_zip));
		assertEquals("文档 2.93KB", text(home, R.id.txt_txt));
		assertEquals("大文件 13.00MB", text(home, R.id.txt_bigfile));
		assertEquals("13.00MB", gridSize(grid, HomeItemEntity.TYPE_BIG_FILE));
		assertEquals("117.19KB", gridSize(grid, HomeItemEntity.TYPE_APK));
		// recent: all but old.txt; old: the oldest files, no folders
		assertEquals("13.50MB", gridSize(grid, HomeItemEntity.TYPE_RECENT));
		tapGrid(runner, grid, HomeItemEntity.TYPE_OLD);
		List<String> old = names(runner.top().findViewById(R.id.listview));
		// The test sorts the list itself, since only which files appear is checked, not their
		// order.
		Collections.sort(old);
		assertEquals(Arrays.asList("a.jpg", "b.png", "big.bin", "c.mp4", "d.apk", "e.zip", "f.txt", "g.mp3", "old.txt"), old);
		back(runner);

		// job 2: rescan after adding a picture (its suffix in upper case) and removing the video
		put("Pictures/IMG_0042.JPG", 100000, 0);
		new File(sd(), "Movies/c.mp4").delete();
		View progress = home.findViewById(R.id.img_progress);
		home.findViewById(R.id.img_right).performClick();
		// Checked before settle: the progress image is shown at once when the rescan starts, and
		// hidden once it finishes.
		assertEquals(View.VISIBLE, progress.getVisibility());
		runner.settle();
		assertEquals(View.GONE, progress.getVisibility());
		assertTrue(toasts().contains("检测完成"));
		// The new upper-case .JPG counts: 70000 + 100000 = 170000 bytes, 166.02KB; the deleted
		// video leaves its item at 0MB.
		assertEquals("图片 166.02KB", text(home, R.id.txt_img));
		assertEquals("视频 0MB", text(home, R.id.txt_vedio));
		assertEquals("166.02KB", gridSize(grid, HomeItemEntity.TYPE_IMG));
	}

	@Test
	public void categoryListActsOnEachFile() throws IOException {
		putFiles();
		File pictures = new File(sd(), "Pictures");
		AppRunner runner = start();
		GridView grid = home(runner).findViewById(R.id.gridview);
		tapGrid(runner, grid, HomeItemEntity.TYPE_IMG);
		FileListActivity page = (FileListActivity) runner.top();
		ListView list = page.findViewById(R.id.listview);
		// the pictures, biggest first
		assertEquals(Arrays.asList("b.png", "a.jpg"), names(list));

		act(runner, list, "b.png", R.id.txt_scane);
		assertEquals("image/*", lastOutside(runner).getType());
		act(runner, list, "b.png", R.id.txt_share);
		assertEquals(Intent.ACTION_CHOOSER, lastOutside(runner).getAction());
		act(runner, list, "b.png", R.id.txt_open_dir);
		assertEquals(FileScanDelActivity.class, runner.top().getClass());
		assertEquals(pictures.getPath(), runner.top().getIntent().getStringExtra("key_public"));
		back(runner);
		act(runner, list, "b.png", R.id.txt_search);
		assertEquals(HomeSearchActivity.class, runner.top().getClass());
		assertEquals("b.png", runner.top().getIntent().getStringExtra("mWords"));
		back(runner);

		// rename through "more"
		act(runner, list, "b.png", R.id.txt_more);
		tapDialog(runner, R.id.btn_rename);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_txt)).setText("r.png");
		tapDialog(runner, R.id.btn_ok);
		assertTrue(new File(pictures, "r.png").exists());
		assertEquals(Arrays.asList("r.png", "a.jpg"), names(list));

		// protect: the file leaves the list and later scans
		act(runner, list, "a.jpg", R.id.txt_protected);
		assertTrue(toasts().contains("已加入保护目录"));
		assertTrue(LoginController.getInstance().isPathProtected(new File(pictures, "a.jpg").getPath()));
		assertEquals(Arrays.asList("r.png"), names(list));

		// delete: the space freed is shown and the server gives points
		act(runner, list, "r.png", R.id.txt_del);
		assertFalse(new File(pictures, "r.png").exists());
		assertEquals(Collections.emptyList(), names(list));
		// The renamed file keeps b.png's 40000 bytes: 40000 / 1024 = 39.06KB.
		assertTrue(toasts().contains("已清理39.06KB"));
		assertEquals(1, toastsLike("获得1积分，当前共\\d+积分"));
		back(runner);
		// Home's picture item now counts only a.jpg
		assertEquals("29.30KB", gridSize(grid, HomeItemEntity.TYPE_IMG));
	}

	@Test
	public void categoryListDeletesSelectedAndAll() throws IOException {
		putFiles();
		AppRunner runner = start();
		GridView grid = home(runner).findViewById(R.id.gridview);

		// the APK page: install one, or go to the installed apps
		tapGrid(runner, grid, HomeItemEntity.TYPE_APK);
		FileListActivity page = (FileListActivity) runner.top();
		ListView list = page.findViewById(R.id.listview);
		assertEquals(Arrays.asList("d.apk"), names(list));
		act(runner, list, "d.apk", R.id.txt_scane);
		assertEquals("application/vnd.android.package-archive", lastOutside(runner).getType());
		// in its folder a long press on it, as on any file, opens nothing: no tap follows on release
		act(runner, list, "d.apk", R.id.txt_open_dir);
		ListView files = runner.top().findViewById(R.id.listview);
		int dialogs = ShadowDialog.getShownDialogs().size();
		// Uses the attached child at the file's index, the real on-screen view, so the runner can
		// hold and release it.
		runner.longPress(files.getChildAt(names(files).indexOf("d.apk")).findViewById(R.id.view_main));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		back(runner);
		tap(runner, page.findViewById(R.id.btn_installpkg));
		assertEquals(AllPkgActivity.class, runner.top().getClass());
		back(runner);
		back(runner);

		// recent files, newest first; select two and delete them
		tapGrid(runner, grid, HomeItemEntity.TYPE_RECENT);
		page = (FileListActivity) runner.top();
		list = page.findViewById(R.id.listview);
		assertEquals(Arrays.asList("a.jpg", "b.png", "c.mp4", "g.mp3", "d.apk", "e.zip", "f.txt", "big.bin"), names(list));
		tap(runner, page.findViewById(R.id.txt_right));
		tapRow(runner, list, "c.mp4");
		tapRow(runner, list, "e.zip");
		// and one that another app deletes meanwhile: this clean does not count it
		tapRow(runner, list, "f.txt");
		// Deleted behind the app after being selected, so this clean covers only the files it
		// actually removed.
		assertTrue(new File(sd(), "Documents/f.txt").delete());
		// ten cleans were done before, so this one offers sharing
		new CleanPrefs().setCleanCount(10);
		tap(runner, page.findViewById(R.id.btn_del));
		assertFalse(new File(sd(), "Movies/c.mp4").exists());
		assertFalse(new File(sd(), "Download/e.zip").exists());
		assertEquals(5, names(list).size());
		// c.mp4 and e.zip are 200000 + 50000 = 250000 bytes, 244.14KB; the eight rows drop to
		// five.
		assertTrue(toasts().contains("已清理244.14KB"));
		assertEquals(1, toastsLike("获得1积分，当前共\\d+积分"));
		SingleButtonDialog offer = shown(SingleButtonDialog.class);
		assertEquals("累计清理244.14KB，分享给好友吧", ((TextView) offer.findViewById(R.id.txt_tips)).getText().toString());
		tap(runner, offer.findViewById(R.id.btn_ok));
		// OK on the share offer opens the share dialog.
		assertTrue(shown(ShareDialog.class) != null);

		// clean all: the first tap explains it, the next one deletes every file listed
		tap(runner, page.findViewById(R.id.img_cleanall));
		tapDialog(runner, R.id.btn_cancle);
		tap(runner, page.findViewById(R.id.img_cleanall));
		assertEquals(Collections.emptyList(), names(list));
		assertFalse(new File(sd(), "Download/big.bin").exists());
		// old.txt is not in the recent list, so clean-all keeps it.
		assertTrue(new File(sd(), "Documents/old.txt").exists());
		assertEquals(1, toastsLike("获得13积分，当前共\\d+积分"));
	}

	@Test
	public void gridOrderHidesRestoresAndPersists() throws Exception {
		AppRunner runner = start();
		HomeActivity home = home(runner);
		GridView grid = home.findViewById(R.id.gridview);

		// Calls the grid's long-click listener directly at the item's position, with a null view.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, HomeItemEntity.TYPE_MUSIC), 0);
		tapDialog(runner, R.id.txt_top);
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, HomeItemEntity.TYPE_ZIP), 0);
		tapDialog(runner, R.id.txt_tail);
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, HomeItemEntity.TYPE_VEDIO), 0);
		tapDialog(runner, R.id.txt_hide);
		List<Integer> types = gridTypes(grid);
		assertEquals(HomeItemEntity.TYPE_MUSIC, (int) types.get(0));
		assertEquals(HomeItemEntity.TYPE_ZIP, (int) types.get(types.size() - 1));
		assertFalse(types.contains(HomeItemEntity.TYPE_VEDIO));

		// the drawer lists the hidden item and restores it
		tapGrid(runner, grid, HomeItemEntity.TYPE_MORE);
		DrawerActivity drawer = (DrawerActivity) runner.top();
		ListView list = drawer.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		tap(runner, list.getAdapter().getView(0, null, list).findViewById(R.id.rela_main));
		tapDialog(runner, R.id.btn_ok);
		assertEquals(View.VISIBLE, drawer.findViewById(R.id.emptyview).getVisibility());
		// The request that opened the drawer is read before Back removes the drawer from the
		// stack, so that its result can be delivered below.
		Intent asked = runner.stack.get(runner.stack.size() - 1).request;
		tap(runner, drawer.findViewById(R.id.img_btn_back));
		// the system hands the drawer's result to the tab screen that asked for it (the runner
		// hands it to the tab host)
		shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null);
		assertTrue(gridTypes(grid).contains(HomeItemEntity.TYPE_VEDIO));

		// a new process: a fresh list manager loads the order that was saved, then the app starts
		Field instance = HomeListManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		HomeListManager.getInstance().loadSortEntries();
		AppRunner again = start();
		types = gridTypes(home(again).findViewById(R.id.gridview));
		assertEquals(HomeItemEntity.TYPE_MUSIC, (int) types.get(0));
		assertEquals(HomeItemEntity.TYPE_ZIP, (int) types.get(types.size() - 1));
		assertTrue(types.contains(HomeItemEntity.TYPE_VEDIO));
	}

	@Test
	@Config(shadows = FreeingActivityManager.class)
	public void memoryCleanAndRatingEarnPoints() {
		AppRunner runner = start();
		GridView grid = home(runner).findViewById(R.id.gridview);

		// job 5: one background app runs; killing it frees 50 MB
		ActivityManager am = (ActivityManager) runner.app().getSystemService(Context.ACTIVITY_SERVICE);
		// A single other process with one package, so the clean kills one background app and frees
		// 50 MB once.
		ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.other.app", 4242, null);
		other.pkgList = new String[] {"com.other.app"};
		shadowOf(am).setProcesses(Collections.singletonList(other));
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// Sets 100L << 20 bytes available, the starting value that the shadow's kill then raises
		// by 50 MB.
		info.availMem = 100L << 20;
		shadowOf(am).setMemoryInfo(info);
		tapGrid(runner, grid, HomeItemEntity.TYPE_MEM_CLEAN);
		MemCleanDialog dialog = shown(MemCleanDialog.class);
		assertEquals("已释放内存50.00MB", ((TextView) dialog.findViewById(R.id.txt_tips)).getText().toString());
		tap(runner, dialog.findViewById(R.id.btn_ok));
		assertFalse(dialog.isShowing());
		assertEquals(1, toastsLike("获得50积分，当前共\\d+积分"));

		// job 6: rating opens the market page and earns points the first time only
		tapGrid(runner, grid, HomeItemEntity.TYPE_PRAISE);
		assertEquals("market://details?id=com.billy.sdclean", lastOutside(runner).getDataString());
		assertEquals(1, toastsLike("获得10积分，当前共\\d+积分"));
		long score = LoginController.getInstance().getScore();
		int opened = runner.outside.size();
		tapGrid(runner, grid, HomeItemEntity.TYPE_PRAISE);
		// The second tap still opens the market page, yet shows no second points toast and leaves
		// the score unchanged.
		assertEquals(opened + 1, runner.outside.size());
		assertEquals(1, toastsLike("获得10积分，当前共\\d+积分"));
		assertEquals(score, LoginController.getInstance().getScore());
	}
}
