/*
 * Refresh hook for a NewsInfoItemView. On onViewAttached it re-requests the current channel, or,
 * if no channel has been set, completes the list page's refresh at once.
 */
package com.billy.sdclean.msglist;

import android.view.View;

import callback.ViewCallbackAdapter;

class NewsInfoRefreshListener extends ViewCallbackAdapter {
			
		final NewsInfoItemView itemView ;
		
		NewsInfoRefreshListener(NewsInfoItemView view){
			itemView = view ;
		}
		
		@Override
		public void onViewAttached(View v) {
			if (itemView.mEntity != null){
				itemView.reqData(itemView.mEntity.id);
			}else{
				itemView.mMsgPage.completeRefresh(true);
			}
		}
	}
