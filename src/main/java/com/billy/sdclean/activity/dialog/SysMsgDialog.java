/*
 * Shows one system message with its title, time, text, an optional web picture and a close button.
 * bindMessage fills the views from an entity. When asked to request, it also clears the text and
 * asks ProtocolManager for the full detail, recording the request id so SysMsgListener can match
 * the reply and rebind with no new request. The views exist only after onCreate, which runs on the
 * first show, so bindMessage must follow show(). Taps on the back icon or the button reach the
 * callback as action 1.
 */
package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.filescan.TextUtil;
import com.billy.sdclean.callback.ValueCallback;
import com.common.entity.PSysMsgEntity;
import com.common.pic.PicListViewManager;

import app.http.callback.ResponseCallback;
import app.http.protocol.ProtocolManager;
import app.util.DeviceInfoUtil;
import app.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class SysMsgDialog extends Dialog implements View.OnClickListener {

	private ImageView iconBack;		//关闭
	private TextView titleView;		//标题
	private Button okButton;		//确定
	private TextView contentView;	//内容
	private ImageView picView;	//图片
	private TextView timeView;		//时间
	
	private PSysMsgEntity message;
    private ValueCallback callback;

    /**
     * Package-private so SysMsgListener can match reply ids against it. Ids are only ever added.
     */
    List<Integer> shownIds = new ArrayList<Integer>();
    private final String tag = SysMsgDialog.class.getSimpleName();

	public SysMsgDialog(Context context, int style) {
		super(context, style);
		initDialog();
	}


	private void initDialog() {
		setCancelable(true);
		// Together with setCancelable(true), the back key closes the dialog but a tap outside does
		// not.
		setCanceledOnTouchOutside(false);
		OnDismissListener listener = new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		};
		setOnDismissListener(listener);
	}

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    /**
     * A null entity changes nothing. With needRequest, the detail request goes out first, and its
     * reply arrives later through messageListener.
     */
    public void bindMessage(PSysMsgEntity entity, boolean needRequest) {
		if (entity != null) {
            if (needRequest) {
                int reqId = ProtocolManager.getInstance().requestSysMsgDetail(entity.id, messageListener);
                shownIds.add(reqId);
            }
			message = entity;
			String mTitle = entity.title;
			String mTxt = entity.contents;
			String mPic = entity.other;
			String mTime = TimeFormatUtil.formatTime(entity.time);

			titleView.setText(mTitle);
            if (needRequest) {
                // Clears the text while the detail loads, so a reused dialog does not show the
                // previous message's body.
                contentView.setText("");
            } else {
                contentView.setText(mTxt);
            }
            // A picture is shown only for a non-empty value that TextUtil.isHttpUrl accepts. It is
            // loaded through Glide tagged with this class name.
            if (TextUtils.isEmpty(mPic) || !TextUtil.isHttpUrl(mPic)) {
                picView.setVisibility(View.GONE);
            } else {
                picView.setVisibility(View.VISIBLE);
                PicListViewManager.getInstance().loadWithGlide(picView, mPic, tag);
            }
			timeView.setText(mTime);
			int type = entity.type;
            // The button is made visible first so a reused dialog shows it again after a type 1 or
            // 2 message hid it.
            okButton.setVisibility(View.VISIBLE);
			if (type == 2 || type == 1) {
                okButton.setVisibility(View.GONE);
			} else {
				String btnStr = getContext().getResources().getString(R.string.sysmsg_btn_cancle);
				okButton.setText(btnStr);
			}
		}
	}

    /**
     * Set up with the other field initialisers when the dialog is built, so it is ready before any
     * bindMessage call despite its position.
     */
    private ResponseCallback<Object> messageListener = new SysMsgListener(this);

	@Override
	public void onClick(View view) {
        // The back icon and the close button are both reported as action 1. Nothing happens
        // without a callback.
        if (callback != null) {
            if (view == iconBack || view == okButton) {
                callback.onValue(null, 1);
            }
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This local contentView shadows the field, which is why the field is assigned through
		// this further down.
		View contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sysmsg, null);

		iconBack = (ImageView) contentView.findViewById(R.id.dialog_sysmsg_btn_back);
		iconBack.setOnClickListener(this);
		titleView = (TextView) contentView.findViewById(R.id.dialog_sysmsg_title);

		this.contentView = (TextView) contentView.findViewById(R.id.dialog_sysmsg_txt_content);
        picView = (ImageView) contentView.findViewById(R.id.dialog_sysmsg_pic);
		timeView = (TextView) contentView.findViewById(R.id.dialog_sysmsg_time);
		okButton = (Button) contentView.findViewById(R.id.dialog_sysmsg_btn_ok);
		okButton.setOnClickListener(this);
		
		// Leaves a 30-pixel horizontal and 210-pixel vertical margin; a 1080 by 1920 screen gives
		// 1050 by 1710.
		int width = DeviceInfoUtil.screenWidth -30;
		int height = DeviceInfoUtil.screenHeight - 210;
		android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(width, height);
		setContentView(contentView, lp);
		// Moves the back icon last among its siblings so it draws above any overlapping views.
		iconBack.bringToFront();
	}

	
}
