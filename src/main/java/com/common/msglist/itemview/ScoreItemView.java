/*
 * Score ranking row: setMsg fills the name, the localized score text, the avatar, the gender icon
 * and the level bar from one entity. A tap on the level bar forwards the bound entity to the
 * ValueCallback set through setListener. The avatar is loaded through PicListViewManager, or
 * cleared through Glide when the entity has no face URL.
 */
package com.common.msglist.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.component.LinearLevel;
import com.billy.sdclean.filescan.GenderIcons;
import com.billy.sdclean.callback.ValueCallback;
import com.bumptech.glide.Glide;
import com.common.entity.PScoreListItemEntity;
import com.common.msglist.base.BaseItemView;
import com.common.pic.PicListViewManager;

public class ScoreItemView extends BaseItemView<PScoreListItemEntity> implements View.OnClickListener {

	private PScoreListItemEntity	msg;

	private ImageView		logoView;
	private TextView		nameView;
	private TextView		scoreView;
	private ImageView		genderView;
	private LinearLevel		levelView;

	private ValueCallback	listener;


	public ScoreItemView(final Context context) {
		super(context);
	}


	public void initView() {
		final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.common_score_itemview_layout, this, true);

		this.logoView	= (ImageView)	findViewById(R.id.img_logo);
		this.nameView	= (TextView)	findViewById(R.id.txt_user_name);
		this.scoreView	= (TextView)	findViewById(R.id.txt_user_score);
		this.genderView	= (ImageView)	findViewById(R.id.img_gender);
		this.levelView	= (LinearLevel)findViewById(R.id.level_view);

		// Only the level bar gets a click listener here; taps elsewhere on the row are not handled
		// by this view.
		this.levelView.setOnClickListener( this );
	}


	@Override
	public PScoreListItemEntity getMsg() {
		return msg;
	}

	public void onClick(final View view) {
		if (view == levelView) {
			if (null != listener) {
				// -1 is passed as the value, and the receiver gets the entity bound at the time of
				// the tap.
				listener.onValue( msg, -1 );
			}
		}
	}

	public void setListener(final ValueCallback listener) {
		this.listener = listener;
	}

	public void setMsg(final PScoreListItemEntity msg) {
		this.msg = msg;

		// Concatenation turns a null nickName into the text "null" rather than failing.
		this.nameView.setText( "" + this.msg.nickName );

		// The score is passed as a string argument into the score_list_score format resource.
		String scoreText = getResources().getString( R.string.score_list_score, "" + this.msg.score );

		this.scoreView.setText( scoreText );

		final String faceUrl = this.msg.faceUrl;
		// With an empty faceUrl nothing is loaded, and a recycled row drops the logo it last
		// showed (or was still loading).
		if (!TextUtils.isEmpty( faceUrl )) {
			PicListViewManager.getInstance().loadImage( getContext(), logoView, faceUrl );
		} else {
			Glide.clear( logoView );
			logoView.setImageDrawable( null );
		}

		final Drawable genderDrawable = GenderIcons.genderIcon(this.msg.gender);
		this.genderView.setImageDrawable( genderDrawable );

		// The level bar receives the same raw score that the text above shows.
		this.levelView.setScore( this.msg.score );
	}
}
