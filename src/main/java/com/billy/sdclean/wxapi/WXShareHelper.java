/*
 * Shares a web page to WeChat through the OpenSDK. One IWXAPI is created and registered lazily
 * under a lock and then reused. shareWebpage builds a webpage message with title, description and
 * an optional downloaded thumbnail, then sends it to the chat or Moments scene.
 */
package com.billy.sdclean.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.common.share.AppChecker;
import com.common.share.ShareEntity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.AppGlobals;
import app.util.ImageUtil;
import app.util.LogUtil;

/**
 * 通过微信 OpenSDK 分享网页到好友会话或朋友圈.
 */
public class WXShareHelper {
    private static final String TAG = "WXShareHelper";
    private static final int THUMB_SIZE = 120;
    private static IWXAPI api;

    /**
     * Synchronized so two threads cannot both create and register an api; registerApp runs once,
     * right after creation.
     */
    private static synchronized IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppGlobals.getContext(), ShareEntity.APP_ID_WX, true);
            api.registerApp(ShareEntity.APP_ID_WX);
        }
        return api;
    }

    /**
     * 微信已安装且版本支持分享到朋友圈.
     */
    public static boolean isShareSupported() {
        // Because of &&, getApi is never created when WeChat is not installed.
        return AppChecker.isWeChatInstalled()
                && getApi().getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * 分享网页: 标题 title, 描述 contents, 链接 targetUrl, 缩略图取自 picUrl (取不到则不带).
     * 会下载缩略图, 须在工作线程调用.
     */
    public static void shareWebpage(ShareEntity entity, boolean toTimeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = entity.targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = entity.title;
        msg.description = entity.contents;
        Bitmap thumb = loadThumb(entity.picUrl);
        if (thumb != null) {
            msg.setThumbImage(thumb);
            // The Bitmap is recycled as soon as setThumbImage returns, so nothing after this point
            // may use it.
            thumb.recycle();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current millisecond gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The sendReq result is only logged; a false return never reaches the caller.
        boolean sent = getApi().sendReq(req);
        LogUtil.logDebug(TAG, "[shareWebpage] toTimeline:" + toTimeline + " sent:" + sent);
    }

    private static Bitmap loadThumb(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(picUrl).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // 微信要求缩略图小于 32KB, 缩成 120x120
            return ImageUtil.scaleBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, null);
        } catch (Exception e) {
            // Any failure here, such as a bad URL, a timeout or a read error, is logged and gives
            // null, so the share goes out without a thumbnail.
            LogUtil.logDebug(TAG, "[loadThumb] failed:" + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
