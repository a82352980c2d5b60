/*
 * A header for the score list that inflates its layout and shows a single score number.
 * refreshScore converts the long by string concatenation, so 1500 appears as "1500", with no
 * grouping or unit.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import callback.IRefreshable;

public class ScoreListHeaderView extends RelativeLayout implements IRefreshable {

	private TextView mTxtScore;

	public ScoreListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScoreListHeaderView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.scorelist_headerview_layout, this, true);

		mTxtScore = (TextView) this.findViewById(R.id.txt_score);
	}

	public void refreshScore(long score) {
		final String text = "" + score;
		mTxtScore.setText(text);
	}

}
