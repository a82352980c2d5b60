/*
 * Base for tab-host screens. It exposes a response callback that forwards results to the abstract
 * onCallback and a handler that forwards messages to onMessage, and both drop input once the
 * activity is finishing. It reports resume and pause to the analytics agent and clears all pending
 * handler messages on destroy.
 */
package com.billy.sdclean.activity.base;

import android.app.TabActivity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.http.callback.ResponseCallback;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseTabActivity extends TabActivity {

    private ResponseCallback<Object> callback = new TabActivityCallback(this);
    /**
     * Created without a looper, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new TabActivityHandler(this);

    public ResponseCallback<Object> getCallback() {
        return callback;
    }

    protected abstract void onCallback(Object resp, boolean isSuccess, int statusCode, int reqType, int reqId);

    /**
     * Does nothing by default. It is called only while the activity is not finishing.
     */
    protected void onMessage(Message msg) {
    }

    public void sendMessage(Message message) {
        handler.sendMessage(message);
    }

    /**
     * Returns true for a null or empty array, and otherwise only if every non-empty name is
     * granted.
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
		handler.removeCallbacksAndMessages(null);
	}
}
