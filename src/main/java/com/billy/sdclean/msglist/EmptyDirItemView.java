/*
 * Displays one scanned empty directory as a selectable row. It shows the name run through
 * TextUtil.markClearable, an optional time and a select mark. The select mark follows the static
 * FileScanAdapter.selectMode flag, which is shared by every row, so rows reflect a mode change
 * only when they are bound again. A tap sends only the inherited position to the callback. A long
 * tap sends the item and the position and consumes the event.
 */
package com.billy.sdclean.msglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TimeFormatUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.adapter.FileScanAdapter;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.TextUtil;
import com.billy.sdclean.callback.ValueCallback;
import com.common.msglist.base.BaseItemView;

public class EmptyDirItemView extends BaseItemView<FileScanItem>
	implements View.OnClickListener, View.OnLongClickListener{

	private View rootView;
    /**
     * Both selection drawables are loaded once, when the row is constructed, and reused on every
     * bind.
     */
    private Drawable selectedIcon = getResources().getDrawable(R.drawable.write_icon_selected);
    private Drawable unselectedIcon = getResources().getDrawable(R.drawable.write_icon_select);
	private FileScanItem msg;
	private ImageView iconView;
	private TextView nameView;
	private TextView timeView;
	private ImageView selectView;
	private ValueCallback listener;
	
    public EmptyDirItemView(Context context) {
		super(context);
	}


	@Override
	public void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.emptydir_fileitem, this, true);
		iconView = (ImageView)findViewById(R.id.img_file);
		nameView = (TextView)findViewById(R.id.txt_file_name);
		timeView = (TextView)findViewById(R.id.txt_file_time);
		selectView = (ImageView)findViewById(R.id.img_select);
		rootView = findViewById(R.id.view_main);
		rootView.setOnClickListener(this);
		rootView.setOnLongClickListener(this);
	}

	@Override
	public FileScanItem getMsg() {
		return msg;
	}

	@Override
	public void onClick(View v) {
		if(listener != null) {
			if(v == rootView) {
				// pos is inherited from BaseItemView. This single-argument onValue call tells the
				// listener which row was tapped without passing the item.
				listener.onValue(pos);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
      if(listener != null){
            if(v == rootView) {
                listener.onValue(msg, pos);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        }
		// With no listener, or another view as source, the long press is reported as unhandled.
		return false;
	}

	
	public void setIListener(ValueCallback listener) {
		this.listener = listener;
	}

	@Override
	public void setMsg(FileScanItem msg) {
		this.msg = msg;

        String markClear = TextUtil.markClearable(this.msg.name);
		nameView.setText(markClear);

		// The mark is visible only in select mode. Its drawable reflects the item's isSelect flag,
		// for example isSelect true gives the selected icon.
		if(FileScanAdapter.selectMode) {
            selectView.setVisibility(View.VISIBLE);
            if(msg.isSelect) {
               selectView.setBackgroundDrawable(selectedIcon);
            } else {
                selectView.setBackgroundDrawable(unselectedIcon);
            }
        } else {
            selectView.setVisibility(View.GONE);
        }

		// A time of 0 or less hides the time view with GONE instead of showing a formatted date.
		if(this.msg.time > 0) {
			timeView.setVisibility(View.VISIBLE);
			String timeStr = TimeFormatUtil.formatShortDateTime(this.msg.time);
			timeView.setText(timeStr);
		} else {
			timeView.setVisibility(View.GONE);
		}
	}
}
