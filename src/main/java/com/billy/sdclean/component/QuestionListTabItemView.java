/*
 * One tab in a channel tab strip: a title plus an underline indicator that shows the selected
 * state. A tap reports the tab's category id and position through ChannelCallback.onRange. A long
 * press reports the entity set by setInfo through onChannelSelected. Until setTitle and setInfo
 * are called, these report 0, 0 and a null entity.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.PChannelItemEntity;
import com.billy.sdclean.callback.ChannelCallback;
import app.core.AppGlobals;
import callback.IRefreshable;

public class QuestionListTabItemView extends LinearLayout implements
		IRefreshable, View.OnClickListener, View.OnLongClickListener {

	private ChannelCallback mListener;
	private Context mContext;

	private LinearLayout rela;
	private TextView text_tab;
	private View view_tab;

	private int cateId;
	private int index;
	private PChannelItemEntity mEntity;

	private final String TAG = QuestionListTabItemView.class.getSimpleName();
	private boolean isSelected;

	public QuestionListTabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public QuestionListTabItemView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.questionlist_tab_item, this, true);

		rela = (LinearLayout) this.findViewById(R.id.rela_tab);
		rela.setOnClickListener(this);
		rela.setOnLongClickListener(this);

		text_tab = (TextView) this.findViewById(R.id.text_tab);
		view_tab = this.findViewById(R.id.view_tab);
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			if (v == rela) {
				mListener.onRange(cateId, index);
			}
		}
	}

	/**
	 * Returning false leaves the long press unconsumed, so releasing the finger can also deliver a
	 * normal click and trigger onRange.
	 */
	@Override
	public boolean onLongClick(View v) {
		if (v == rela) {
			if (mListener != null) {
				mListener.onChannelSelected(mEntity);
			}
		}
		return false;
	}

	public void setClickListener(ChannelCallback listener) {
		mListener = listener;
	}

	public void setInfo(PChannelItemEntity entity) {
		mEntity = entity;
	}

	/**
	 * Selection is kept in the isSelected field, and super is not called, so the View's own
	 * selected state is not changed here. Selected shows the underline in pink text. Unselected
	 * hides the underline and uses register_textColor.
	 */
	@Override
	public void setSelected(boolean selected) {
		this.isSelected = selected;
		int color = AppGlobals.getContext().getResources().getColor(R.color.register_textColor);
		if (selected) {
			view_tab.setVisibility(View.VISIBLE);
			color = AppGlobals.getContext().getResources().getColor(R.color.common_color_pink);
		} else {
			view_tab.setVisibility(View.GONE);
		}

		text_tab.setTextColor(color);
	}

	/**
	 * Stores the category id and index that onClick later reports to the listener.
	 */
	public void setTitle(String title, int cateId, int index) {
		text_tab.setText(title);
		this.cateId = cateId;
		this.index = index;
	}

}
