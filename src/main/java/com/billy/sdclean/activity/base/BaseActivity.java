/*
 * Gives screens a shared toolkit built around a handler on the main looper, which passes messages
 * from postMessage and sendMessage to onMessage while the activity is not finishing. The loading
 * dialog, score dialog and toast are each held in a single field, so every show first dismisses or
 * cancels the previous one. onDestroy drops all pending messages and dismisses both dialogs.
 * Resume and pause are reported to the Umeng analytics agent, and helpers check and request
 * runtime permissions through the support library.
 */
package com.billy.sdclean.activity.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.ConfirmDialog;
import com.billy.sdclean.activity.dialog.LoadingDialog;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.filescan.ScreenWaker;
import com.billy.sdclean.callback.ValueCallback;
import com.umeng.analytics.MobclickAgent;

import app.util.DeviceInfoUtil;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens. It has a main-thread message handler, one loading dialog, one score dialog
 * and one toast, and each is replaced rather than stacked.
 */
public class BaseActivity extends Activity {
	
	/**
	 * Simple name of the runtime subclass, not of BaseActivity, used as the log tag.
	 */
	public String tag = this.getClass().getSimpleName();
	
	private LoadingDialog loadingDialog;
    private ConfirmDialog scoreDialog;
	
	/**
	 * Bound to the main looper, so onMessage runs on the UI thread whatever thread sends the
	 * message.
	 */
	private Handler handler = new ActivityHandler(this, Looper.getMainLooper());
	private Toast toast;

    /**
     * Subclasses return true to make onCreate call updateKeyguard(true).
     */
    protected boolean shouldShowOverKeyguard() {
        return false;
    }

    /**
     * With false, adds the dismiss-keyguard and show-when-locked flags. With true, clears those
     * two flags, keeps the screen on and asks ScreenWaker to unlock, logging whether that worked.
     */
    private void updateKeyguard(boolean isDismiss) {
        if (!isDismiss) {// disable
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {// enable
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            boolean isSucc = ScreenWaker.unlockScreen();
            LogUtil.logDebug(tag, "[setKeyguardEnable] succ:" + isSucc);
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opted-in screens take the branch that clears the lock-screen flags, sets keep-screen-on
		// and tries the unlock.
		if (shouldShowOverKeyguard()) {
		    updateKeyguard(true);
        }
	}

	/**
	 * Does nothing by default. The handler calls it only while the activity is not finishing.
	 */
	protected void onMessage(Message msg){
	}
	
	/**
	 * delay is in milliseconds and is counted from now.
	 */
	public void postMessage(Message message, long delay){
		handler.sendMessageDelayed(message, delay);
	}
	public void sendMessage(Message message){
		handler.sendMessage(message);
	}
	/**
	 * Drops every pending message whose what equals cmd. Messages already being handled are not
	 * affected.
	 */
	public void removeMessage(int cmd){
		handler.removeMessages(cmd);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null clears every pending message and callback, so no onMessage runs after
		// destroy. The dialogs are then dismissed so their windows do not stay attached to a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		dismissLoadingDialog();
        dismissScoreDialog();
	}
	
	public void showToast(String text) {
		showToastText(text, false);
	}
	
	/**
	 * Shows the text in a cancelable loading dialog with left-aligned tips.
	 */
	public void showTip(final String text){
		showMessage(text, true);
	}
	
	/**
	 * Always builds a new dialog with left-aligned tips and no dismiss listener.
	 */
	public void showMessage(String text, boolean isCancelable) {
        showLoadingDialog(text, isCancelable, false, null);
	}
	
	/**
	 * Replaces any open score dialog. Action 2 opens the lottery screen, and every action
	 * closes the dialog. total appears as plain digits in the content.
	 */
	protected void showScoreDialog(long total) {
        dismissScoreDialog();
        scoreDialog = new ConfirmDialog(this, R.style.MyDialogBg);
        scoreDialog.show();
        scoreDialog.setMode(1);

        scoreDialog.setListener(new ValueCallback() {
            @Override
            public void onValue(Object p, int action) {
                if (action == 2) {
                    IntentUtil.openLottery(BaseActivity.this);
                }
                dismissScoreDialog();
            }
        });
        // total + "" turns the number into a string for the resource's format argument.
        String content = getResources().getString(R.string.dialog_cfg_contents, total + "");
        scoreDialog.setContent(content);
    }

    protected void showLoadingText(String text, boolean isCenter) {
		showLoadingText(text, isCenter, null);
	}
	
	/**
	 * Reuses an open dialog and changes only its text and alignment, keeping its cancelable
	 * setting. A null listener leaves the old one in place. Without an open dialog, a new
	 * cancelable one is built.
	 */
	protected void showLoadingText(String text, boolean isCenter,
			DialogInterface.OnDismissListener listener) {
		
		if (loadingDialog != null) {
			loadingDialog.setTips(text, isCenter);
            if (listener != null) {
                loadingDialog.setOnDismissListener(listener);
            }
		} else {
			showLoadingDialog(text, true, isCenter, listener);
		}
		
	}
	
	protected void showLoadingWithCancel(String text, boolean isCanCancel,
			boolean isCenter) {
		showLoadingDialog(text, isCanCancel, isCenter, null);
	}
	
	protected void showLoadingDialog(String text, boolean isCanCancel,
			boolean isCenter, DialogInterface.OnDismissListener listener) {
		// Keeps at most one loading dialog.
		dismissLoadingDialog();
		
		loadingDialog = new LoadingDialog(this, R.style.MyDialogBg);
		// show() comes before setTips because the dialog builds its tips view in onCreate, which
		// the platform runs on the first show.
		loadingDialog.show();
		loadingDialog.setTips(text, isCenter);
		loadingDialog.setDismissable(isCanCancel);
		
		if (listener != null) {
			loadingDialog.setOnDismissListener(listener);
		}
		
	}
	
    /**
     * Returns true for a null or empty array, and otherwise only if every non-empty name is
     * granted. For example, {"", CAMERA} depends only on CAMERA.
     */
    protected boolean hasPermissions(String[] permission) {
        boolean isSucc = true;
        if (permission != null) {
            for (int i = 0 ; i < permission.length; i++) {
                String s = permission[i];
                if (!TextUtils.isEmpty(s)) {
                    int per = ContextCompat.checkSelfPermission(this, s);
                    if (per != PackageManager.PERMISSION_GRANTED) {
                        isSucc = false;
                    }
                }
            }
        }
        return isSucc;
    }

    /**
     * permissions must not be null. Empty names are skipped, and denied names are kept in their
     * input order.
     */
    public List<String> findDeniedPermissions(String[] permissions) {
        List<String> mPermissionList = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            String per = permissions[i];
            if (!TextUtils.isEmpty(per)) {
                int status = ContextCompat.checkSelfPermission(this, per);
                if (status != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(per);
                }
            }
        }
        return mPermissionList;
    }

    /**
     * An empty list sends no request. Otherwise each name is logged, and the grant result comes
     * back through onRequestPermissionsResult with code.
     */
    public void requestPermissions(List<String> permission, int code) {
        if (permission.size() > 0) {
            String[] arr = new String[permission.size()];
            for (int i = 0; i < permission.size(); i++) {
                arr[i] = permission.get(i);
            }
            for (int i = 0; i < arr.length; i++) {
                LogUtil.logDebug(tag, "[requestPer] arr:" + arr[i]);
            }
            ActivityCompat.requestPermissions(this, arr, code);
        }
    }

	/**
	 * Null or empty text shows nothing and leaves any current toast up. Otherwise the old toast is
	 * cancelled and a custom-layout toast is placed screenHeight / 4 + 20 pixels from the top,
	 * which is 500 for a 1920-pixel screen.
	 */
	protected void showToastText(String text, boolean isLong) {
		if (!TextUtils.isEmpty(text)) {
			if (toast != null) {
				toast.cancel();
            	toast = null;
			}
            toast = new Toast(this);
            View rootView = getLayoutInflater().inflate(R.layout.toast_layout,
                    null);
            TextView textView = (TextView) rootView.findViewById(R.id.text);
            textView.setText(text);
            toast.setView(rootView);
            
            if (isLong) {
            	toast.setDuration(Toast.LENGTH_LONG);
			}else {
				toast.setDuration(Toast.LENGTH_SHORT);
			}
            
            toast.setGravity(Gravity.TOP, 0, DeviceInfoUtil.screenHeight / 4
                    + 20);
            toast.show();
        }
	}
	
    /**
     * Nulling the field after dismiss makes repeated calls no-ops.
     */
    protected void dismissScoreDialog() {
        if (scoreDialog != null) {
            scoreDialog.dismiss();
            scoreDialog = null;
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
