/*
 * Handles replies to one channel page's news-list requests and writes straight into the owning
 * NewsInfoItemView's fields. It ends the refresh, then shows an error or empty state while nothing
 * is listed yet, or else creates the video adapter or refills it.
 */
package com.billy.sdclean.msglist;

import android.text.TextUtils;
import android.view.View;

import app.http.callback.ResponseCallback;
import app.http.response.NewsListResponse;

import com.billy.sdclean.R;
import com.billy.sdclean.adapter.NewVideoAdapter;
import com.billy.sdclean.entity.PNewsEntity;

import java.util.List;

/**
 * One channel page's list reply. The first list creates the adapter, a refresh replaces its
 * items. The channel list has no next page, so the list never shows a footer.
 */
class NewsInfoLoadListener implements ResponseCallback<Object> {

	final NewsInfoItemView itemView ;

	NewsInfoLoadListener(NewsInfoItemView view){
		itemView = view ;
	}

	@Override
	public void onResponse(Object rsp, boolean success, int code, int seq, int isFinal) {
		// 只处理本页发出的请求
		if (!itemView.mReqIds.contains(seq)) {
			return;
		}
		// The refresh indicator is closed for every matching reply, successful or not, before any
		// early return.
		itemView.mMsgPage.completeRefresh(success);
		// A reply of any other type is handled as a failure and shows the default failure text.
		NewsListResponse resp = rsp instanceof NewsListResponse ? (NewsListResponse) rsp : null;
		if (!success || resp == null || !resp.isSucc) {
			// 已有数据时保留列表
			if (itemView.mAdaterVideo == null) {
				String tips = itemView.getResources().getString(R.string.common_request_failure);
				if (resp != null && !TextUtils.isEmpty(resp.desc)) {
					tips = resp.desc;
				}
				itemView.initErrStatus(tips);
			}
			return;
		}
		List<PNewsEntity> items = resp.newsList;
		if (itemView.mAdaterVideo == null) {
			if (items == null || items.size() <= 0) {
				itemView.initErrStatus(itemView.getResources().getString(R.string.news_empty_tips));
				return;
			}
			itemView.mEmptyView.loadSucc();
			itemView.mMsgPage.setVisibility(View.VISIBLE);
			itemView.mAdaterVideo = new NewVideoAdapter(items, itemView.getContext(), itemView.mItemListener);
			itemView.mAdaterVideo.setPageState(11);
			itemView.mMsgPage.setAdapter(itemView.mAdaterVideo);
		} else {
			// A later successful reply hands its list to the adapter as it is, so a refresh
			// replaces the items rather than appending.
			itemView.mAdaterVideo.setItems(items);
		}
	}
}
