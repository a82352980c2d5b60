/*
 * Share payload with a fixed app name, site text and default image, plus factory methods that fill
 * in the title, target page and message. buildShareEntity puts a formatted freed-space figure into
 * contents. For the QQ variant it also appends the detail page address.
 */
package com.common.share;

import com.billy.sdclean.filescan.FileUtil;

import java.io.Serializable;

public class ShareEntity extends BaseShareEntity implements Serializable {

    public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";

    public static final String APP_ID_WX = "YOUR_WX_APP_ID";

    public static final String MOBILE_QQ_SHARE_IMG = "http://cdn.example/ic_launcher_144x144_shareicon.png";

    private static final long serialVersionUID = 5866852011752478930L;

    public static final String APP_DETAIL_HTML = "http://a.app.qq.com/o/simple.jsp?pkgname=com.billy.sdclean";

    public String targetUrl;

    /**
     * Starts at the default share image, and toBundle also falls back to that image when this is
     * empty.
     */
    public String picUrl = MOBILE_QQ_SHARE_IMG;

    /** 以下为QQ分享参数 **/

    public final String site = "SD卡超级清理" + APP_ID_QQ;

    public final String appName = "SD卡超级清理";

    public String summary = "一款绿色免费的SD卡清理神器~";

    public ShareEntity() {
        // Every instance starts with this default message; the size-based factories overwrite it.
        contents = "一款绿色免费的SD卡清理神器，快来看~";
    }

    /**
     * Keeps the constructor's default contents and sets only the title and target page.
     */
    public static final ShareEntity buildHomeShare() {
        ShareEntity entity = new ShareEntity();
        entity.title = "SD卡超级清理";
        entity.targetUrl = APP_DETAIL_HTML;
        return entity;
    }

    public static final ShareEntity buildShareEntity(long suggestSdclear) {
        // Builds the non-QQ variant of the message.
        return buildShareEntity(suggestSdclear, false);
    }

    public static final ShareEntity buildShareEntity(long suggestSdclear, boolean isQqShare) {
        ShareEntity entity = new ShareEntity();
        entity.title = "SD卡超级清理";
        entity.targetUrl = APP_DETAIL_HTML;
        // Zero or negative values use a fixed phrase instead of a number; otherwise
        // FileUtil.formatSize renders the value.
        String size = suggestSdclear <= 0 ? "好多空间"
                : FileUtil.formatSize(suggestSdclear);
        if (!isQqShare) {
            entity.contents = "我用清理神器，腾出SD卡空间" + size + " 快来围观~";
        } else {
            // The QQ text has the detail page address appended directly after the message, with no
            // separator.
            entity.contents = "我用清理神器，腾出SD卡空间" + size + " 快来围观~" + APP_DETAIL_HTML;
        }
        return entity;
    }
}
