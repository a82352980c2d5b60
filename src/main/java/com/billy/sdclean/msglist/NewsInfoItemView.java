/*
 * Page view for one news channel. It holds a message list page and an empty view and requests the
 * channel's items through ProtocolManager. setInfo stores the channel and item listener, hides the
 * list behind a loading state and sends the first request. Every request id is kept in mReqIds.
 * Responses go to a NewsInfoLoadListener and refresh events go to a NewsInfoRefreshListener; every
 * constructor creates both before init() wires the refresh listener into the list page. On error,
 * initErrStatus shows the message and turns a tap on the empty view into a retry for the current
 * channel.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import callback.IRefreshable;
import callback.ViewCallbackAdapter;
import app.http.protocol.ProtocolManager;
import app.http.callback.ResponseCallback;

import com.billy.sdclean.R;
import com.billy.sdclean.adapter.NewVideoAdapter;
import com.billy.sdclean.entity.PChannelEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.common.component.BlankEmptyView;
import com.common.msglist.MsgPage;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoItemView extends RelativeLayout implements IRefreshable {

	PChannelEntity mEntity ;
	NewVideoAdapter mAdaterVideo ;
	BlankEmptyView mEmptyView ;
	MsgPage mMsgPage ;
	private ViewCallbackAdapter mRefreshListener ;
	ValueCallback mItemListener ;
	List<Integer> mReqIds = new ArrayList<Integer>();
	
	public NewsInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both listeners have to exist before init(), which hands mRefreshListener to the list
		// page, and before any reqData, which passes callBack.
		mRefreshListener = new NewsInfoRefreshListener(this);
		callBack = new NewsInfoLoadListener(this);
		init();
	}

	public NewsInfoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mRefreshListener = new NewsInfoRefreshListener(this);
		callBack = new NewsInfoLoadListener(this);
		init();
	}

	public NewsInfoItemView(Context context) {
		super(context);
		mRefreshListener = new NewsInfoRefreshListener(this);
		callBack = new NewsInfoLoadListener(this);
		init();
	}

	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.news_page_layout, this, true);
		mMsgPage = (MsgPage) findViewById(R.id.msgpage);
		mEmptyView = (BlankEmptyView) findViewById(R.id.emptyview);
		mMsgPage.setIRefreshListener(mRefreshListener);
	}
	
	public void setInfo(PChannelEntity channel, ValueCallback listener) {
		mEntity = channel ;
		mItemListener = listener ;
		// 请求新闻
		mMsgPage.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.VISIBLE);
		mEmptyView.showLoadingState();
		// channel must be non-null, since its id is read for the request.
		reqData(channel.id);
	}

	/**
	 * Each request id is appended to mReqIds in request order, including retries and refreshes.
	 */
	final void reqData(long clsId) {
		// callBack receives the response, and the returned id is recorded below.
		int reqID = ProtocolManager.getInstance().requestChannelList(clsId, callBack);
		mReqIds.add(reqID);
	}
	
	final void initErrStatus(String errTips) { // 初始化错误
		mEmptyView.setErrorTips(errTips);
		mEmptyView.showErrorState();
		// A new listener is installed on each error and replaces any earlier one. It reads mEntity
		// when tapped, so it retries whatever channel is current at that moment.
		mEmptyView.setBlankListener(new BlankEmptyView.BlankClickListener() {
			@Override
			public void onBlankClick() {
				super.onBlankClick();
				mEmptyView.showLoadingState();
				reqData(mEntity.id);
			}
		});
	}
	
	public void recyle() {
		
	}
	
	/**
	 * Not initialized at its declaration; every constructor assigns it before init() runs.
	 */
	private ResponseCallback<Object> callBack;
	
}
