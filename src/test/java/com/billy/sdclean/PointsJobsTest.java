/*
 * Robolectric tests that drive the app through AppRunner against a local server and check the
 * points features end to end. Each test starts a server, opens the main tab past the first-run
 * guide, and moves around by clicking views and letting the runner settle. The assertions read
 * view texts, the latest toast or dialog, and the score held by LoginController. @Before clears
 * the static usage counters and @After stops the server and simulates a new process, so no limit
 * or login state leaks from one test to the next.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.billy.sdclean.activity.ContactWayActivity;
import com.billy.sdclean.activity.DogPetActivity;
import com.billy.sdclean.activity.GetScoreActivity;
import com.billy.sdclean.activity.SettingActivity;
import com.billy.sdclean.activity.SysMsgActivity;
import com.billy.sdclean.activity.dialog.SingleButtonDialog;
import com.billy.sdclean.entity.PLotteryItemEntity;
import com.billy.sdclean.paths.ThirdPartyPaths;
import com.common.activity.AdviceActivity;
import com.common.activity.AdviceListActivity;
import com.common.activity.LotteryActivity;
import com.common.activity.NewGuideActivity;
import com.common.component.LotteryItemView;
import com.common.entity.PAdviceEntity;
import com.common.entity.PSysMsgEntity;
import com.common.msglist.MsgPage;
import com.common.msglist.base.MsgListAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.AppGlobals;
import app.message.LoginController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdclean.server.Server;

/** Issue 7, jobs 6-11: lottery, contact address, dog pet, get points, system messages, advice. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

	/** The clients' limits (get points, feeding) count from a new process. */
	@Before
	public void freshProcess() {
		// Static fields outlive a test in the same JVM. The counter assertions below count from
		// zero only because of this reset.
		ThirdPartyPaths.scoreCount = 0;
		AppGlobals.counter = 0;
	}

	/** The next test's app starts as in a new process. */
	@After
	public void stop() throws Exception {
		AppStart.stopServer();
		AppRunner.newProcess();
	}

	/**
	 * The replacement server on data.json with, past data.json's own, messages up to the given id
	 * (paging needs more than 100), of a type whose detail shows the close button.
	 */
	private static void startServer(int messages) throws IOException {
		// The path is relative to the working directory of the test run.
		JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
		JsonArray msgs = data.getAsJsonArray("messages");
		// Copies of the first message get ids that continue after the existing ones. If data.json
		// holds 3 messages and 120 are asked for, ids 4 to 120 are added. A count no larger than
		// the file's own adds nothing.
		for (int id = msgs.size() + 1; id <= messages; id++) {
			JsonObject m = msgs.get(0).getAsJsonObject().deepCopy();
			m.addProperty("id", id);
			m.addProperty("title", "消息" + id);
			m.addProperty("type", 0);
			msgs.add(m);
		}
		// Written to a temporary file deleted when the JVM exits, so the stub file itself is never
		// changed.
		Path file = Files.createTempFile("data", ".json");
		file.toFile().deleteOnExit();
		Files.writeString(file, data.toString());
		AppStart.server = Server.start(file);
		// The server's base URL reaches the app through this system property, which is set once
		// the server is running.
		System.setProperty("sdclean.server", AppStart.server.baseUrl());
	}

	/** The app from its launcher, the first-run guide closed: the main tab. */
	private static TabActivity start(AppRunner runner) {
		// Back closes the first-run guide opened on launch; settle lets the resulting work finish
		// before the main tab is read.
		runner.start();
		runner.top().onBackPressed();
		runner.settle();
		return (TabActivity) runner.top();
	}

	private static Activity tab(AppRunner runner, TabActivity main, int button) {
		main.findViewById(button).performClick();
		runner.settle();
		// The tab's activity is taken from the LocalActivityManager, whose current child
		// LocalActivityHost tracks.
		return main.getLocalActivityManager().getCurrentActivity();
	}

	private static void click(AppRunner runner, View v) {
		v.performClick();
		runner.settle();
	}

	private static String toast() {
		// Reads the message text of the latest toast; fails if none has been shown.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	private static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		AppRunner.texts(v, out);
		return out;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps GetScore's button n times; it is open on top. */
	private static void earn(AppRunner runner, int n) {
		// The button is looked up once, so GetScore must stay on top for all n taps.
		View button = runner.top().findViewById(R.id.btn_share);
		for (int i = 0; i < n; i++) {
			click(runner, button);
		}
	}

	@Test
	public void getPointsThenLotteryStopsOnTheDrawnPrize() throws IOException {
		AppStart.startServer();
		AppRunner runner = new AppRunner();
		Activity my = tab(runner, start(runner), R.id.rela_btn_forth);
		click(runner, my.findViewById(R.id.item_lottery));
		LotteryActivity lottery = (LotteryActivity) runner.top();
		GridView grid = lottery.findViewById(R.id.girdview);
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals("当前积分：0", text(lottery, R.id.txt_tips));
		// With 0 points the draw button starts disabled.
		assertFalse(lottery.findViewById(R.id.btn_ok).isEnabled());

		click(runner, lottery.findViewById(R.id.txt_guide));
		// The guide's key_type tells which guide opened: 2 from the lottery, 9 from the dog pet
		// screen.
		assertEquals(2, ((NewGuideActivity) runner.top()).getIntent().getIntExtra("key_type", 0));
		runner.top().onBackPressed();
		runner.settle();
		click(runner, lottery.findViewById(R.id.txt_contactway_guide));
		assertTrue(runner.top() instanceof ContactWayActivity);
		runner.top().onBackPressed();
		runner.settle();

		// get points: an ad click earns 2, six times, then the client refuses
		click(runner, lottery.findViewById(R.id.txt_right));
		GetScoreActivity getScore = (GetScoreActivity) runner.top();
		earn(runner, 6);
		// Six taps of 2 points each, starting from 0, give 12.
		assertEquals("获得2积分，当前共12积分", toast());
		earn(runner, 1);
		assertEquals("今天的积分已领完，明天再来吧", toast());
		assertEquals("我的积分:12", text(getScore, R.id.txt_score));
		// two minutes later the first tap lifts the limit (still refused), the next earns
		AppGlobals.lastTime -= 2 * 60 * 1000;
		earn(runner, 1);
		assertEquals("今天的积分已领完，明天再来吧", toast());
		earn(runner, 1);
		assertEquals("获得2积分，当前共14积分", toast());
		click(runner, getScore.findViewById(R.id.img_btn_back));

		// the lottery, refreshed on return, spins: the prize highlighted is the one drawn and credited
		assertEquals("当前积分：14", text(lottery, R.id.txt_tips));
		// Not settled: the spin is driven by stepping the clock 250 ms at a time, up to 200 steps
		// (50 s), until the result dialog appears.
		lottery.findViewById(R.id.btn_ok).performClick();
		for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof SingleButtonDialog); i++) {
			runner.step(250);
		}
		PLotteryItemEntity stop = null;
		int pink = lottery.getResources().getColor(R.color.common_pink);
		// The prize the wheel stopped on is found by its pink background; if several matched, the
		// last one would win.
		for (int i = 0; i < grid.getChildCount(); i++) {
			LotteryItemView v = (LotteryItemView) grid.getChildAt(i);
			if (((ColorDrawable) v.getBackground()).getColor() == pink) {
				stop = v.getMsg();
			}
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(stop.desc, ((TextView) dialog.findViewById(R.id.txt_tips)).getText().toString());
		// A prize named with the points suffix carries its number, and any other prize counts 0.
		// With a 5-point prize the expected score is 14 - 10 + 5 = 9, the 10 being what one draw
		// costs.
		int points = stop.name.endsWith("积分") ? Integer.parseInt(stop.name.replace("积分", "")) : 0;
		// The credit may arrive after the dialog, so the score is polled for up to 40 steps (10
		// s).
		for (int i = 0; i < 40 && LoginController.getInstance().getScore() != 14 - 10 + points; i++) {
			runner.step(250);
		}
		assertEquals(14 - 10 + points, LoginController.getInstance().getScore());
		click(runner, dialog.findViewById(R.id.btn_ok));
		assertTrue(runner.top() instanceof TabActivity);

		// a refusal: a server that no longer knows the user
		AppStart.stopServer();
		AppStart.startServer();
		// my is still the main tab's child activity, so the lottery is reopened from it against
		// the new server.
		click(runner, my.findViewById(R.id.item_lottery));
		assertTrue(texts(runner.top().findViewById(R.id.emptyview)).contains("用户不存在"));
	}

	@Test
	public void dogPetFeedsForPointsWithinTheLimit() throws Exception {
		AppStart.startServer();
		AppRunner runner = new AppRunner();
		Activity my = tab(runner, start(runner), R.id.rela_btn_forth);
		click(runner, my.findViewById(R.id.item_dog));
		DogPetActivity dog = (DogPetActivity) runner.top();
		ImageView image = dog.findViewById(R.id.img_dog);
		assertEquals("Lv 1", text(dog, R.id.txt_level));
		// getCreatedFromResId tells which drawable resource the image shows.
		assertEquals(R.drawable.dog_hungry, shadowOf(image.getDrawable()).getCreatedFromResId());

		click(runner, dog.findViewById(R.id.btn_txt_tips));
		assertEquals(9, ((NewGuideActivity) runner.top()).getIntent().getIntExtra("key_type", 0));
		runner.top().onBackPressed();
		runner.settle();
		click(runner, dog.findViewById(R.id.txt_right));
		// Five taps earn exactly the 10 points that one feed costs.
		earn(runner, 5);
		click(runner, runner.top().findViewById(R.id.img_btn_back));
		assertEquals("我的积分:10", text(dog, R.id.txt_score));

		// a feed costs 10 points and gives the dog 5 (a quarter of a level)
		click(runner, dog.findViewById(R.id.btn_ok));
		assertEquals("我的积分:0", text(dog, R.id.txt_score));
		// Reads the private progress field of the feed view by reflection. One feed of 5 is a
		// quarter of a level, so the value is 0.25.
		Field progress = dog.findViewById(R.id.feedpro_view).getClass().getDeclaredField("mPro");
		progress.setAccessible(true);
		assertEquals(0.25f, progress.getFloat(dog.findViewById(R.id.feedpro_view)), 0);
		assertEquals(R.drawable.dog_normal, shadowOf(image.getDrawable()).getCreatedFromResId());
		// without the points the server refuses the feed, which is not counted
		click(runner, dog.findViewById(R.id.btn_ok));
		assertEquals("积分不足", toast());
		// The counter stays at 1: the server's refusal does not count as a feed.
		assertEquals(1, AppGlobals.counter);
		// a clean elsewhere earns 50: four more feeds, the sixth is refused by the client
		ProfileJobsTest.clean(LoginController.getInstance().getUid(), 1);
		// Starting with 50 points, clicks one to four feed (the counter goes from 1 to 5) and the
		// fifth hits the client's limit.
		for (int i = 0; i < 5; i++) {
			click(runner, dog.findViewById(R.id.btn_ok));
		}
		assertEquals("狗狗吃饱了，明天再来喂吧", toast());
		assertEquals(5, AppGlobals.counter);
		// five minutes after the last feed the first tap lifts the limit (still refused), the next feeds
		AppGlobals.startTime -= 5 * 60 * 1000;
		click(runner, dog.findViewById(R.id.btn_ok));
		assertEquals(0, AppGlobals.counter);
		click(runner, dog.findViewById(R.id.btn_ok));
		assertEquals(1, AppGlobals.counter);
	}

	@Test
	public void sysMsgListPagesAndKeepsReadFlags() throws IOException {
		// Builds 120 messages so that the list needs more than the 100 the first page holds.
		startServer(120);
		AppRunner runner = new AppRunner();
		TabActivity main = start(runner);
		View header = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.header);
		// the splash cached the newest 100
		assertEquals("100", ((TextView) header.findViewById(R.id.txt_num)).getText().toString());
		click(runner, header.findViewById(R.id.img_left));
		SysMsgActivity sysMsg = (SysMsgActivity) runner.top();
		ListView list = ((MsgPage) sysMsg.findViewById(R.id.msgpage)).getListView();
		@SuppressWarnings("unchecked")
		List<PSysMsgEntity> shown = ((MsgListAdapter<PSysMsgEntity>) list.getAdapter()).getItems();
		assertEquals(100, shown.size());
		assertEquals(120, shown.get(0).id);
		// paging from the footer: 15 older, then the last 5, then none: the footer goes
		for (int size : new int[] {115, 120, 120}) {
			list.setSelection(list.getCount() - 1);
			runner.settle();
			click(runner, list.getChildAt(list.getChildCount() - 1));
			assertEquals(size, shown.size());
		}
		assertEquals(1, shown.get(119).id);
		// The adapter's count equals the items alone once the footer is gone.
		assertEquals(120, list.getAdapter().getCount());

		// a message's detail
		list.setSelection(0);
		runner.settle();
		click(runner, list.getChildAt(0).findViewById(R.id.rela_main));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("消息120", ((TextView) dialog.findViewById(R.id.dialog_sysmsg_title)).getText().toString());
		assertEquals(shown.get(0).contents, ((TextView) dialog.findViewById(R.id.dialog_sysmsg_txt_content)).getText().toString());
		click(runner, dialog.findViewById(R.id.dialog_sysmsg_btn_ok));
		assertFalse(dialog.isShowing());
		runner.top().onBackPressed();
		runner.settle();
		// Opening one message's detail lowers the unread count from 100 to 99.
		assertEquals("99", ((TextView) header.findViewById(R.id.txt_num)).getText().toString());
		// the read flag is kept: read again from the cache
		click(runner, header.findViewById(R.id.img_left));
		list = ((MsgPage) runner.top().findViewById(R.id.msgpage)).getListView();
		// The first row, the message just read, lost its red point; the second is still unread.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgViewRedPoint).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgViewRedPoint).getVisibility());
	}

	@Test
	public void contactAddressAndAdviceFromSettings() throws IOException {
		AppStart.startServer();
		AppRunner runner = new AppRunner();
		Activity my = tab(runner, start(runner), R.id.rela_btn_forth);
		click(runner, my.findViewById(R.id.item_setting));
		SettingActivity settings = (SettingActivity) runner.top();

		// contact address: empty fields refused in order, the post code may stay empty
		click(runner, settings.findViewById(R.id.itemview_contactway).findViewById(R.id.rela_main));
		ContactWayActivity contact = (ContactWayActivity) runner.top();
		// Three parallel arrays indexed together. Each pass saves with field i still empty, checks
		// its refusal, then fills it, so the refusals come in field order.
		int[] items = {R.id.item_name, R.id.item_phone, R.id.item_addr};
		String[] values = {"张三", "13800000000", "北京市海淀区1号"};
		String[] refusals = {"请输入姓名", "请输入手机号", "请输入收货地址"};
		for (int i = 0; i < items.length; i++) {
			click(runner, contact.findViewById(R.id.btn_ok));
			assertEquals(refusals[i], toast());
			((EditText) contact.findViewById(items[i]).findViewById(R.id.edit_txt)).setText(values[i]);
		}
		click(runner, contact.findViewById(R.id.btn_ok));
		assertEquals("联系方式已保存", toast());
		// A successful save closes the contact page and returns to settings.
		assertEquals(settings, runner.top());
		click(runner, settings.findViewById(R.id.itemview_contactway).findViewById(R.id.rela_main));
		contact = (ContactWayActivity) runner.top();
		for (int i = 0; i < items.length; i++) {
			assertEquals(values[i], ((EditText) contact.findViewById(items[i]).findViewById(R.id.edit_txt)).getText().toString());
		}
		contact.onBackPressed();
		runner.settle();

		// advice: empty refused, then 16 submitted
		click(runner, settings.findViewById(R.id.item_advice));
		click(runner, runner.top().findViewById(R.id.txt_right));
		assertEquals("请输入反馈内容", toast());
		for (int i = 1; i <= 16; i++) {
			// A successful submit closes the advice page, so it is reopened before each later
			// entry.
			if (!(runner.top() instanceof AdviceActivity)) {
				click(runner, settings.findViewById(R.id.item_advice));
			}
			((EditText) runner.top().findViewById(R.id.edit_content)).setText("意见" + i);
			click(runner, runner.top().findViewById(R.id.txt_right));
		}
		assertEquals("提交成功，感谢您的反馈", toast());
		assertEquals(settings, runner.top());
		// the advice list, from the advice page
		click(runner, settings.findViewById(R.id.item_advice));
		click(runner, runner.top().findViewById(R.id.txt_advice_list));
		ListView list = runner.top().findViewById(R.id.listview);
		@SuppressWarnings("unchecked")
		List<PAdviceEntity> shown = ((MsgListAdapter<PAdviceEntity>) list.getAdapter()).getItems();
		// The first page shows 15, newest first. The footer click loads the remaining one, ending
		// with the oldest entry.
		assertEquals(15, shown.size());
		assertEquals("意见16", shown.get(0).content);
		list.setSelection(list.getCount() - 1);
		runner.settle();
		click(runner, list.getChildAt(list.getChildCount() - 1));
		assertEquals(16, shown.size());
		assertEquals("意见1", shown.get(15).content);
		assertEquals(16, list.getAdapter().getCount());
	}
}
