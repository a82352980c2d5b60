/*
 * Shows a bottom-anchored share sheet with four share targets and a cancel row. Every tap
 * dismisses the sheet. When a StatusCallback has been set, a share tap also calls one callback
 * method and reports an event name through ReportManager.
 */
package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.StatusCallback;
import app.util.DeviceInfoUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.file.ReportManager;

public class ShareDialog extends Dialog implements View.OnClickListener {
	private final String tag = "ShareDialog";
	private LinearLayout wechatLayout;
	private LinearLayout wechatFriendLayout;
	private LinearLayout qqLayout;
	private LinearLayout weiboLayout;
	private TextView cancelView;
	private LinearLayout firstLayout;
	private StatusCallback listener;

	public ShareDialog(Activity context, int theme) {
		super(context, theme);

		initWindow();
	}

	/**
	 * Anchors the window to the bottom of the screen, applies the popwin_animation style, and lets
	 * a back press or an outside touch close the dialog.
	 */
	private void initWindow() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.popwin_animation);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
	}

	public void setListener(StatusCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The callback mapping is: wechatLayout calls onSuccess, wechatFriendLayout calls
		// onLoading, qqLayout calls onError, and weiboLayout calls onEmpty. Without a listener, no
		// callback runs and no event is reported.
		if (listener != null) {
			if (v == wechatLayout) {
				listener.onSuccess();
				ReportManager.getInstance().reportEvent("page_share_wx");
			} else if (v == wechatFriendLayout) {
				listener.onLoading();
				ReportManager.getInstance().reportEvent("page_share_wx_friend");
			} else if (v == qqLayout) {
				listener.onError();
				ReportManager.getInstance().reportEvent("page_share_qq");
			} else if (v == weiboLayout) {
				listener.onEmpty();
				ReportManager.getInstance().reportEvent("page_share_wb");
			}
		}
		// Runs for every tap, including cancelView, which matches none of the branches above.
		this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Views are looked up in onCreate, so onClick only sees real layouts after the dialog has
		// been created.
		View view = inflater.inflate(R.layout.dialog_share, null);
		wechatLayout = (LinearLayout) view.findViewById(R.id.layout_wechat);
		wechatLayout.setOnClickListener(this);
		wechatFriendLayout = (LinearLayout) view
				.findViewById(R.id.layout_wechat_friend);
		wechatFriendLayout.setOnClickListener(this);
		qqLayout = (LinearLayout) view.findViewById(R.id.layout_qq);
		qqLayout.setOnClickListener(this);
		weiboLayout = (LinearLayout) view.findViewById(R.id.layout_weibo);
		weiboLayout.setOnClickListener(this);
		cancelView = (TextView) view.findViewById(R.id.dialog_cancel);
		cancelView.setOnClickListener(this);
		firstLayout = (LinearLayout) view.findViewById(R.id.linear_first);
		// The content width is the screen width minus 50, in the same units as
		// DeviceInfoUtil.screenWidth.
		int width = DeviceInfoUtil.screenWidth - 50;
		this.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
