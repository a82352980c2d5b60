/*
 * Shows the scanned files of one type, chosen by the integer extra key_public, and lets the user
 * select, delete, protect, sort or share them. Loading, deleting, sorting and protecting are
 * posted as background tasks through AppGlobals.postTask. onMessage reacts to the MSG_ codes by
 * updating the adapter, the header count, the empty view and the dialogs. Score responses whose
 * request ids are in scoreRequestIds arrive in onCallback and become delayed toast and
 * score-dialog messages. Each dialog field holds at most one open dialog: every show method first
 * dismisses the dialog it replaces, and onDestroy dismisses them all.
 */
package com.billy.sdclean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.core.AppGlobals;
import app.http.response.ScoreResponse;
import app.message.LoginController;
import app.share.ShareDialog;
import app.util.LogUtil;
import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.ConfirmDialog;
import com.billy.sdclean.activity.dialog.DeleteOptionsDialog;
import com.billy.sdclean.activity.dialog.DirOpDialog;
import com.billy.sdclean.activity.dialog.SingleButtonDialog;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.adapter.FileScanAdapter;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.ReportManager;
import com.billy.sdclean.file.SettingsManager;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.prefs.CleanPrefs;
import com.billy.sdclean.callback.FileScanSink;
import com.billy.sdclean.callback.ValueCallback;
import com.common.component.BlankEmptyView;
import com.common.entity.PScoreEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FileListActivity extends BaseTaskActivity implements View.OnClickListener {
	/**
	 * Type code read from key_public, 0 when the extra is missing. It picks the header title and
	 * the report page key, and the value 4 turns on the install-package controls.
	 */
	int fileType;
	private MyHeader header;
	private ImageView cleanAllImage;
	private ListView listView;
	private BlankEmptyView emptyView;
	FileScanAdapter adapter;
	private LinearLayout btnGroupLinear;
	private View btnGroup;
	private Button selectButton;
	private Button deleteButton;
	private RelativeLayout installPkgLayout;
	private Button installPkgButton;
	private DirOpDialog confirmDialog;
	private DeleteOptionsDialog detailDialog;
	private ConfirmDialog cleanTipDialog;
	private ShareDialog sizeDialog;
	private SingleButtonDialog shareDialog;
	private SingleButtonDialog loadingDialog3;
	/**
	 * Handler codes dispatched in onMessage. Any code not listed there is ignored.
	 */
	final int MSG_ITEMS_DELETED = 256;
	final int MSG_ADAPTER_READY = 257;
	final int MSG_ITEM_DELETED = 258;
	final int MSG_TIP = 259;
	final int MSG_TOAST = 261;
	final int MSG_COUNT_REFRESH = 262;
	final int MSG_SIZE_DIALOG = 263;
	private final int MSG_SIZE_RESULT = 264;
	final int MSG_LOAD_RESULT = 265;
	final int MSG_REMOVE_PATH = 272;
	MyHeader.HeaderListener headerListener = new FileListHeaderCallback(this);
	private View.OnLongClickListener longClickListener = new FileListLongClickListener(this);
	FileScanSink scanListener = new FileListDeleteCallback(this);
	private ValueCallback adapterListener = new FileListClickListener(this);
	/**
	 * Request ids whose ScoreResponse onCallback acts on. Responses carrying any other id are
	 * dropped there.
	 */
	List<Integer> scoreRequestIds = new ArrayList();
	/**
	 * One shared runnable, posted by onClick both for the delete button and for the clean-all
	 * image.
	 */
	private Runnable deleteTask = new FileListDeleteTask(this);
	/**
	 * These are request codes for onActivityResult, not handler messages. Only REQUEST_RELOAD and
	 * REQUEST_MORE_SETTING are acted on there.
	 */
	final int REQUEST_RELOAD = 0x10;
	final int REQUEST_COPY = 0x11;
	final int REQUEST_MORE_SETTING = 0x12;
	/**
	 * Static, so it is shared by every instance of this activity and is not cleared when one is
	 * destroyed.
	 */
	static FileScanItem pendingItem;

	/**
	 * Logs a separator line, then each string on its own line. A null set logs only the separator.
	 */
	void showSetInfo(Set<String> set) {
		LogUtil.logDebug(this.tag, "[showSetInfo]===============================");
		if (set != null) {
			for (String string : set) {
				LogUtil.logDebug(this.tag, "[showSetInfo]" + string);
			}
		}
	}

	/**
	 * FileDeleteTask counts the clean once the file is deleted.
	 */
	void deleteItem(FileScanItem fileScanItem) {
		AppGlobals.postTask(new FileDeleteTask(this, fileScanItem));
	}

	void sortItems(List<FileScanItem> list, int sortType) {
		// Sorting runs in FileSortRunnable posted through AppGlobals.postTask, not inline on the
		// caller's thread.
		AppGlobals.postTask(new FileSortRunnable(this, list, sortType));
	}

	void showSizeDialog(long totalSize) {
		// Dismissing first keeps a single size dialog open, even when this is called again before
		// the last one closed.
		dismissSizeDialog();
		sizeDialog = new ShareDialog(this, R.style.MyDialogBg);
		sizeDialog.show();
		sizeDialog.setListener(new ShareOptionListener(this, totalSize));
	}

	void showDetailDialog(FileScanItem fileScanItem) {
		dismissDetailDialog();
		detailDialog = new DeleteOptionsDialog(this, R.style.MyDialogBg);
		detailDialog.show();
		// Install packages (type 4) use mode 2 with no filename. Every other type uses mode 1 and
		// shows the item's name.
		if (fileType == 4) {
			detailDialog.setMode(2);
		} else {
			detailDialog.setMode(1);
			detailDialog.setFilename(fileScanItem.name);
		}
		detailDialog.setListener(new FileItemActionListener(this, fileScanItem));
	}

	void protectPath(String path) {
		AppGlobals.postTask(new ProtectPathTask(this, path));
	}

	private void showShareOfferDialog(long totalSize) {
		dismissShareDialog();
		shareDialog = new SingleButtonDialog(this, R.style.MyDialogBg);
		shareDialog.show();
		shareDialog.applyMode(259);
		shareDialog.setListener(new FileListSizeListener(this, totalSize));
		// The title embeds the size as formatted by FileUtil.formatSize. Because the dialog is not
		// cancelable, neither back nor an outside tap closes it.
		String sizeText = FileUtil.formatSize(totalSize);
		String title = getResources().getString(R.string.file_scane_dialog_cfg_share, sizeText);
		shareDialog.setTexts(title, null);
		shareDialog.setCancelable(false);
		shareDialog.setCanceledOnTouchOutside(false);
	}

	void showConfirmDialog(FileScanItem fileScanItem) {
		dismissConfirmDialog();
		confirmDialog = new DirOpDialog(this, R.style.MyDialogBg);
		confirmDialog.show();
		confirmDialog.setListener(new FileItemDialogListener(this, fileScanItem));
	}

	/**
	 * Swaps the list for the empty view with the given message. For type 4 the linear button group
	 * is shown and raised above the empty view; for other types the select/delete group is hidden.
	 */
	private void showEmptyTips(String string) {
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setErrorTips(string);
		if (fileType == 4) {
			btnGroupLinear.setVisibility(View.VISIBLE);
			btnGroupLinear.bringToFront();
		} else {
			btnGroup.setVisibility(View.GONE);
		}
	}

	private void loadFiles() {
		AppGlobals.postTask(new FileListLoadTask(this));
	}

	private void dismissLoadingDialog2() {
		if (loadingDialog3 != null) {
			loadingDialog3.dismiss();
			loadingDialog3 = null;
		}
	}

	private void dismissShareDialog() {
		if (shareDialog != null) {
			shareDialog.dismiss();
			shareDialog = null;
		}
	}

	/**
	 * Maps fileType to a report event name. An unlisted type, including the default 0, gives an
	 * empty string, which onResume then skips.
	 */
	private String getPageKey() {
		String string = "";
		switch (fileType) {
		case 1:
			string = "page_img";
			break;
		case 2:
			string = "page_vedio";
			break;
		case 3:
			string = "page_music";
			break;
		case 4:
			string = "page_apk";
			break;
		case 5:
			string = "page_zip";
			break;
		case 6:
			string = "page_txt";
			break;
		case 7:
			string = "page_bigfile";
			break;
		case 8:
			string = "page_empty";
			break;
		case 9:
			string = "page_recent";
			break;
		case 17:
			string = "page_old";
			break;
		}
		return string;
	}

	/**
	 * Header title for fileType. An unlisted type gives an empty title.
	 */
	final String getTypeTitle() {
		String string = "";
		switch (fileType) {
		case 1:
			string = "图片";
			break;
		case 2:
			string = "视频";
			break;
		case 3:
			string = "音乐";
			break;
		case 4:
			string = "安装包";
			break;
		case 5:
			string = "压缩包";
			break;
		case 6:
			string = "文档";
			break;
		case 7:
			string = "大文件";
			break;
		case 9:
			string = "近期文件";
			break;
		case 8:
			string = "空文件夹";
			break;
		case 17:
			string = "最久文件";
			break;
		}
		return string;
	}

	final void dismissDetailDialog() {
		if (detailDialog != null) {
			detailDialog.dismiss();
			detailDialog = null;
		}
	}

	final void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}

	final void dismissCleanTipDialog() {
		if (cleanTipDialog != null) {
			cleanTipDialog.dismiss();
			cleanTipDialog = null;
		}
	}

	private void dismissSizeDialog() {
		if (sizeDialog != null) {
			sizeDialog.dismiss();
			sizeDialog = null;
		}
	}

	private void readIntent() {
		Intent intent = getIntent();
		// Without the extra, fileType is 0, so the title and the page key both come out empty.
		fileType = intent.getIntExtra("key_public", 0);
	}

	/**
	 * Every view is bound, and btnGroup and cleanAllImage start hidden, before loadFiles runs
	 * last. The result messages can then rely on these fields already being set.
	 */
	private void initViews() {
		header = ((MyHeader) findViewById(R.id.header));
		header.updateType(MyHeader.TYPE_RIGHTIMG);
		header.setBtnListener(headerListener);
		String title = getTypeTitle();
		header.setTitle(title);
		listView = ((ListView) findViewById(R.id.listview));
		emptyView = ((BlankEmptyView) findViewById(R.id.emptyview));
		btnGroupLinear = ((LinearLayout) findViewById(R.id.linear_btn_group));
		btnGroup = findViewById(R.id.rela_btn_group);
		btnGroup.setVisibility(View.GONE);
		selectButton = ((Button) findViewById(R.id.btn_select));
		selectButton.setOnClickListener(this);
		deleteButton = ((Button) findViewById(R.id.btn_del));
		deleteButton.setOnClickListener(this);
		installPkgLayout = ((RelativeLayout) findViewById(R.id.rela_btn_pkg_install));
		installPkgLayout.setOnClickListener(this);
		installPkgButton = ((Button) findViewById(R.id.btn_installpkg));
		installPkgButton.setOnClickListener(this);
		cleanAllImage = ((ImageView) findViewById(R.id.img_cleanall));
		cleanAllImage.setOnClickListener(this);
		cleanAllImage.setVisibility(View.GONE);
		cleanAllImage.setOnLongClickListener(longClickListener);
		String string = getResources().getString(R.string.common_str_loading);
		showTip(string);
		loadFiles();
	}

	/**
	 * Shows 0 while no adapter has been created yet.
	 */
	private void updateFileCount() {
		int i = 0;
		if (adapter != null) {
			i = adapter.getCount();
		}
		header.setFileTxtCnt(i);
	}

	/**
	 * Reads adapter without a null check, so this must only run once an adapter exists. In select
	 * mode the header shows a text button labelled cancel and the select/delete group appears;
	 * otherwise the header image returns and the group hides. The install-package layout follows
	 * fileType alone.
	 */
	final void updateSelectMode() {
		if (adapter.isSelectMode()) {
			header.updateType(MyHeader.TYPE_RIGHTTXT);
			String cancle = getResources().getString(R.string.cancle);
			header.setRightTxt(cancle);
			btnGroup.setVisibility(View.VISIBLE);
		} else {
			header.updateType(MyHeader.TYPE_RIGHTIMG);
			btnGroup.setVisibility(View.GONE);
		}
		if (fileType == 4) {
			installPkgLayout.setVisibility(View.VISIBLE);
		} else {
			installPkgLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The dialog gets mode 9 and a FileListCleanTipListener bound to this activity.
	 */
	final void showCleanTipDialog() {
		dismissCleanTipDialog();
		cleanTipDialog = new ConfirmDialog(this, R.style.MyDialogBg);
		cleanTipDialog.show();
		cleanTipDialog.setMode(9);
		cleanTipDialog.setListener(new FileListCleanTipListener(this));
	}

	@Override
	protected void onMessage(Message msg) {
		int msgword = msg.what;
		int arg1 = msg.arg1;
		Object obj = msg.obj;
		// Neither this branch nor MSG_ADAPTER_READY returns, so both fall through to
		// updateFileCount at the end, as MSG_COUNT_REFRESH does.
		if (msg.what == MSG_ITEMS_DELETED) {
			dismissLoadingDialog();
			List removes = (List) msg.obj;
			if (adapter != null && removes != null) {
				adapter.removeItems(removes);
			}
			// When the last item is gone, the empty message replaces the list and select mode is
			// switched off. selectMode is a static field of FileScanAdapter, so it is cleared for
			// every adapter, not only this one.
			if (adapter != null && adapter.getCount() <= 0) {
				String emptyString = getResources().getString(R.string.common_file_empty);
				showEmptyTips(emptyString);
				FileScanAdapter.selectMode = false;
				updateSelectMode();
				cleanAllImage.setVisibility(View.GONE);
			}
		} else if (msgword == MSG_ADAPTER_READY) {
			List fileScanEntities = (List<FileScanItem>) obj;
			// A new adapter replaces any earlier one each time this message arrives. It starts
			// with page state 11.
			adapter = new FileScanAdapter(fileScanEntities);
			adapter.setItemListener(adapterListener);
			adapter.setPageState(11);
			listView.setAdapter(adapter);
		} else if (msgword == MSG_ITEM_DELETED) {
			FileScanItem item = (FileScanItem) obj;
			// A null item, or a message that arrives before any adapter exists, is ignored.
			if (item == null || adapter == null) {
				return;
			}
			adapter.removeItem(item);
			return;
		} else if (msgword == MSG_TIP) {
			if (obj instanceof String) {
				String tip = (String) obj;
				showLoadingText(tip, false);
			}
			return;
		} else if (msgword == MSG_TOAST) {
			String tips = (String) obj;
			if (TextUtils.isEmpty(tips)) {
				return;
			}
			// A non-zero arg1 picks showToastText(tips, true). onCallback sets arg1 to 1 for score
			// tips.
			if (arg1 != 0) {
				showToastText(tips, true);
			} else {
				showToast(tips);
			}
			return;
		} else if (msgword == MSG_SIZE_DIALOG) {
			// obj must be a Long. Unboxing a null here would throw NullPointerException.
			long fileLen = (Long) obj;
			showShareOfferDialog(fileLen);
			return;
		} else if (msgword == MSG_SIZE_RESULT) {
			long total = (Long) obj;
			showScoreDialog(total);
			return;
		} else if (msgword == MSG_LOAD_RESULT) {
			dismissLoadingDialog();
			List fileScanItems = (List<FileScanItem>) obj;
			// The header count comes straight from the result size. For example, 600 items show
			// 600 and turn on fast scroll because 600 > 500; exactly 500 items leave fast scroll
			// off.
			if (fileScanItems != null && fileScanItems.size() > 0) {
				int cnt = fileScanItems.size();
				header.setFileTxtCnt(cnt);
				if (fileScanItems.size() > 500) {
					listView.setFastScrollEnabled(true);
				}
				// The clean-all icon needs both a non-empty result and isOnekeyCleanEnabled.
				if (SettingsManager.getInstance().isOnekeyCleanEnabled()) {
					cleanAllImage.setVisibility(View.VISIBLE);
				} else {
					cleanAllImage.setVisibility(View.GONE);
				}
			} else {
				// An empty or null result hides the clean-all image whatever the setting and shows
				// the empty message.
				cleanAllImage.setVisibility(View.GONE);
				String errString = getResources().getString(R.string.common_file_empty);
				showEmptyTips(errString);
			}
			if (fileType == 4) {
				installPkgLayout.setVisibility(View.VISIBLE);
			} else {
				installPkgLayout.setVisibility(View.GONE);
			}
			return;
		} else if (msgword == MSG_REMOVE_PATH) {
			String delItem = (String) obj;
			if (this.adapter != null) {
				adapter.removeItemByPath(delItem);
			}
			return;
		} else if (msgword != MSG_COUNT_REFRESH) {
			return;
		}
		// list loaded, adapter created or count refresh requested
		updateFileCount();
	}

	@Override
	protected void onCallback(final Object model, boolean success, int statusCode, final int requestCode, int msgId) {
		// Only request codes in scoreRequestIds are handled. A failure, a null score or a score of 0 or
		// less shows nothing.
		if (scoreRequestIds.contains(requestCode) && model instanceof ScoreResponse) {
			ScoreResponse scoreResponse = (ScoreResponse) model;
			if (!success) {
				return;
			}
			PScoreEntity scoreEntity = scoreResponse.score;
			if (scoreEntity == null) {
				return;
			}
			long score = scoreResponse.score.score;
			// A positive score posts the tip toast after 800 ms, with arg1 = 1 so showToastText is
			// used, and hands the total to LoginController. When show is set, MSG_SIZE_RESULT
			// follows after 1500 ms, so the score dialog opens after the toast.
			if (score > 0l) {
				String scoreTips = getResources().getString(R.string.setting_score_tips,
						scoreResponse.score.score, scoreResponse.score.total);
				Message tipMsg = Message.obtain();
				tipMsg.what = MSG_TOAST;
				tipMsg.obj = scoreTips;
				tipMsg.arg1 = 1;
				postMessage(tipMsg, 800l);
				LoginController.getInstance().updateScore(scoreResponse.score.total);
				if (scoreResponse.score.show) {
					Message cntMsg = Message.obtain();
					cntMsg.what = MSG_SIZE_RESULT;
					cntMsg.obj = Long.valueOf(scoreResponse.score.total);
					postMessage(cntMsg, 1500l);
				}
			}
		}
	}

	@Override
	protected boolean shouldShowOverKeyguard() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored. REQUEST_RELOAD shows the loading tip and
		// reloads.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_RELOAD:
				String loading = getResources().getString(R.string.common_str_loading);
				showTip(loading);
				loadFiles();
				break;
			case REQUEST_MORE_SETTING:
				// This only hides the clean-all image. It becomes visible again only on the next
				// non-empty load result while the setting is enabled.
				if (!SettingsManager.getInstance().isOnekeyCleanEnabled()) {
					cleanAllImage.setVisibility(View.GONE);
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		String label;
		if (view == deleteButton) {
			// After the loading indicator is up, this falls through to post deleteTask.
			showLoadingWithCancel("文件删除中...", true, true);
		} else if (view == selectButton) {
			// Toggles between all and none. If every item is already selected it clears them,
			// otherwise it selects all, and the button is then relabelled with the opposite
			// action. Outside select mode the tap does nothing.
			if (adapter != null && adapter.isSelectMode()) {
				boolean selectAll = !adapter.isAllSelected();
				adapter.setAllSelected(selectAll);
				adapter.notifyDataSetChanged();
				if (selectAll) {
					label = getResources().getString(R.string.filescane_str_selectall_cancle);
				} else {
					label = getResources().getString(R.string.filescane_str_selectall);
				}
				selectButton.setText(label);
			}
			return;
		} else if (view == installPkgLayout || view == installPkgButton) {
			// Opens the installed-package list through IntentUtil.openAllPkg, with the uninstall
			// label as its text.
			label = getResources().getString(R.string.home_uninstall_pkg);
			IntentUtil.openAllPkg(this, label);
			return;
		} else {
			if (view != cleanAllImage) {
				return;
			}
			CleanPrefs cleanPrefs = new CleanPrefs();
			// The one-key flag is cleared before it is acted on. The sort dialog therefore appears
			// at most once, and later taps select everything and post deleteTask directly.
			boolean showDialog = cleanPrefs.getOnekeyCleanFlag();
			cleanPrefs.setOnekeyCleanFlag(false);
			if (showDialog) {
				showCleanTipDialog();
				return;
			} else if (adapter == null) {
				return;
			} else {
				adapter.setAllSelected(true);
			}
		}
		// Reached from the delete button, and from the clean-all image after every item has been
		// selected.
		AppGlobals.postTask(deleteTask);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_list_activity);
		// readIntent must run before initViews, because initViews builds the header title from
		// fileType.
		readIntent();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every dialog field is dismissed and nulled, so no dialog window outlives the destroyed
		// activity.
		dismissLoadingDialog2();
		dismissShareDialog();
		dismissSizeDialog();
		dismissDetailDialog();
		dismissConfirmDialog();
		dismissCleanTipDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page event is reported on every resume, not only on the first display.
		String pageKey = getPageKey();
		if (!TextUtils.isEmpty(pageKey)) {
			ReportManager.getInstance().reportEvent(pageKey);
		}
	}
}
