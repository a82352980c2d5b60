/*
 * List row for an app cache entry. It shows the app name with a fixed suffix, the cache paths one
 * per line, and a logo loaded from the entity's URL. A tap and a long press on the main layout
 * both report the entity to the same listener.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.PMoreAppEntity;
import com.billy.sdclean.callback.ValueCallback;
import com.common.msglist.base.BaseItemView;
import com.common.pic.PicListViewManager;

import java.util.List;

public class MoreAppItemView extends BaseItemView<PMoreAppEntity> implements View.OnClickListener, View.OnLongClickListener {

	private PMoreAppEntity appEntity;
	private ImageView imgLogo ;
	private TextView txtName;
	private TextView txtContent;
	private RelativeLayout relaMain;
	private ValueCallback itemListener;
	
	
	public MoreAppItemView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.itemview_moreapp_layout, this, true);
		relaMain = (RelativeLayout)this.findViewById(R.id.more_app_rela_main);
		imgLogo = (ImageView)this.findViewById(R.id.img_logo);
		txtName = (TextView)this.findViewById(R.id.txt_name);
		txtContent = (TextView)this.findViewById(R.id.txt_content);
		relaMain.setOnClickListener(this);
		relaMain.setOnLongClickListener(this);
	}

	@Override
	public PMoreAppEntity getMsg() {
		return appEntity;
	}

	@Override
	public void onClick(View v) {
		if(v == relaMain){
			if(itemListener != null){
				// A tap sends an int, a long press a long, so the listener can tell them apart.
				itemListener.onValue(appEntity, -1);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if(v == relaMain){
			if(itemListener != null){
				itemListener.onValue(appEntity, -1L);
			}
		}
		// The long press is consumed whether or not a listener is set, so onClick does not also
		// fire for it.
		return true;
	}
	
	public void setIItemListener(ValueCallback listener){
		itemListener = listener;
	}

	@Override
	public void setMsg(PMoreAppEntity msg) {
		appEntity = msg;
		String name = appEntity.name;//设置名称
		// The fixed suffix 缓存 is appended directly to the name; a null name shows as "null"
		// followed by the suffix.
		txtName.setText(name + "缓存");
		StringBuilder sb = new StringBuilder();
		List<String> path = msg.path;
		// A null path list leaves the content text empty.
		if(path != null){
			for(String p : path){
				sb.append(p + "\n");
			}
		}
		// Removes only the trailing newline after the last path: paths "a" and "b" build "a\nb\n",
		// which becomes "a\nb". An empty list skips this step.
		if(sb.length() > 0){
			sb.deleteCharAt(sb.length() - 1);
		}
		txtContent.setText(sb.toString());
		//设置图标
		String url = appEntity.logo;
		// The logo URL is passed as given; loading and caching are left to the shared
		// PicListViewManager.
		PicListViewManager.getInstance().loadImage(getContext(), imgLogo, url);
	}
}
