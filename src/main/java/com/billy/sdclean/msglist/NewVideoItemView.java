/*
 * Two-card list row for news and videos. Each PNewsEntity carries an optional left and right
 * PNewsItemEntity. setMsg binds each one that is present to its card and hides the card when that
 * item is missing. bindLeft and bindRight fill the same fields for their own side: cover, title
 * and source line. A video item also gets its play length, play count and a video icon; any other
 * type gets a web-link icon, and those two views are hidden. A tap on either card sends that
 * side's item to the listener.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.PNewsEntity;
import com.billy.sdclean.entity.PNewsItemEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.common.msglist.base.BaseItemView;
import com.common.pic.PicListViewManager;

public class NewVideoItemView extends BaseItemView<PNewsEntity> implements View.OnClickListener{

	private PNewsEntity newsEntity;
	private RelativeLayout leftCard ;//左卡片
	private RelativeLayout rightCard;//右卡片
	private ImageView imgLeft ;
	private ImageView imgRight ;
	private TextView txtTimeLenLeft ;
	private TextView txtTimeLenRight ;
	private TextView txtLeftContent ;
	private TextView txtRightContent ;
	private ValueCallback itemListener;
	private TextView txtSrcLeft ; 
	private TextView txtSrcRight ;
	private TextView txtViewCntLeft ;
	private TextView txtViewCntRight ;
	
	public NewVideoItemView(Context context) {
		super(context);
	}
	
	
	/**
	 * Fills the left card from one item. The icon chosen by type is always attached to the
	 * play-count view, even when that view is hidden.
	 */
	private void bindLeft(PNewsItemEntity left){
		String cover = left.cover ;
		PicListViewManager.getInstance().loadImage(getContext(), imgLeft, cover);//加载图片
		String title = left.title ;
		txtLeftContent.setText(title);
		Drawable drawable = null ;
		// videoInfo is read only in this branch, so only TYPE_VIDEO items must carry it.
		if(left.type == PNewsItemEntity.TYPE_VIDEO){
			// getDrawable returns a new Drawable object on each bind, so the bounds set below
			// apply only to this row's copy.
			drawable = getContext().getResources().getDrawable(R.drawable.shipin);
			txtTimeLenLeft.setText(left.videoInfo.videoPlayLen);
			txtTimeLenLeft.setVisibility(View.VISIBLE);
			//视频播放次数
			txtViewCntLeft.setText(left.videoInfo.videoPlayCnt + "次");
			txtViewCntLeft.setVisibility(View.VISIBLE);
		}else{
			drawable = getContext().getResources().getDrawable(R.drawable.wangyelianjie_pic);
			txtTimeLenLeft.setVisibility(View.GONE);
			//视频播放次数
			txtViewCntLeft.setVisibility(View.GONE);
		}
		//新闻来源
		String src = left.src ;
		// src is concatenated as it is, so a null source shows the label followed by "null".
		txtSrcLeft.setText("来源:" + src);
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds are first set
		// to the intrinsic size; with empty bounds the icon would not appear.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		txtViewCntLeft.setCompoundDrawables(drawable, null, null, null);
	}
	
	/**
	 * Same steps as bindLeft, applied to the right card's views.
	 */
	private void bindRight(PNewsItemEntity right){
		String cover = right.cover ;
		PicListViewManager.getInstance().loadImage(getContext(), imgRight, cover);//加载图片
		String title = right.title ;
		txtRightContent.setText(title);
		Drawable drawable = null ;
		// Here visibility is set before the text, the reverse of bindLeft; the result is the same.
		if(right.type == PNewsItemEntity.TYPE_VIDEO){
			drawable = getContext().getResources().getDrawable(R.drawable.shipin);
			txtTimeLenRight.setVisibility(View.VISIBLE);
			txtTimeLenRight.setText(right.videoInfo.videoPlayLen);
			//视频播放次数
			txtViewCntRight.setText(right.videoInfo.videoPlayCnt + "次");
			txtViewCntRight.setVisibility(View.VISIBLE);
		}else{
			txtTimeLenRight.setVisibility(View.GONE);
			drawable = getContext().getResources().getDrawable(R.drawable.wangyelianjie_pic);
			//视频播放次数
			txtViewCntRight.setVisibility(View.GONE);
		}
		String src = right.src ;
		txtSrcRight.setText("来源:" + src);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		txtViewCntRight.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Left-side view ids have no suffix and right-side ids end in _right; the two cards must be
	 * looked up before setMsg hides or shows them.
	 */
	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.news_video_itemview_layout, this, true);
		leftCard = (RelativeLayout)this.findViewById(R.id.card_left);
		// Both cards share this view as their click listener; onClick tells them apart by
		// comparing identity.
		leftCard.setOnClickListener(this);
		rightCard = (RelativeLayout)this.findViewById(R.id.card_right);
		rightCard.setOnClickListener(this);
		imgLeft = (ImageView)this.findViewById(R.id.img_left);
		imgRight = (ImageView)this.findViewById(R.id.img_right);
		txtTimeLenLeft = (TextView)this.findViewById(R.id.txt_time_len);
		txtLeftContent = (TextView)this.findViewById(R.id.txt_content);
		txtRightContent = (TextView)this.findViewById(R.id.txt_content_right);
		txtSrcLeft = (TextView)this.findViewById(R.id.txt_source);
		txtSrcRight = (TextView)this.findViewById(R.id.txt_source_right);
		txtViewCntLeft = (TextView)this.findViewById(R.id.txt_view_cnt);
		txtViewCntRight = (TextView)this.findViewById(R.id.txt_view_cnt_right);
		txtTimeLenRight = (TextView)this.findViewById(R.id.txt_time_len_right);
	}

	@Override
	public PNewsEntity getMsg() {
		return newsEntity;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, taps on either card are ignored.
		if(itemListener == null){
			return ;
		}
		if(v == leftCard){//左标签
			// Sends the side's item, not the whole PNewsEntity, with -1 as the second argument.
			itemListener.onValue(newsEntity.left, -1);
		}else if(v == rightCard){//右标签
			itemListener.onValue(newsEntity.right, -1);
		}
	}

	public void setItemListener(ValueCallback listener){
		itemListener = listener;
	}
	
	@Override
	public void setMsg(PNewsEntity msg) {
		newsEntity = msg ;
		PNewsItemEntity left = newsEntity.left ;
		PNewsItemEntity right = newsEntity.right ;
		//设置左侧信息
		if(left == null){//隐藏
			// INVISIBLE rather than GONE keeps the empty card's space in the layout.
			leftCard.setVisibility(View.INVISIBLE);
		}else{
			// Visibility is set again on every bind, because a recycled row may have hidden this
			// card for a previous entity.
			leftCard.setVisibility(View.VISIBLE);
			bindLeft(left);
		}
		//设置右侧信息
		if(right == null){//隐藏
			rightCard.setVisibility(View.INVISIBLE);
		}else{
			rightCard.setVisibility(View.VISIBLE);
			bindRight(right);
		}
	}
}
