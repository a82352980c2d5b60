/*
 * Hosts the app's four main screens as TabHost tabs, each backed by its own activity, and drives
 * the custom buttons that select them. onCreate reads the public-mode flag and builds the tabs. It
 * may also bind a local service. Then it either shows a progress dialog in public mode or starts a
 * background start-up check. Responses reach onCallback, where requestIds filters them and start
 * info or upgrade info is handled. Installing a downloaded package goes through pendingDownload,
 * the install-permission result and the unknown-sources settings screen. The back key sends the
 * task to the background instead of finishing.
 */
package com.billy.sdclean.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import app.core.AppConfig;
import app.core.AppGlobals;
import app.http.response.StartInfoResponse;
import app.http.response.UpgradeResponse;
import app.message.LoginController;
import thread.ThreadPoolManager;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.SdCardUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTabActivity;
import com.billy.sdclean.activity.dialog.ConfirmDialog;
import com.billy.sdclean.file.FileController;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.filescan.TextUtil;
import com.billy.sdclean.prefs.CleanPrefs;
import com.billy.sdclean.service.LocalCastielService;
import com.common.activity.dialog.UpgradeDialog;
import com.common.download.PDownloadPkgEntity;
import com.common.download.ServiceDownload;
import com.common.entity.PUpgradeEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends BaseTabActivity implements
		View.OnClickListener {
	final String tag=MainTabActivity.class.getSimpleName();
	private final String tabTag1 = "tab_1";
	private final String tabTag2 = "tab_2";
	private final String tabTag3 = "tab_3";
	private final String tabTag4 = "tab_4";

	private RelativeLayout tabFirst;
	private RelativeLayout tabSecond;
	private RelativeLayout tabThird;
	private RelativeLayout tabForth;
	private ConfirmDialog progressDialog;
	private UpgradeDialog upgradeDialog;
	/**
	 * Nothing in this class assigns it. While it is null, installDownloadedPkg does nothing.
	 */
	PDownloadPkgEntity pendingDownload;

	/**
	 * These three arrays are indexed by tab position 0 to 3 and filled in initTabs. selectTab and
	 * onClick rely on them being filled.
	 */
	private TextView[] tabTexts = new TextView[4];
	private RelativeLayout[] tabLayouts = new RelativeLayout[4];
	private ImageView[] tabImages = new ImageView[4];
	/**
	 * Only read here. Callbacks are handled only for ids that have been added to this list, so an
	 * empty list drops every callback.
	 */
	List<Integer> requestIds = new ArrayList<Integer>();

	/**
	 * Handled in onMessage, which opens the guide.
	 */
	final int msgOpenGuide = 0x10;
	/**
	 * Used for the guide started from onMessage. Its result shows the after-guide progress dialog.
	 */
	private final int requestCodeUpgrade = 10;
	/**
	 * Used for the unknown-sources settings screen. Its result retries the package install.
	 */
	private final int requestCodeInstall = 11;
	private final String keyIndex = "key_index";
	/**
	 * Stays -1 until initTabs calls selectTab. onSaveInstanceState stores it so a recreated
	 * activity returns to the same tab.
	 */
	private int currentTab = -1;
	private boolean publicMode = false;
	/**
	 * showProgressDialog maps this type to dialog mode 3. typeAfterGuide, like any other type,
	 * maps to mode 4.
	 */
	final int typePublicMode=1;
	private final int typeAfterGuide=2;

	/**
	 * index is a tab index from 0 to 3. Text colours and image states are
	 * always refreshed, even when the host already shows that tab.
	 */
	private void selectTab(int index) {
		// Set before the early return, so the saved index stays right even when the host already
		// shows this tab.
		currentTab = index;
		TabHost host = getTabHost();

		for (int i = 0; i < tabTexts.length; i++) {
			TextView tb = tabTexts[i];
			if (i == index) {
				tb.setTextColor(getResources().getColor(
						R.color.tab_btn_txt_color_press));
			} else {
				tb.setTextColor(getResources().getColor(
						R.color.tab_btn_txt_color_nor));
			}
		}

		for (int i = 0; i < tabImages.length; i++) {
			ImageView view = tabImages[i];
			if (index == i) {
				view.setSelected(true);
			} else {
				view.setSelected(false);
			}
		}

		// setCurrentTab is skipped when the host already shows this tab.
		if (host.getCurrentTab() == index) {
			return;
		}

		host.setCurrentTab(index);
	}

	private void initTabs(Bundle savedInstanceState) {

		TabHost host = getTabHost();
		TabSpec tab1 = host.newTabSpec(tabTag1);
		tab1.setIndicator(tabTag1);
		tab1.setContent(new Intent(this, HomeActivity.class));
		// Each addTab has its own try block, so a failure on one tab is printed and the others are
		// still added.
		try {
			host.addTab(tab1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		TabSpec tab2 = host.newTabSpec(tabTag2);
		tab2.setIndicator(tabTag2);
		tab2.setContent(new Intent(this, SecondActivity.class));
		try {
			host.addTab(tab2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		TabSpec tab3 = host.newTabSpec(tabTag3);
		tab3.setIndicator(tabTag3);
		tab3.setContent(new Intent(this, NewsInfoActivity.class));
		try {
			host.addTab(tab3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		TabSpec tab4 = host.newTabSpec(tabTag4);
		tab4.setIndicator(tabTag4);
		tab4.setContent(new Intent(this, MyInfoActivity.class));
		try {
			host.addTab(tab4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each tab has a layout, a text and an image, and all three take clicks, so onClick
		// compares the clicked view with each of them.
		tabFirst = (RelativeLayout) findViewById(R.id.rela_btn_first);
		tabFirst.setOnClickListener(this);
		tabSecond = (RelativeLayout) findViewById(R.id.rela_btn_second);
		tabSecond.setOnClickListener(this);
		tabThird = (RelativeLayout) findViewById(R.id.rela_btn_third);
		tabThird.setOnClickListener(this);
		tabForth = (RelativeLayout) findViewById(R.id.rela_btn_forth);
		tabForth.setOnClickListener(this);

		TextView txtFirst = (TextView) findViewById(R.id.btn_txt_first);
		txtFirst.setOnClickListener(this);
		tabTexts[0] = txtFirst;
		TextView txtSecond = (TextView) findViewById(R.id.btn_txt_second);
		txtSecond.setOnClickListener(this);
		tabTexts[1] = txtSecond;
		TextView txtThird = (TextView) findViewById(R.id.btn_txt_third);
		txtThird.setOnClickListener(this);
		tabTexts[2] = txtThird;
		TextView txtForth = (TextView) findViewById(R.id.btn_txt_forth);
		txtForth.setOnClickListener(this);
		tabTexts[3] = txtForth;

		tabLayouts[0] = tabFirst;
		tabLayouts[1] = tabSecond;
		tabLayouts[2] = tabThird;
		tabLayouts[3] = tabForth;

		ImageView imgFirst = (ImageView) findViewById(R.id.btn_img_first);
		imgFirst.setOnClickListener(this);
		tabImages[0] = imgFirst;
		ImageView imgSecond = (ImageView) findViewById(R.id.btn_img_second);
		imgSecond.setOnClickListener(this);
		tabImages[1] = imgSecond;
		ImageView imgThird = (ImageView) findViewById(R.id.btn_img_third);
		imgThird.setOnClickListener(this);
		tabImages[2] = imgThird;
		ImageView imgForth = (ImageView) findViewById(R.id.btn_img_forth);
		imgForth.setOnClickListener(this);
		tabImages[3] = imgForth;

		// Tab 0 is the default. A restored bundle brings back the index saved in
		// onSaveInstanceState.
		int selectedTab = 0;
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(keyIndex)) {
			selectedTab = savedInstanceState.getInt(keyIndex);
		}
		selectTab(selectedTab);
	}

	/**
	 * Does nothing when no dialog is held, so showProgressDialog and onDestroy can call it at any
	 * time.
	 */
	final void dismissProgressDialog() {
		Dialog dialog = progressDialog;
		if (dialog != null) {
			dialog.cancel();
			progressDialog = null;
		}
	}

	final void dismissUpgradeDialog() {
		Dialog dialog = upgradeDialog;
		if (dialog != null) {
			dialog.cancel();
			upgradeDialog = null;
		}
	}

	private void readIntent() {
		Intent intent = getIntent();
		// The default is false. When true, onCreate shows the public-mode dialog and skips the
		// upgrade check.
		publicMode = intent.getBooleanExtra("key_public", false);
	}

	@Override
	protected void onMessage(Message message) {
		super.onMessage(message);
		int what = message.what;
		// The guide is opened with requestCodeUpgrade. Its result then shows the typeAfterGuide progress
		// dialog in onActivityResult.
		if (what == msgOpenGuide) {
			IntentUtil.openGuide(this, requestCodeUpgrade);
		}
	}

	@Override
	protected void onCallback(Object obj, boolean success, int code,
			int requestId, int position) {
		// Callbacks whose request id is not in requestIds are dropped before any response is looked
		// at.
		if(!requestIds.contains(requestId)){
			return;
		}
		
		if (obj instanceof StartInfoResponse) {// 返回启动信息
			StartInfoResponse response = (StartInfoResponse) obj;
			// Start info is saved only when success is true and the response carries
			// startInfo.
			if (success && response != null && response.startInfo != null) {
				LoginController controller = LoginController.getInstance();
				controller.saveUserInfo(response.startInfo);
			}
		} else if (obj instanceof UpgradeResponse) {// 升级信息
			UpgradeResponse response = (UpgradeResponse) obj;
			// The upgrade dialog appears only when success is true and the entity says an
			// upgrade is needed.
			if (success && response != null) {
				PUpgradeEntity entity = response.upgrade;
				if (entity != null && entity.needupgrade) {// 需要升级
					showUpgradeDialog(entity);
				}
			}
		}
	}

	/**
	 * 显示需要升级的对话框
	 */
	private void showUpgradeDialog(PUpgradeEntity entity) {
		// Any earlier upgrade dialog is cancelled, so at most one is held.
		dismissUpgradeDialog();

		upgradeDialog = new UpgradeDialog(this, R.style.MyDialogBg);
		upgradeDialog.setListener(new UpgradeDownloadListener(this, entity));
		upgradeDialog.show();
		// setUpgrade runs after show, and only when the entity carries info. Otherwise the dialog
		// shows without it.
		if (entity != null && entity.info != null) {
			upgradeDialog.setUpgrade(entity);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keycode = event.getKeyCode();
		int action = event.getAction();
		if (keycode == KeyEvent.KEYCODE_BACK) {
			if (action == KeyEvent.ACTION_DOWN) {
				// With false, the task moves back only when this activity is the root of its task.
				// The result is only logged, and the key down is consumed either way, so this
				// activity is not finished by back.
				boolean move2back = moveTaskToBack(false);
				if(LogUtil.isDebugEnabled()){
					LogUtil.logDebug(tag, "[dispatchKeyEvent] move2back:"+move2back);
				}
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The guide's result code and data are ignored. Any return shows the after-guide dialog.
		if (requestCode == requestCodeUpgrade) {
			showProgressDialog(typeAfterGuide);
		} else if(requestCode == requestCodeInstall){//安装
			installDownloadedPkg();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == tabFirst || v == tabImages[0] || v == tabTexts[0]) {
			selectTab(0);
		} else if (v == tabSecond || v == tabImages[1] || v == tabTexts[1]) {
			// Until FileController.isFinished() returns true, the second tab is refused and a
			// 'checking' toast is shown instead.
			boolean finished = FileController.getInstance().isFinished();
			if (!finished) {
				Resources resource = getResources();
				String txt = resource.getString(R.string.common_checking);
				AppUtils.showToast(txt);
			} else {
				selectTab(1);
			}
		} else if (v == tabThird || v == tabImages[2] || v == tabTexts[2]) {
			selectTab(2);
		} else if (v == tabForth || v == tabImages[3] || v == tabTexts[3]) {
			selectTab(3);
		}
	}

	/**
	 * typePublicMode selects mode 3 and any other type selects mode 4. The listener gets the same type.
	 * Any earlier progress dialog is cancelled first.
	 */
	private void showProgressDialog(int type) {
		dismissProgressDialog();
		progressDialog = new ConfirmDialog(this, R.style.MyDialogBg);
		progressDialog.show();
		progressDialog.setMode((type==typePublicMode) ? 3 : 4);
		progressDialog.setListener(new MainTabDialogListener(this, type));
	}

	/**
	 * Bound in onCreate (unless reminders are off) and unbound in onDestroy.
	 */
	private ServiceConnection connection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with no parent, then set as the whole content view.
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.activity_tab, null);
		setContentView(rootView);

		readIntent();
		initTabs(savedInstanceState);
		// The local service is bound unless intervalNotify equals -100L.
		if (AppConfig.intervalNotify != -100L) {
			Intent service = new Intent(this, LocalCastielService.class);
			connection = new MainServiceConnection(this);
			bindService(service, connection, Context.BIND_AUTO_CREATE);
		}

		// Stays true while this activity lives and is cleared in onDestroy.
		AppGlobals.debugMode = true;
		// In public mode the dialog is shown and the interval-notify flag is turned off. The
		// upgrade check does not run.
		if (publicMode) {
			showProgressDialog(typePublicMode);

			CleanPrefs prefs = new CleanPrefs();
			prefs.setFlagIntervalNotify(false);
		} else {
			checkUpgrade();
		}

		// Posts a ProtectedDirSyncTask through AppGlobals.postTask.
		registerCallback();
		// Set again in every onResume, so it tracks this activity whenever it returns to the
		// front.
		AppGlobals.topActivity = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Errors from cancelling dialogs are caught and printed, so the flag reset and service
		// unbind below still run.
		try {
			dismissUpgradeDialog();
			dismissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppGlobals.debugMode = false;
		// connection stays null when intervalNotify was -100L at creation, and then there is
		// nothing to unbind.
		if (connection != null) {
			unbindService(connection);
		}
	}

	/**
	 * 启动更新
	 */
	private void checkUpgrade() {
		// StartupCheckTask runs on ThreadPoolManager's pool, off the main thread.
		ThreadPoolManager.getInstance().execute(new StartupCheckTask(this));
	}

	private void registerCallback() {
		AppGlobals.postTask(new ProtectedDirSyncTask(this));
	}

	private void installDownloadedPkg(){
		PDownloadPkgEntity entity=pendingDownload;
		if(entity!=null){
			String pkgUrl=entity.pkgUrl;
			int verCode=entity.verCode;
			String verName=entity.verName;
	
			// The expected file path starts as the package cache dir plus the URL's file name.
			// buildApkName then adjusts it with the version code and name. The install starts only
			// if that file exists, so a missing download does nothing.
			String name = TextUtil.fileName(pkgUrl);
			String cachePath = SdCardUtil.getPkgCachePath() + "/"
					+ name;
			cachePath = SdCardUtil.buildApkName(cachePath, verCode, verName);
			File file = new File(cachePath);
			if (file.exists()) {
				ServiceDownload.installApk(this, cachePath);
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request 10010 checks whether the user lets this app install packages (the setting; the
		// manifest permission does not tell it). If so the package installs now. If not, the unknown-sources settings screen opens and its result retries
		// the install.
		if(requestCode==10010){
			// canRequestPackageInstalls is a PackageManager call added in API level 26.
			boolean allowed=getPackageManager().canRequestPackageInstalls();
			if(allowed){
				installDownloadedPkg();
			}else{
				Intent intent=new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
				startActivityForResult(intent, requestCodeInstall);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppGlobals.topActivity = this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Restored through keyIndex in initTabs.
		outState.putInt(keyIndex, currentTab);
	}
}
