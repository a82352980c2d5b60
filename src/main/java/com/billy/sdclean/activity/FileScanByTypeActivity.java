/*
 * Lists the files FileController holds for the type of a HomeItemEntity passed as the key_public
 * extra. Tapping an item opens a delete-options dialog for it. The activity finishes at once if
 * the extra is missing. Results come back through onMessage: MSG_REMOVE_ITEM drops an item from
 * the adapter, MSG_TIP shows a toast, and MSG_SIZE_RESULT opens the score dialog. Score responses
 * whose ids are in scoreRequestIds are turned into those messages by onCallback.
 */
package com.billy.sdclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.core.AppGlobals;
import app.http.response.ScoreResponse;
import app.message.LoginController;
import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.DeleteOptionsDialog;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.FileListAdapter;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.file.FileController;
import com.billy.sdclean.file.ReportManager;
import com.common.component.BlankEmptyView;

import java.util.ArrayList;
import java.util.List;

public class FileScanByTypeActivity extends BaseTaskActivity {
	private ListView listView;
	private BlankEmptyView emptyView;
	FileListAdapter adapter;
	private HomeItemEntity homeItem;
	private DeleteOptionsDialog detailDialog;
	/**
	 * MSG_REMOVE_ITEM removes a deleted item from the adapter. REQUEST_RELOAD is a request code,
	 * not a handler message.
	 */
	final int MSG_REMOVE_ITEM = 0x10;
	final int MSG_TIP = 0x11;
	private final int MSG_SIZE_RESULT = 0x12;
	/**
	 * Request ids whose ScoreResponse onCallback acts on. Responses carrying any other id are
	 * ignored.
	 */
	List<Integer> scoreRequestIds = new ArrayList();
	final int REQUEST_RELOAD = 0x100;
	private AdapterView.OnItemClickListener itemClickListener = new FileScanItemClickListener(this);

	/**
	 * DeleteFileTask counts the clean once the file is deleted.
	 */
	void deleteItem(FileScanItem line) {
		AppGlobals.postTask(new DeleteFileTask(this, line));
	}

	void showDetailDialog(FileScanItem line) {
		// Dismissing first keeps at most one detail dialog open. The new one uses mode 5 and a
		// FileScanItemCallback bound to the chosen item.
		dismissDetailDialog();
		detailDialog = new DeleteOptionsDialog(this, R.style.MyDialogBg);
		detailDialog.show();
		detailDialog.setMode(5);
		detailDialog.setListener(new FileScanItemCallback(this, line));
	}

	/**
	 * Only types 1 to 6 have a page key. A null homeItem or any other type gives an empty string,
	 * which onResume skips.
	 */
	private String getPageKey() {
		String page = "";
		if (homeItem != null) {
			switch (homeItem.mType) {
			case 1:
				page = "page_find_img";
				break;
			case 2:
				page = "page_find_vedio";
				break;
			case 3:
				page = "page_find_music";
				break;
			case 4:
				page = "page_find_apk";
				break;
			case 5:
				page = "page_find_zip";
				break;
			case 6:
				page = "page_find_txt";
				break;
			}
		}
		return page;
	}

	final void dismissDetailDialog() {
		if (detailDialog != null) {
			detailDialog.dismiss();
			detailDialog = null;
		}
	}

	private void readIntent() {
		Intent intent = getIntent();
		// The cast yields null when the extra is absent, and onCreate then finishes the activity.
		this.homeItem = (HomeItemEntity) intent.getSerializableExtra("key_public");
	}

	private void initViews() {
		MyHeader header = ((MyHeader) findViewById(R.id.header));
		header.updateType(2);
		header.setTitle(homeItem.title);
		header.setBtnListener(new FileScanByTypeHeaderListener(this));
		listView = ((ListView) findViewById(R.id.listview));
		listView.setOnItemClickListener(itemClickListener);
		emptyView = ((BlankEmptyView) findViewById(R.id.emptyview));
	}

	/**
	 * Returns true only when FileController gives a non-empty list. An existing adapter is reused
	 * through setItems. An empty or null list on reload returns false and leaves the old adapter
	 * and items shown, without switching to the empty view.
	 */
	final boolean loadItems() {
		if ((homeItem != null)) {
			int type = homeItem.mType;
			List entities = FileController.getInstance().getFiles(type);
			if (entities != null && entities.size() > 0) {
				if (adapter == null) {
					adapter = new FileListAdapter(entities);
					listView.setAdapter(adapter);
				} else {
					adapter.setItems(entities);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onMessage(Message msg) {
		// The base class handles the message first; the codes below are then checked in addition.
		super.onMessage(msg);
		if (msg.what == MSG_REMOVE_ITEM) {
			FileScanItem line = (FileScanItem) msg.obj;
			if (line == null || adapter == null) {
				return;
			}
			adapter.removeItem(line);
		} else if (msg.what == MSG_TIP) {
			// arg1 > 0 picks showToastText(tip, true). onCallback sets it to 1.
			int succ = msg.arg1;
			String tip = (String) msg.obj;
			if (succ > 0) {
				showToastText(tip, true);
			} else {
				showToast(tip);
			}
		} else if (msg.what == MSG_SIZE_RESULT) {
			long total = (Long) msg.obj;
			showScoreDialog(total);
		}
	}

	@Override
	protected void onCallback(Object model, boolean success, int statusCode, int requestCode, int msgId) {
		// Unlike the file-list screen, the tip is posted whatever the score value, after 1000 ms.
		// When show is set, the score dialog follows at 1500 ms.
		if (scoreRequestIds.contains(requestCode) && model instanceof ScoreResponse) {
			ScoreResponse scoreResponse = (ScoreResponse) model;
			if (!success) {
				return;
			}
			if (scoreResponse == null) {
				return;
			}
			if (scoreResponse.score == null) {
				return;
			}
			String scoreTips = getResources().getString(R.string.setting_score_tips,
					scoreResponse.score.score, scoreResponse.score.total);
			Message tipMsg = Message.obtain();
			tipMsg.what = MSG_TIP;
			tipMsg.obj = scoreTips;
			tipMsg.arg1 = 1;
			postMessage(tipMsg, 1000l);
			LoginController.getInstance().updateScore(scoreResponse.score.total);
			if (scoreResponse.score.show) {
				Message cntMsg = Message.obtain();
				cntMsg.what = MSG_SIZE_RESULT;
				cntMsg.obj = Long.valueOf(scoreResponse.score.total);
				postMessage(cntMsg, 1500l);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads on REQUEST_RELOAD whatever the resultCode, and ignores the return value of
		// loadItems.
		if (requestCode == REQUEST_RELOAD) {
			loadItems();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_activity_commonlist_layout);
		readIntent();
		// Returning right after finish keeps initViews, which reads homeItem.title, from running
		// with a null item.
		if (homeItem == null) {
			finish();
			return;
		}
		initViews();
		// Only an empty first load swaps the list for the empty message.
		if (!loadItems()) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			String string = getResources().getString(R.string.common_file_empty);
			emptyView.setErrorTips(string);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any open detail dialog so it does not outlive the activity.
		dismissDetailDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String pageKey = getPageKey();
		if (!TextUtils.isEmpty(pageKey)) {
			ReportManager.getInstance().reportEvent(pageKey);
		}
	}
}
