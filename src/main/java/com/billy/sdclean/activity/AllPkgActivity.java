/*
 * Shows the installed packages in a pull-to-refresh list with a letter index bar beside it, in the
 * order set by InstallPkgPinyinComparator. onCreate reads an optional title extra, wires the
 * header, list and letter-bar listeners, then posts an AllPkgLoadTask through AppGlobals. Results
 * come back as MSG_* messages that onMessage handles on the UI side. The package-private helpers
 * work on an entity list in a fixed order: fillPinyin, then sortPackages, then markFirstLetters,
 * because markFirstLetters compares each item only with the one before it. onResume reloads only
 * on every second call.
 */
package com.billy.sdclean.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import callback.ViewCallbackAdapter;
import app.core.AppGlobals;
import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.adapter.InstallPkgAdapter;
import com.billy.sdclean.activity.base.BaseActivity;
import com.billy.sdclean.comparators.InstallPkgPinyinComparator;
import com.billy.sdclean.component.LetterListView;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.entity.InstallPkgEntity;
import com.billy.sdclean.filescan.PinyinConverter;
import com.common.msglist.MsgPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllPkgActivity extends BaseActivity {

	// ------------------> 各种状态相关 start <-------------------
	final int MSG_SHOW_LOADING = 256;
	final int MSG_DISMISS_LOADING = 257;
	final int MSG_SHOW_LIST = 258;
	// ------------------> 各种状态相关 end <-------------------

	private MyHeader header;
	MsgPage msgPage;
	InstallPkgAdapter adapter;
	private LetterListView letterListView;// 字母索引

	/**
	 * 是否跳过onResume中的重新读取数据，每次onResume时取反
	 */
	private boolean skipReload = true;
	
	private String title;

	/**
	 * Passed to msgPage in initViews, so pulling the list down reaches PkgRefreshListener, which
	 * holds this activity.
	 */
	private ViewCallbackAdapter refreshListener = new PkgRefreshListener(this);

	/**
	 * Attached to letterListView in initViews, so it gets every letter the user touches on the
	 * index bar.
	 */
	@SuppressLint("DefaultLocale")
	LetterListView.OnTouchingLetterChangedListener letterListener = new PkgLetterListener(this);

	public AllPkgActivity() {
	}

	/**
	 * 为每个item添加拼音
	 */
	@SuppressLint("DefaultLocale")
	void fillPinyin(List<InstallPkgEntity> items) {
		// Items whose name is null or empty keep their old strPinYin. For example, a name that
		// converts to "weixin" is stored as "WEIXIN", upper-cased with the default locale.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				InstallPkgEntity entity = items.get(i);
				String name = entity.name;
				if (!TextUtils.isEmpty(name)) {
					String pinyin = PinyinConverter.toPinyin(name);
					pinyin = pinyin.toUpperCase();
					entity.strPinYin = pinyin;
				}
			}
		}
	}

	/**
	 * 标记首字母是否重复
	 */
	void markFirstLetters(List<InstallPkgEntity> items) {
		if (items != null) {
			char prev = (char) -1;
			char cur;
			for (int i = 0; i < items.size(); i++) {
				InstallPkgEntity entity = items.get(i);
				String pinyin = entity.strPinYin;
				if (!TextUtils.isEmpty(pinyin)) {
					cur = pinyin.charAt(0);
					if (cur == prev) {
						entity.vIsFirst = false;// 和上面的字母相同，不显示
					} else {
						entity.vIsFirst = true;// 和上面的字母不同，显示
					}
					entity.firstC = cur;
					prev = cur;
				}
			}
		}
	}

	void loadPackages(boolean showLoading) {
		AppGlobals.postTask(new AllPkgLoadTask(this, showLoading));
	}

	/**
	 * 排序数据
	 */
	final void sortPackages(List<InstallPkgEntity> lists) {
		InstallPkgPinyinComparator comparator = new InstallPkgPinyinComparator();
		try {
			// Any exception from the comparator is logged and swallowed, so the caller goes on
			// with the list in whatever order it is left.
			Collections.sort(lists, comparator);
		} catch (Exception e) {
			LogUtil.logException(tag, e);
		}
	}
	
	private void readTitle(){
		// Null when the extra is absent. initViews then falls back to the default title string.
		title=getIntent().getStringExtra("key_title");
	}

	private void initViews() {
		header = (MyHeader) findViewById(R.id.header);
		header.updateType(2);
		
		if(!TextUtils.isEmpty(title)){
			header.setMiddleTxt(title);
		}else{
			String allpkgTitle = getResources().getString(R.string.all_pkg_str_title);
			header.setMiddleTxt(allpkgTitle);
		}
		header.setBtnListener(new AllPkgHeaderBackListener(this));

		msgPage=(MsgPage) findViewById(R.id.msgpage);
		msgPage.setOnItemClickListener(new AllPkgItemClickListener(this));
		msgPage.setIRefreshListener(refreshListener);
		
		letterListView = (LetterListView) findViewById(R.id.letterlistview);
		letterListView.setOnTouchingLetterChangedListener(letterListener);
	}

	@Override
	protected void onMessage(Message msg) {
		// Codes not listed here are ignored. MSG_SHOW_LOADING shows a cancelable loading dialog.
		switch (msg.what) {
		case MSG_SHOW_LOADING:// 显示加载中
			String loading = getResources().getString(R.string.common_str_loading);
			this.showLoadingWithCancel(loading, true, true);
			break;
		case MSG_DISMISS_LOADING:// 取消加载中
			this.dismissLoadingDialog();
			break;
		case MSG_SHOW_LIST:// 显示ListView
			// msg.obj must be an ArrayList of InstallPkgEntity. Each list gets a new adapter,
			// which builds its letter index from that list.
			ArrayList<InstallPkgEntity> content = (ArrayList<InstallPkgEntity>) msg.obj;
			
			adapter=new InstallPkgAdapter(content);
			adapter.setPageState(11);
			msgPage.setAdapter(adapter);
			
			// Ends the list's refresh state once the new adapter is in place.
			msgPage.completeRefresh(true);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allpkg_layout);
		
		readTitle();
		initViews();
		loadPackages(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// skipReload starts true, so the first resume right after onCreate, which has already
		// loaded, does nothing. The flag then flips on each call: resume 1 skips, resume 2
		// reloads, resume 3 skips, and so on.
		if (!skipReload) {
			loadPackages(true);
		}
		skipReload = !skipReload;
	}
}
