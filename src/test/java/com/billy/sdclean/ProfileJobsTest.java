/*
 * Robolectric tests that drive the app's My page and the screens reached from it against a local
 * server, which is started once for the class. Each test begins with openMe, which creates the
 * AppRunner kept in the runner field and the tab host kept in main; every helper that touches
 * runner therefore needs openMe to have run first. The helpers tap views and let the app settle,
 * find views by their exact text, play the camera or crop app by writing a JPEG and answering the
 * request, and post JSON straight to the server to make other users and points. After each test a
 * new process clears the singletons, so the next openMe starts as a new user with no points.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.message.LoginController;

import com.billy.sdclean.activity.DogPetActivity;
import com.billy.sdclean.activity.GetScoreActivity;
import com.billy.sdclean.activity.HistroyActivity;
import com.billy.sdclean.activity.LevelGuideActivity;
import com.billy.sdclean.activity.ModifyMyInfoActivity;
import com.billy.sdclean.activity.MyInfoActivity;
import com.billy.sdclean.activity.ScoreHisActivity;
import com.billy.sdclean.activity.SettingActivity;
import com.billy.sdclean.activity.SysMsgActivity;
import com.billy.sdclean.activity.WebViewActivity;
import com.billy.sdclean.activity.dialog.PrivacyDialog;
import com.billy.sdclean.entity.PScoreRecordEntity;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.common.activity.LotteryActivity;
import com.common.activity.ScoreListActivity;
import com.common.entity.PScoreListItemEntity;
import com.common.msglist.MsgPage;
import com.common.photo.activity.LoanPhotoAlblumActivity;
import com.common.photo.entity.LoanVAblumItemEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7, jobs 1-5: the My page, profile editing, photo picker, score ranking and history, level guide. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	/**
	 * The process is renewed before the server starts, so the first test begins from the same
	 * clean state that endProcess leaves for the later ones.
	 */
	@BeforeClass
	public static void server() throws IOException, ReflectiveOperationException {
		AppRunner.newProcess();
		AppStart.startServer();
	}

	@AfterClass
	public static void stop() {
		AppStart.stopServer();
	}

	/**
	 * Each test is a new process for the app: no singleton of an earlier start (engine thread,
	 * databases, user), here or in a class run before in the same JVM.
	 */
	@After
	public void endProcess() throws ReflectiveOperationException {
		AppRunner.newProcess();
	}

	/**
	 * Null until openMe runs; click, waitFor, back, answer, fileOf and the media helpers all read
	 * it.
	 */
	private AppRunner runner;
	private TabActivity main;

	/** Starts the app, closes the first-start guide and opens the Me tab. */
	private MyInfoActivity openMe() {
		runner = new AppRunner();
		runner.start();
		// Read before the guide is closed: the bottom of the runner's stack is the tab host, with
		// the guide lying above it.
		main = (TabActivity) runner.stack.get(0).controller.get();
		// find returns null when "开始使用" is not on the top screen, and click then fails with a
		// NullPointerException.
		click(find(runner.top(), "开始使用"));
		// rela_btn_forth is the tab that shows MyInfoActivity, as StartTest checks.
		main.findViewById(R.id.rela_btn_forth).performClick();
		runner.settle();
		// The tab content lives in the host's LocalActivityManager, so the My page is read from
		// there and not from runner.top().
		return (MyInfoActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	private void click(View v) {
		v.performClick();
		// Settling after each tap lets the screen it opens or the work it starts finish before the
		// caller asserts.
		runner.settle();
	}

	/** Lets the app run until cond holds (work on its own threads: upload, image loads), bounded. */
	private boolean waitFor(BooleanSupplier cond) {
		// At most 200 calls of runner.step(250). The caller gets the last check back, so its
		// assertTrue fails instead of waiting forever.
		for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
			runner.step(250);
		}
		return cond.getAsBoolean();
	}

	private void back() {
		runner.top().onBackPressed();
		runner.settle();
	}

	private static View find(Activity a, String text) {
		return find(a.getWindow().getDecorView(), text);
	}

	/**
	 * Depth-first in child order, so the first matching view wins. String.valueOf turns a null
	 * text into "null" rather than throwing. The result is null when nothing matches.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Taps v and checks that it asks the system for the screen cls. */
	private void opens(View v, Class<?> cls) {
		// No settle here: getNextStartedActivity pops the oldest intent that was started, so each
		// tap reads its own intent. If nothing was started, next is null and the test fails.
		v.performClick();
		Intent next = shadowOf(runner.app()).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
	}

	@Test
	public void myPageShowsTheServerUserAndEveryRowOpensItsScreen() {
		MyInfoActivity me = openMe();
		// The server assigns the uid at start, and the default nickname is "用户" followed by that
		// uid.
		String uid = LoginController.getInstance().getUid();
		assertEquals("用户" + uid, ((TextView) me.findViewById(R.id.txt_nickname)).getText().toString());
		assertEquals("积分：0", ((TextView) me.findViewById(R.id.txt_score)).getText().toString());
		ViewGroup level = me.findViewById(R.id.linear_level);
		// 0 points still earns one icon, the single star that ProfileRulesTest expects for 0.
		assertEquals(1, ((ViewGroup) level.findViewById(R.id.linear_main)).getChildCount());
		ImageView face = me.findViewById(R.id.img_icon);
		// No avatar has been uploaded yet, so the face shows the img_circle resource.
		assertEquals(R.drawable.img_circle, shadowOf(face.getDrawable()).getCreatedFromResId());
		TextView dot = me.findViewById(R.id.txt_num);
		assertEquals(View.VISIBLE, dot.getVisibility());
		assertEquals("4", dot.getText().toString());

		// rows and screens are paired by index, so both arrays must keep the same length and
		// order.
		int[] rows = {R.id.item_score_histroy, R.id.item_history, R.id.item_scorelist, R.id.item_dog,
				R.id.item_lottery, R.id.item_blog, R.id.item_setting};
		Class<?>[] screens = {ScoreHisActivity.class, HistroyActivity.class, ScoreListActivity.class,
				DogPetActivity.class, LotteryActivity.class, WebViewActivity.class, SettingActivity.class};
		for (int i = 0; i < rows.length; i++) {
			opens(me.findViewById(rows[i]), screens[i]);
		}
		opens(me.findViewById(R.id.rela_main), ModifyMyInfoActivity.class);
		opens(level, LevelGuideActivity.class);
		opens(me.findViewById(R.id.img_left), SysMsgActivity.class);
		// Privacy opens a dialog on the same screen instead of starting an activity, so the dialog
		// is checked in place of an intent.
		me.findViewById(R.id.item_privacy).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Plays the camera or crop app: writes a small JPEG where the intent asks and answers OK. */
	private void answer(Activity caller, Intent asked, Uri output) throws IOException {
		// A blank 64 by 64 image is enough, because only a readable JPEG at the asked place
		// matters.
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		try (OutputStream out = new FileOutputStream(fileOf(output))) {
			ImageIO.write(img, "jpg", out);
		}
		// receiveResult delivers the result to the caller's onActivityResult under the request
		// code of the asked intent. The answer's own intent carries no data.
		shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, new Intent());
		runner.settle();
	}

	/** The file behind a file: URI or one of the app's FileProvider URIs (res/xml/file_paths.xml). */
	private File fileOf(Uri u) {
		// A file: URI already holds the absolute path.
		if ("file".equals(u.getScheme())) {
			return new File(u.getPath());
		}
		// For a FileProvider URI the first path segment names the root: "files" is the app's files
		// dir and any other root is external storage.
		String root = u.getPathSegments().get(0);
		File dir = root.equals("files") ? runner.app().getFilesDir() : Environment.getExternalStorageDirectory();
		// Strips "/" + root + "/": for example "/files/avatar.jpg" with root "files" (5
		// characters) becomes substring(7), which is "avatar.jpg".
		return new File(dir, u.getPath().substring(root.length() + 2));
	}

	private Intent lastOutside(String action) {
		// Searches from the newest request back, so a second avatar attempt finds its own capture
		// and crop, not the first ones.
		for (int k = runner.outside.size() - 1; k >= 0; k--) {
			if (action.equals(runner.outside.get(k).getAction())) {
				return runner.outside.get(k);
			}
		}
		throw new AssertionError("not asked: " + action + " in " + runner.outside);
	}

	@Test
	public void modifyProfileSavesCameraAvatarNicknameAndGender() throws IOException {
		MyInfoActivity me = openMe();
		click(me.findViewById(R.id.rela_main));
		ModifyMyInfoActivity modify = (ModifyMyInfoActivity) runner.top();
		// avatar: 拍照 (camera permission granted), the photo cropped, then uploaded
		click(modify.findViewById(R.id.rela_main));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_boy));
		Intent capture = lastOutside(MediaStore.ACTION_IMAGE_CAPTURE);
		answer(modify, capture, (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The crop is asked for only after the capture has been answered, so it is looked up
		// afterwards.
		Intent crop = lastOutside("com.android.camera.action.CROP");
		answer(modify, crop, (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The upload runs off the main thread, so the test waits until the face URL points under
		// the server's /files/avatar_.
		assertTrue(waitFor(() -> LoginController.getInstance().getFaceUrl().startsWith(AppStart.server.baseUrl() + "/files/avatar_")));
		String uploaded = LoginController.getInstance().getFaceUrl();
		// again, with a camera app that saves in the camera folder under a name of its own: the
		// newest photo there is cropped
		click(modify.findViewById(R.id.rela_main));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_boy));
		// own.jpg sits next to the file that was asked for but under another name, as a camera app
		// that ignores EXTRA_OUTPUT would save it.
		File own = new File(fileOf((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getParentFile(), "own.jpg");
		answer(modify, lastOutside(MediaStore.ACTION_IMAGE_CAPTURE), Uri.fromFile(own));
		crop = lastOutside("com.android.camera.action.CROP");
		// The crop source must be own.jpg, the newest photo in that folder.
		assertEquals(own, fileOf(crop.getData()));
		// a crop app that returns the picture in its answer only, writing no file
		shadowOf(modify).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));
		// Copied into an effectively final local for the lambda, since uploaded is reassigned
		// below.
		String first = uploaded;
		assertTrue(waitFor(() -> !first.equals(LoginController.getInstance().getFaceUrl())));
		uploaded = LoginController.getInstance().getFaceUrl();

		EditText nick = modify.findViewById(R.id.item_nickname).findViewById(R.id.edit_txt);
		click(modify.findViewById(R.id.item_gender).findViewById(R.id.edit_txt));
		// The girl choice is checked below as gender 1.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_girl));
		// refused: an empty nickname here, a too long one by the server
		nick.setText("");
		click(modify.findViewById(R.id.txt_right));
		assertEquals("请输入昵称", toastText());
		// 17 characters, one over the limit of 16, so this is refused too and the screen stays on
		// top.
		nick.setText("一二三四五六七八九十一二三四五六七");
		click(modify.findViewById(R.id.txt_right));
		assertEquals("昵称不能超过16个字", toastText());
		assertEquals(modify, runner.top());
		nick.setText("小明");
		// Accepted: the profile is saved and the screen finishes.
		click(modify.findViewById(R.id.txt_right));

		// saved by the server, shown on the My page
		assertTrue(modify.isFinishing());
		assertEquals("小明", LoginController.getInstance().getNickname());
		assertEquals(1, LoginController.getInstance().getGender());
		// The face URL is still the one from the last (bitmap-only) upload.
		assertEquals(uploaded, LoginController.getInstance().getFaceUrl());
		assertEquals("小明", ((TextView) me.findViewById(R.id.txt_nickname)).getText().toString());
		View gender = me.findViewById(R.id.img_gender);
		assertEquals(R.drawable.personal_icon_girl, shadowOf(gender.getBackground()).getCreatedFromResId());
		// The My page reloads the new avatar through Glide, which needs time on its own threads.
		assertTrue(waitFor(() -> loadedImage(me.findViewById(R.id.img_icon))));
	}

	/** Puts a JPEG into the media store as a camera app would: the row first, then the file at its path. */
	private Uri putImage(String name, long modified) throws IOException {
		ContentValues v = new ContentValues();
		v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
		// RELATIVE_PATH puts the row under DCIM/Camera. The media store then fills in the DATA
		// path, which dataOf reads back.
		v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
		v.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
		Uri row = runner.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		File f = new File(dataOf(row));
		// The folder for that DATA path may not exist yet.
		f.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(f)) {
			ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", out);
		}
		return row;
	}

	private String dataOf(Uri row) {
		// Assumes the row exists: with an empty cursor moveToFirst is false and getString throws.
		try (Cursor c = runner.app().getContentResolver().query(row, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
			c.moveToFirst();
			return c.getString(0);
		}
	}

	@Test
	public void photoPickerShowsTheMediaImagesAndReturnsUpToTheAskedNumberForTheAvatar() throws IOException {
		MyInfoActivity me = openMe();
		// Modified at 1000, 2000 and 1500, so newest first is b, c, a. The insert order differs
		// from that order, so the check really tests sorting: b is item 0 and a is item 2.
		Uri older = putImage("a.jpg", 1000), newer = putImage("b.jpg", 2000);
		putImage("c.jpg", 1500);
		click(me.findViewById(R.id.rela_main));
		ModifyMyInfoActivity modify = (ModifyMyInfoActivity) runner.top();
		click(modify.findViewById(R.id.rela_main));
		// The album choice opens the picker instead of the camera.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_girl));

		// the picker: the images newest first; the profile asks for one
		LoanPhotoAlblumActivity picker = (LoanPhotoAlblumActivity) runner.top();
		GridView grid = picker.findViewById(R.id.grid_view);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(dataOf(newer), ((LoanVAblumItemEntity) grid.getAdapter().getItem(0)).url);
		assertEquals(dataOf(older), ((LoanVAblumItemEntity) grid.getAdapter().getItem(2)).url);
		Button ok = (Button) ((ViewGroup) picker.findViewById(R.id.btn_area)).getChildAt(0);
		// Select item 0. Item 2 is then refused with the one-picture toast. Unselecting 0 leaves
		// nothing chosen and OK disabled. Selecting 2 labels OK as "确定(1)".
		grid.getChildAt(0).performClick();
		grid.getChildAt(2).performClick();
		assertEquals("最多只能选择1张图片", toastText());
		grid.getChildAt(0).performClick();
		assertFalse(ok.isEnabled());
		grid.getChildAt(2).performClick();
		assertEquals("确定(1)", ok.getText().toString());
		click(ok);
		// The picker returns the chosen entities under "key_public".
		ArrayList<?> picked = (ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("key_public");
		assertEquals(1, picked.size());
		assertEquals(dataOf(older), ((LoanVAblumItemEntity) picked.get(0)).url);

		// the picked image is cropped and uploaded as the avatar
		Intent crop = lastOutside("com.android.camera.action.CROP");
		// The crop source is the media row of the picked, oldest image.
		assertEquals(older, crop.getData());
		answer(modify, crop, (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertTrue(waitFor(() -> LoginController.getInstance().getFaceUrl().startsWith(AppStart.server.baseUrl() + "/files/avatar_")));
		assertTrue(waitFor(() -> loadedImage(modify.findViewById(R.id.img_icon))));
	}

	/** Whether the view shows an image Glide loaded (after its cross-fade from the placeholder). */
	private static boolean loadedImage(ImageView v) {
		Drawable d = v.getDrawable();
		// Glide's cross-fade wraps the result in a TransitionDrawable whose layer 1 is the loaded
		// image. A null drawable gives false.
		return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideDrawable;
	}

	private static String toastText() {
		// Reads R.id.text in the view of the latest toast and fails if no toast was shown.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	/** A request to the replacement server as the app sends it (another device, or earlier use). */
	static JsonObject post(String servlet, String json) throws IOException {
		// Setting doOutput makes this a POST to baseUrl + "/common/" + servlet.
		HttpURLConnection c = (HttpURLConnection) new URL(AppStart.server.baseUrl() + "/common/" + servlet).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		// An error status makes getInputStream throw an IOException, which fails the calling test.
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** Points earned by cleaning: 50 a time (files of 50 MiB). */
	static void clean(String uid, int times) throws IOException {
		for (int i = 0; i < times; i++) {
			// Each call reports 52428800 bytes (50 << 20) of type 1, worth 50 points, so
			// clean(uid, 41) gives 41 × 50 = 2050.
			post("addscoreservlet", "{\"uid\":\"" + uid + "\",\"size\":" + (50 << 20) + ",\"type\":1}");
		}
	}

	private static String newUser() throws IOException {
		// An empty uid asks the server for a new user, whose uid comes back in data.uid.
		return post("startinfoservlet", "{\"uid\":\"\"}").getAsJsonObject("data").get("uid").getAsString();
	}

	private static int icons(Activity a, int levelRow) {
		return ((ViewGroup) a.findViewById(levelRow).findViewById(R.id.linear_main)).getChildCount();
	}

	@Test
	public void scoreRankingAndPagedHistoryFromTheServerThenTheLevelGuide() throws IOException {
		MyInfoActivity me = openMe();
		String uid = LoginController.getInstance().getUid();
		// no points yet: the history shows its placeholder row, without a footer
		click(me.findViewById(R.id.item_score_histroy));
		ListView none = ((MsgPage) runner.top().findViewById(R.id.msgpage)).getListView();
		assertEquals(1, none.getCount());
		// With no records the list holds only the placeholder entity, whose id is -1.
		assertEquals(-1, ((PScoreRecordEntity) none.getItemAtPosition(0)).id);
		back();

		String a = newUser(), b = newUser();
		// Ranks by points: uid 2050, b 100, a 50.
		clean(uid, 41);
		clean(a, 1);
		clean(b, 2);
		// b gets a nickname and a face URL on the server, while a has none; this is used below to
		// test a recycled row.
		post("modifyuserinfoservlet", "{\"uid\":\"" + b + "\",\"nickname\":\"b\",\"faceUrl\":\"" + AppStart.server.baseUrl() + "/files/b.png\"}");

		// ranking: by points, highest first
		click(me.findViewById(R.id.item_scorelist));
		// the server turns 赚积分 on: it opens get points
		View earn = runner.top().findViewById(R.id.txt_right);
		assertEquals(View.VISIBLE, earn.getVisibility());
		// The round trip through the get-points screen also returns to the ranking.
		click(earn);
		assertTrue(runner.top() instanceof GetScoreActivity);
		back();
		ListView list = runner.top().findViewById(R.id.listview);
		String[][] expected = {{uid, "2050"}, {b, "100"}, {a, "50"}};
		for (int i = 0; i < expected.length; i++) {
			// Items are offset by the list's header views, and row.id is the rank, from 1.
			PScoreListItemEntity row = (PScoreListItemEntity) list.getItemAtPosition(list.getHeaderViewsCount() + i);
			assertEquals(i + 1, row.id);
			assertEquals(expected[i][0], String.valueOf(row.userId));
			assertEquals(expected[i][1], String.valueOf(row.score));
		}
		// a, without an avatar, passes b: the row that showed b's avatar shows none
		ImageView logo = list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.img_logo);
		assertTrue(logo.getDrawable() != null);
		// a reaches 150, which passes b's 100. Going to the get-points screen and back gives the
		// ranking a chance to reload before the check.
		clean(a, 2);
		click(earn);
		back();
		assertEquals(a, String.valueOf(((PScoreListItemEntity) list.getItemAtPosition(list.getHeaderViewsCount() + 1)).userId));
		// The same ImageView is reused for rank 2, so it must be cleared for a, who has no avatar,
		// instead of keeping b's picture.
		assertTrue(logo == list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.img_logo));
		assertEquals(null, logo.getDrawable());
		View mine = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("用户" + uid, ((TextView) mine.findViewById(R.id.txt_user_name)).getText().toString());
		assertEquals("2050积分", ((TextView) mine.findViewById(R.id.txt_user_score)).getText().toString());

		// the level guide from my row: the table and where I stand
		click(mine.findViewById(R.id.level_view));
		Activity guide = runner.top();
		assertEquals(LevelGuideActivity.class, guide.getClass());
		assertEquals("等级详情(2050积分)", ((TextView) guide.findViewById(R.id.txt_title_tips)).getText().toString());
		int[] rows = {R.id.linear_level_first, R.id.linear_level_second, R.id.linear_level_third,
				R.id.linear_level_forth, R.id.linear_level_fifth, R.id.linear_level_sixth};
		int[] counts = {1, 2, 4, 2, 3, 2};
		for (int i = 0; i < rows.length; i++) {
			assertEquals(counts[i], icons(guide, rows[i]));
		}
		// Back from the guide, then back from the ranking to the My page.
		back();
		back();

		// history: newest first, 15 a page, the next page from the footer
		click(me.findViewById(R.id.item_score_histroy));
		ScoreHisActivity his = (ScoreHisActivity) runner.top();
		ListView records = ((MsgPage) his.findViewById(R.id.msgpage)).getListView();
		// Of 41 records the first page shows 15, plus a footer row: 16.
		assertEquals(16, records.getCount());
		PScoreRecordEntity first = (PScoreRecordEntity) records.getItemAtPosition(0);
		assertEquals("文件清理", first.scoreSrc);
		assertEquals(50, first.scoreIncreate);
		assertEquals(2050, first.scoreCurrent);
		// The 15th newest record: 2050 − 14 × 50 = 1350.
		assertEquals(1350, ((PScoreRecordEntity) records.getItemAtPosition(14)).scoreCurrent);
		// Selecting position 15 brings the footer into view, so it is the last laid-out child.
		records.setSelection(15);
		runner.settle();
		click(records.getChildAt(records.getChildCount() - 1));
		assertEquals(31, records.getCount());
		// Two pages of 30 plus the footer make 31. Item 29 is 2050 − 29 × 50 = 600.
		assertEquals(600, ((PScoreRecordEntity) records.getItemAtPosition(29)).scoreCurrent);
	}
}
