/*
 * Shares a ShareEntity to QQ, WeChat chat, WeChat moments or Weibo, and keeps a share counter in
 * CleanPrefs, as a process-wide singleton. Each share first checks that the target app is
 * available and shows a toast if it is not. Both WeChat shares run as tasks on the AppGlobals
 * worker thread, while shareToQQ calls the Tencent API directly. When a QQ share completes, it
 * requests a score award and records the request id so ScoreResultListener handles the reply.
 */
package app.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import app.core.AppConfig;
import app.core.AppGlobals;
import app.http.protocol.ProtocolManager;
import app.http.callback.ResponseCallback;
import app.util.AppUtils;
import app.util.ShareUtils;

import com.billy.sdclean.R;
import com.billy.sdclean.prefs.CleanPrefs;
import com.billy.sdclean.wxapi.WXShareHelper;
import com.common.share.AppChecker;
import com.common.share.ShareBundles;
import com.common.share.ShareEntity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享业务逻辑控制类
 *
 */
public class ShareManager {

    private static ShareManager instance;
    /**
     * Static but assigned in the constructor, so it stays null until getInstance first runs.
     */
    private static Tencent tencentApi;

    private final int maxShareCount = 10;

    /**
     * 积分请求的requestId列表
     */
    List<Integer> requestIds = new ArrayList<>();
    /**
     * One callback shared by every score request; it filters replies by requestIds.
     */
    private ResponseCallback shareListener;

    private ShareManager() {
        shareListener = new ScoreResultListener(this);
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", AppGlobals.appContext);
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void shareToQQ(Activity activity, ShareEntity shareEntity) {
        if (!AppChecker.isQqInstalled()) {
            AppUtils.showToast("手机QQ未安装~");
            return;
        }

        Bundle bundle = ShareBundles.toBundle(shareEntity);
        QQShareListener qqShareListener = new QQShareListener(AppGlobals.appContext);

        if (tencentApi != null) {
            tencentApi.shareToQQ(activity, bundle, qqShareListener);
        }
    }

    public void shareToWxSession(ShareEntity shareEntity) {
        if (!AppChecker.isWeChatInstalled()) {
            Resources res = AppGlobals.appContext.getResources();
            String msg = res.getString(R.string.share_wx_not_install);
            AppGlobals.showToast(msg);
            return;
        }
        // The task holds a reference to the entity and shares it when the worker reaches it.
        AppGlobals.postTask(new ShareWxSessionTask(this, shareEntity));
    }

    public void shareToWeibo(Activity activity, ShareEntity shareEntity) {
        // Clears picUrl on the caller's entity before building the intent. A null intent is taken
        // to mean the target app is missing.
        shareEntity.picUrl = null;
        Intent intent = ShareUtils.buildShareIntentFor(shareEntity, "com.sina.weibo");
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            AppUtils.showToast("微博未安装~");
        }
    }

    public void shareToWxZone(ShareEntity shareEntity) {

        if (!AppChecker.isWeChatInstalled()) {
            Resources res = AppGlobals.appContext.getResources();
            String msg = res.getString(R.string.share_wx_not_install);
            AppGlobals.showToast(msg);
            return;
        }

        // Moments sharing needs a support check in addition to the install check; either failure
        // ends with a toast and no task.
        if (!WXShareHelper.isShareSupported()) {
            Resources res = AppGlobals.appContext.getResources();
            String msg = res.getString(R.string.share_wx_not_support_friendzone);
            AppGlobals.showToast(msg);
            return;
        }

        AppGlobals.postTask(new ShareWxZoneTask(this, shareEntity));
    }

    public boolean checkDailyLimit() {
        CleanPrefs prefs = new CleanPrefs();
        int count = prefs.getCleanCount();
        boolean reached = false;
        // Counts calls in CleanPrefs. A stored 0 through 9 is written back plus one and returns
        // false; a stored 10 is reset to 0 and returns true. Starting from 0, the eleventh call
        // returns true.
        if (count >= maxShareCount) {
            prefs.setCleanCount(0);
            reached = true;
        } else {
            prefs.setCleanCount(count + 1);
        }
        return reached;
    }

    private class QQShareListener implements IUiListener {

        private Context context;

        public QQShareListener(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onComplete(Object response) {
            // Shows a success toast, then requests a score award with AppConfig.minSize and 2.
            // Storing the id lets ScoreResultListener accept the reply.
            String msg = AppGlobals.getContext().getResources()
                    .getString(R.string.errcode_success);
            AppUtils.showToast(msg);
            ProtocolManager protocolManager = ProtocolManager.getInstance();
            int requestId = protocolManager.addScore(AppConfig.minSize, 2, shareListener);
            requestIds.add(requestId);
        }

        @Override
        public void onCancel() {
        }

    }
}
