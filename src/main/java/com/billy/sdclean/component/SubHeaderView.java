/*
 * Builds a horizontal strip of channel tabs: setInfo rebuilds one SubHeaderTabItemView per
 * PChannelEntity, all sharing one ValueCallback, and then selects the first. setIndex removes the
 * old tab's highlight at once and posts a SelectTabRunnable, which later highlights the new tab
 * and scrolls it toward the screen center. mViews, mIndex and mHorScorllView are package-visible
 * so that runnable can read them.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import callback.IRefreshable;
import com.billy.sdclean.R;
import com.billy.sdclean.entity.PChannelEntity;
import com.billy.sdclean.callback.ValueCallback;

import java.util.ArrayList;
import java.util.List;

public class SubHeaderView extends LinearLayout implements IRefreshable {

	private final String TAG = SubHeaderView.class.getSimpleName();

	private ValueCallback mListener;

	private List<PChannelEntity> rList;
	private LinearLayout mLinearLayout;
	
	HorizontalScrollView mHorScorllView;
	
	List<SubHeaderTabItemView> mViews = new ArrayList<>();

	public SubHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SubHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SubHeaderView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.subheader_layout, this, true);

		mHorScorllView = (HorizontalScrollView) findViewById(R.id.horizon);
		mLinearLayout = (LinearLayout) findViewById(R.id.layout_linear);
	}

	private void smooth(int index) {
		// Runs later on the UI thread; the runnable checks the index against mIndex again at that
		// point, so only the latest setIndex call takes effect.
		post(new SelectTabRunnable(this, index));
	}

	public int getIndexByEntity(PChannelEntity entity){
		if(rList != null){
			// indexOf matches by equals and returns -1 when the entity is not in the list.
			return rList.indexOf(entity);
		}
		
		return -1;
	}
	
	int mIndex = -1;

	public void setIndex(int index) {

		int oldIndex = mIndex;
		if (oldIndex != index) {
			// The range check skips an old index that lies outside the current list of tabs.
			if (oldIndex >= 0 && oldIndex < mViews.size()) {
				mViews.get(mIndex).setSelect(false);
			}
		}

		mIndex = index;
		
		smooth(mIndex);
	}

	public void setInfo(List<PChannelEntity> list, ValueCallback listener) {
		rList = list;
		mListener = listener;

		mLinearLayout.removeAllViews();
		mViews.clear();

		// The list passed to setInfo must not be null.
		for (int i = 0; i < rList.size(); i++) {
			PChannelEntity entity = rList.get(i);
			SubHeaderTabItemView itemView = new SubHeaderTabItemView(
					this.getContext());
			itemView.setInfo(entity, mListener);
			LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
					(int)getResources().getDimension(R.dimen.sub_header_tab_height));
			mViews.add(itemView);
			mLinearLayout.addView(itemView, p);
		}

		setIndex(0);
	}

}
