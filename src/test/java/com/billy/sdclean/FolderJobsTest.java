/*
 * Drives the app through Robolectric as a user would, on files written to the shadowed external
 * storage, and checks folder browsing, file-type lists, search and protected folders against the
 * card's contents, the lists on screen, toasts and outgoing intents. A local server runs for the
 * whole class, and every test starts from fresh app statics. Each test first lays out the card
 * with card(), then opens a tab with startOn(), which dismisses the first-start guide before
 * reading the tab host. The interaction helpers find a view on the runner's top activity or on the
 * latest dialog, tap it, then call settle before the next lookup, so each assertion reads the
 * state after the action. Rows are matched by the name() of their item, which reads both file
 * items and protected-folder entries.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.message.LoginController;

import com.billy.sdclean.activity.FileListActivity;
import com.billy.sdclean.activity.FileScanByTypeActivity;
import com.billy.sdclean.activity.FileScanDelActivity;
import com.billy.sdclean.activity.HomeSearchActivity;
import com.billy.sdclean.activity.ProtectedDirActivity;
import com.billy.sdclean.activity.SearchActivity;
import com.billy.sdclean.cache.SdCache;
import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.prefs.CleanPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 6 jobs 7-10 from the app's start: the folder browser, the file types, search and the
 * protected folders, on files put on the external storage.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FolderJobsTest {

	/**
	 * Runs once for the class, so every test below talks to the same server instance.
	 */
	@BeforeClass
	public static void server() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stop() {
		// Paired with server(); runs after the last test even if one failed.
		AppStart.stopServer();
	}

	/**
	 * Statics outlive a start in this JVM: each start gets a new request engine thread, and the
	 * file provider forgets the storage folders of the test before.
	 */
	@Before
	public void freshStatics() throws ReflectiveOperationException {
		AppRunner.newProcess();
	}

	/**
	 * One runner per test instance; JUnit makes a new instance for each test, so activity stacks
	 * and recorded outside intents never carry over.
	 */
	final AppRunner runner = new AppRunner();
	/**
	 * Set by card(); every helper that builds a path relative to the card needs card() to have run
	 * first.
	 */
	File root;
	/**
	 * The tab host found after the guide is closed; tab() clicks its tab buttons and reads its
	 * current child activity.
	 */
	TabActivity main;

	/**
	 * Writes 2000 zero bytes at name under root, making missing parent folders first; the later
	 * size checks such as cleaned + 2000 depend on this fixed length.
	 */
	void put(String name) throws IOException {
		File f = new File(root, name);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[2000]);
		}
	}

	/** The card mounted as on a phone, with these files on it. */
	void card(String... names) throws IOException {
		// Mounting comes before reading the storage directory, so the app scans the card as
		// present.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		root = Environment.getExternalStorageDirectory();
		for (String n : names) {
			put(n);
		}
	}

	/** The app from its launcher, the guide closed as a user does, then the given tab. */
	Activity startOn(int tab) {
		runner.start();
		// One Back press closes the guide shown on the first start; only then is the top activity
		// the tab host that the cast expects.
		back();
		main = (TabActivity) runner.top();
		return tab(tab);
	}

	Activity tab(int tab) {
		// Goes through click(), so a tab button that is hidden, or one without a listener, fails
		// the test instead of being skipped.
		click(main.findViewById(tab));
		runner.settle();
		// Returns the child activity that the tab now shows, which is where that tab's views must
		// be looked up.
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps the grid item of that type on a tab (Home or Discover). */
	void gridItem(Activity tab, int type) {
		GridView grid = tab.findViewById(R.id.gridview);
		// Finds the position by the item's mType rather than its place, because the grid order is
		// not fixed.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((HomeItemEntity) grid.getAdapter().getItem(i)).mType == type) {
				// Clicks by adapter position with a null view, which runs the grid's item click
				// listener as a tap on that cell would.
				grid.performItemClick(null, i, i);
				runner.settle();
				return;
			}
		}
		throw new AssertionError("no grid item " + type);
	}

	/** Taps a view the user can see. */
	static void click(View v) {
		// Walks from the view up through each View parent and stops at the first parent that is
		// not a View; a view is tappable only if it and every ancestor are VISIBLE.
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			assertEquals("hidden: " + v, View.VISIBLE, p.getVisibility());
		}
		// performClick returns true only when a click listener ran, so a view without one fails
		// here.
		assertTrue(v.performClick());
	}

	void press(int id) {
		click(runner.top().findViewById(id));
		runner.settle();
	}

	void dialog(int id) {
		click(ShadowDialog.getLatestDialog().findViewById(id));
		runner.settle();
	}

	/** Types into the open input dialog and confirms. */
	void type(String text) {
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_txt)).setText(text);
		dialog(R.id.btn_ok);
	}

	void back() {
		Activity a = runner.top();
		// Sends both the down and the up key events to the top activity, as a hardware key press
		// does.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		runner.settle();
	}

	String toast() {
		// Reads the text of the view with id text inside the latest toast, so this fails if no
		// toast with that layout has been shown.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	Intent outside() {
		// The most recent intent the app sent out of itself, as recorded by the runner.
		return runner.outside.get(runner.outside.size() - 1);
	}

	static String name(Object item) {
		// Maps a row item to the string that tests use to name it: a file item's name or a
		// protected entry's path; any other item gives null.
		return item instanceof FileScanItem ? ((FileScanItem) item).name
				: item instanceof DProDirEntity ? ((DProDirEntity) item).path : null;
	}

	/** The names in the list on screen, sorted (empty when the list is not shown). */
	List<String> rows() {
		ListView list = runner.top().findViewById(R.id.listview);
		List<String> all = new ArrayList<>();
		Adapter a = list.getAdapter();
		// The visibility test is in the loop condition, so a hidden list or one without an adapter
		// gives an empty result rather than stale rows.
		for (int i = 0; list.getVisibility() == View.VISIBLE && a != null && i < a.getCount(); i++) {
			if (a.getItem(i) != null) {
				all.add(name(a.getItem(i)));
			}
		}
		// Sorted so that assertions compare names without depending on the list's own order.
		Collections.sort(all);
		return all;
	}

	/** Taps (or long-presses) the row of that name as on screen: the row's own view, else the list's item click. */
	void tap(String name, boolean longPress) {
		ListView list = runner.top().findViewById(R.id.listview);
		int i = 0;
		// Searches from position 0 and fails with the current rows once the index reaches the
		// adapter's count.
		while (!name.equals(name(list.getAdapter().getItem(i)))) {
			assertTrue(name + " not in " + rows(), ++i < list.getAdapter().getCount());
		}
		// Builds a new view for the row from the adapter instead of using an attached child, so
		// rows scrolled off screen can still be tapped.
		View row = list.getAdapter().getView(i, null, list);
		// The first view in the row, depth first, that has a click listener, where the row's own
		// handlers are; without one, the list's item click is used instead.
		View c = clickable(row);
		if (longPress) {
			// A long press needs that listener view, since it goes to the view itself and not to
			// the list.
			assertTrue(c.performLongClick());
		} else if (c != null) {
			click(c);
		} else {
			list.performItemClick(row, i, i);
		}
		runner.settle();
	}

	void tap(String name) {
		tap(name, false);
	}

	static View clickable(View v) {
		if (v.hasOnClickListeners()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View c = clickable(((ViewGroup) v).getChildAt(i));
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	/** The row of that name as the list shows it on screen. */
	View shownRow(String name) {
		ListView list = runner.top().findViewById(R.id.listview);
		// Only the attached children are searched; child i holds the item at
		// getFirstVisiblePosition() + i, so a row scrolled away fails here.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (name.equals(name(list.getItemAtPosition(list.getFirstVisiblePosition() + i)))) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(name + " not on screen");
	}

	String path(String name) {
		return new File(root, name).getPath();
	}

	@Test
	public void folderBrowser() throws IOException {
		// Junk holds three files and one subfolder, which is the exact row set that tap("Junk")
		// must then show.
		card("Junk/a.tmp", "Junk/b.log", "Junk/e.tmp", "Junk/sub/c.txt", "Documents/f.txt", "Music/m.mp3");
		gridItem(startOn(R.id.rela_btn_first), HomeItemEntity.TYPE_CLEANALL);
		assertTrue(rows().containsAll(Arrays.asList("Junk", "Documents", "Music")));
		tap("Junk");
		// rows() is sorted, so sub comes after the files here because of its name, not because
		// folders come last.
		assertEquals(Arrays.asList("a.tmp", "b.log", "e.tmp", "sub"), rows());

		// select a.tmp and delete it: gone from the card and the list, points from the server
		press(R.id.img_right);
		tap("a.tmp");
		press(R.id.btn_del);
		assertFalse(new File(root, "Junk/a.tmp").exists());
		assertEquals(Arrays.asList("b.log", "e.tmp", "sub"), rows());
		// Only the shape of the points toast is checked, since the number comes from the server.
		assertTrue(toast(), toast().matches("获得\\d+积分.*"));
		press(R.id.txt_right);

		// b.log: open, share, rename
		tap("b.log");
		dialog(R.id.txt_scane);
		assertEquals("text/*", outside().getType());
		tap("b.log");
		dialog(R.id.txt_share);
		assertEquals(Intent.ACTION_SEND, ((Intent) outside().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		tap("b.log");
		dialog(R.id.txt_more);
		dialog(R.id.btn_rename);
		// a name the folder already has: refused, both files kept
		type("e.tmp");
		assertEquals("重命名失败", toast());
		assertTrue(new File(root, "Junk/b.log").exists());
		tap("b.log");
		dialog(R.id.txt_more);
		dialog(R.id.btn_rename);
		type("b2.log");
		assertTrue(new File(root, "Junk/b2.log").exists());
		assertEquals(Arrays.asList("b2.log", "e.tmp", "sub"), rows());

		// copy (the more dialog is still open): the picker opens at the root; in Documents a new
		// folder, then "move here"
		dialog(R.id.btn_copy);
		tap("Documents");
		press(R.id.btn_select);
		type("NewDir");
		assertTrue(new File(root, "Documents/NewDir").isDirectory());
		press(R.id.btn_del);
		dialog(R.id.btn_ok);
		// The copy leaves b2.log in Junk as well; both files must exist.
		assertTrue(new File(root, "Documents/b2.log").exists());
		assertTrue(new File(root, "Junk/b2.log").exists());
		// Two Back presses leave the picker and the first screen it opened, returning to Junk.
		back();
		back();
		// copied into its own folder: kept
		tap("b2.log");
		dialog(R.id.txt_more);
		dialog(R.id.btn_copy);
		tap("Junk");
		press(R.id.btn_del);
		dialog(R.id.btn_ok);
		// Still the full 2000 bytes: copying a file onto itself must not truncate it.
		assertEquals(2000, new File(root, "Junk/b2.log").length());
		back();
		back();
		// move to Music: the source goes
		tap("b2.log");
		dialog(R.id.txt_more);
		dialog(R.id.btn_move);
		tap("Music");
		press(R.id.btn_del);
		dialog(R.id.btn_ok);
		assertTrue(new File(root, "Music/b2.log").exists());
		assertFalse(new File(root, "Junk/b2.log").exists());
		back();
		back();

		// web-search a file's name; protect a folder (long press)
		tap("e.tmp");
		dialog(R.id.txt_search);
		assertTrue(runner.top() instanceof HomeSearchActivity);
		assertEquals("e.tmp", runner.top().getIntent().getStringExtra("mWords"));
		back();
		tap("sub", true);
		dialog(R.id.txt_protected);
		// The protect action covers everything under the folder, so a file inside sub counts as
		// protected.
		assertTrue(LoginController.getInstance().isPathProtected(path("Junk/sub/c.txt")));
		assertFalse(rows().contains("sub"));

		// clean all: the first tap only explains, the second cleans all but the protected folder
		press(R.id.img_cleanall);
		dialog(R.id.btn_cancle);
		assertTrue(new File(root, "Junk/e.tmp").exists());
		press(R.id.img_cleanall);
		// After the second tap only the protected folder sub is left in Junk; b.log, e.tmp and the
		// rest are gone.
		assertEquals(Arrays.asList("sub"), Arrays.asList(new File(root, "Junk").list()));

		// opened from a list for a result (documents → f.txt → its folder): Back after a delete
		// makes the list reload
		back();
		back();
		// Adds a file to NewDir so that it is a non-empty folder when it is deleted from its row
		// below.
		put("Documents/NewDir/n.txt");
		gridItem(tab(R.id.rela_btn_first), HomeItemEntity.TYPE_TXT);
		assertTrue(runner.top() instanceof FileListActivity);
		assertTrue(rows().contains("f.txt"));
		tap("f.txt");
		dialog(R.id.txt_open_dir);
		assertTrue(runner.top() instanceof FileScanDelActivity);
		// a (non-empty) folder deleted from its row counts as a clean, by its length as read before
		long cleaned = new SdCache().totalSize() + new File(root, "Documents/NewDir").length();
		tap("NewDir", true);
		dialog(R.id.txt_del);
		assertFalse(new File(root, "Documents/NewDir").exists());
		// The total rises by exactly the length read before the delete, which is File.length of
		// the folder itself, not the sum of its contents.
		assertEquals(cleaned, new SdCache().totalSize());
		tap("f.txt");
		// counted as a clean: at the share turn it is offered, and the history holds it
		new CleanPrefs().setCleanCount(10);
		dialog(R.id.txt_del);
		// Expects the clean total at the share turn to be the folder clean plus 2000, the length
		// put() gives f.txt.
		assertEquals("累计清理" + FileUtil.formatSize(cleaned + 2000) + "，分享给好友吧",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_tips)).getText().toString());
		back();
		// Back from the share offer leaves the total as it was and returns to the category list,
		// which then reloads without f.txt.
		assertEquals(cleaned + 2000, new SdCache().totalSize());
		assertTrue(runner.top() instanceof FileListActivity);
		assertFalse(rows().contains("f.txt"));
	}

	@Test
	public void fileTypes() throws IOException {
		card("Documents/f.txt", "Documents/g.txt", "Documents/h.txt", "Music/m.mp3");
		// Discover: documents
		gridItem(startOn(R.id.rela_btn_second), 6);
		assertTrue(runner.top() instanceof FileScanByTypeActivity);
		assertTrue(rows().containsAll(Arrays.asList("f.txt", "g.txt")));
		assertFalse(rows().contains("m.mp3"));
		ListView list = runner.top().findViewById(R.id.listview);
		// The first row, built fresh from the adapter, shows its select mark even before any
		// selection mode is entered.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.img_select).getVisibility());

		tap("f.txt");
		dialog(R.id.txt_scane);
		assertEquals("text/*", outside().getType());
		tap("f.txt");
		dialog(R.id.txt_share);
		assertEquals(Intent.ACTION_SEND, ((Intent) outside().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// delete g.txt: points from the server
		tap("g.txt");
		dialog(R.id.txt_del);
		assertFalse(new File(root, "Documents/g.txt").exists());
		assertFalse(rows().contains("g.txt"));
		assertTrue(toast(), toast().matches("获得\\d+积分.*"));
		// h.txt, removed by another app meanwhile: the delete fails and says so
		new File(root, "Documents/h.txt").delete();
		tap("h.txt");
		dialog(R.id.txt_del);
		assertEquals("删除失败", toast());
		// A failed delete leaves the row in the list.
		assertTrue(rows().contains("h.txt"));
		// rename f.txt, then move it to Music
		tap("f.txt");
		dialog(R.id.txt_more);
		dialog(R.id.btn_rename);
		type("f2.txt");
		assertTrue(new File(root, "Documents/f2.txt").exists());
		assertTrue(rows().contains("f2.txt"));
		// The more dialog is still open after the rename, so the move starts from it without
		// tapping the row again.
		dialog(R.id.btn_move);
		tap("Music");
		press(R.id.btn_del);
		dialog(R.id.btn_ok);
		assertTrue(new File(root, "Music/f2.txt").exists());
		assertFalse(new File(root, "Documents/f2.txt").exists());
		back();
		back();
		// The two Back presses close the picker and return to the type list.
		assertTrue(runner.top() instanceof FileScanByTypeActivity);
		// reopened, the list keeps g.txt out
		back();
		// Reopening the list rescans the files, and g.txt must stay absent.
		gridItem(tab(R.id.rela_btn_second), 6);
		assertFalse(rows().contains("g.txt"));
	}

	@Test
	public void search() throws IOException {
		card("Junk/a.tmp", "Junk/b.log", "Other/c.txt");
		Activity second = startOn(R.id.rela_btn_second);
		// Tapping the search box on the Discover tab opens a separate search screen.
		click(second.findViewById(R.id.edit_txt));
		runner.settle();
		assertTrue(runner.top() instanceof SearchActivity);
		// no words: the prompt
		press(R.id.txt_right);
		assertEquals("请输入要搜索的文件名", toast());
		// The search box is a group whose first child holds the words; the words are typed there,
		// not into the group.
		TextView words = (TextView) ((ViewGroup) runner.top().findViewById(R.id.edit_txt)).getChildAt(0);
		words.setText("Junk");
		press(R.id.txt_right);
		// Matches names containing Junk as well as files under the Junk folder, so the folder
		// itself is a result too.
		assertEquals(Arrays.asList("Junk", "a.tmp", "b.log"), rows());
		// a folder opens the browser
		tap("Junk");
		assertTrue(runner.top() instanceof FileScanDelActivity);
		assertEquals(Arrays.asList("a.tmp", "b.log"), rows());
		back();
		// a file: its actions; delete earns points
		tap("a.tmp");
		dialog(R.id.txt_del);
		assertFalse(new File(root, "Junk/a.tmp").exists());
		assertEquals(Arrays.asList("Junk", "b.log"), rows());
		assertTrue(toast(), toast().matches("获得\\d+积分.*"));
		// the same search again keeps it out
		press(R.id.txt_right);
		assertEquals(Arrays.asList("Junk", "b.log"), rows());
		// b.log, removed by another app meanwhile: the delete fails and says so, nothing counted
		long cleaned = new SdCache().totalSize();
		new File(root, "Junk/b.log").delete();
		tap("b.log");
		dialog(R.id.txt_del);
		assertEquals("删除失败", toast());
		assertEquals(Arrays.asList("Junk", "b.log"), rows());
		assertEquals(cleaned, new SdCache().totalSize());
	}

	@Test
	public void protectedFolders() throws IOException {
		// One file in the Tencent tree and one in the Android data tree, so the WeChat page can be
		// checked for which folder stays listed once one is protected.
		card("Tencent/MicroMsg/m.dat", "Android/data/com.tencent.mm/w.dat");
		// A folder with no file in it, used later as the empty-folder row.
		new File(root, "Empty/none").mkdirs();
		click(startOn(R.id.rela_btn_forth).findViewById(R.id.item_setting));
		runner.settle();
		// a camera folder made after the first start
		put("DCIM/Camera/p.jpg");
		press(R.id.item_protected_dir);
		assertTrue(runner.top() instanceof ProtectedDirActivity);
		String camera = path("DCIM/Camera"), wechat = path("Tencent/MicroMsg");

		// the camera folders in one tap (seen on the next open: the screen's own reload runs
		// beside the adds)
		assertEquals(View.VISIBLE, runner.top().findViewById(R.id.btn_pkg_add).getVisibility());
		// The add runs while the screen reloads, so the list is checked only after closing the
		// screen and opening it again.
		press(R.id.btn_add);
		back();
		press(R.id.item_protected_dir);
		assertTrue(rows().contains(camera));
		// The one-tap add button is gone once the camera folders are protected.
		assertEquals(View.GONE, runner.top().findViewById(R.id.btn_pkg_add).getVisibility());
		// one through the folder picker
		press(R.id.txt_right);
		tap("Tencent");
		tap("MicroMsg");
		// Tapped with click() and then settled, without press(), which asserts nothing more about
		// the screen it leaves.
		click(runner.top().findViewById(R.id.txt_right));
		runner.settle();
		assertTrue(runner.top() instanceof ProtectedDirActivity);
		assertTrue(rows().contains(wechat));
		assertTrue(LoginController.getInstance().isPathProtected(path("Tencent/MicroMsg/m.dat")));
		// open one
		tap(wechat);
		dialog(R.id.txt_opendir);
		assertEquals(Arrays.asList("m.dat"), rows());
		back();
		// remove one, after confirming; a long press (held, then lifted) acts once, no click after it
		int dialogs = ShadowDialog.getShownDialogs().size();
		runner.longPress(clickable(shownRow(camera)));
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		dialog(R.id.txt_removeprotected);
		// Choosing remove only asks for confirmation; the row stays until OK.
		assertTrue(rows().contains(camera));
		dialog(R.id.btn_ok);
		assertFalse(rows().contains(camera));
		assertFalse(LoginController.getInstance().isPathProtected(path("DCIM/Camera/p.jpg")));

		// left out of cleaning: the WeChat page shows only the unprotected folder
		back();
		back();
		gridItem(tab(R.id.rela_btn_first), HomeItemEntity.TYPE_WECHAT);
		// Only the Android data file is listed, since its folder is the one not protected.
		assertEquals(Arrays.asList("w.dat"), rows());

		// a folder row of a category list protected from its dialog (long press)
		back();
		gridItem(tab(R.id.rela_btn_first), HomeItemEntity.TYPE_EMPTY_FILE);
		tap("none", true);
		dialog(R.id.txt_protected);
		assertTrue(LoginController.getInstance().isPathProtected(path("Empty/none")));
		// Once protected from its long-press dialog, the folder row leaves the category list.
		assertFalse(rows().contains("none"));
	}
}
