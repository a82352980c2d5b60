/*
 * Builds an ACTION_SEND share intent from a ShareEntity and aims it at one chosen app.
 * buildShareIntent fills the subject, text, title and an optional local image; buildShareIntentFor
 * asks the PackageManager which activities accept that intent and turns it into an explicit intent
 * for a matching activity of the requested package, or returns null if that package offers none.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.core.AppGlobals;
import com.billy.sdclean.R;
import com.common.share.ShareEntity;

import java.util.List;

public class ShareUtils {
    private static Intent buildShareIntent(final ShareEntity entity) {
        String contents = entity.contents;
        String picUrl = entity.picUrl;
        String targetUrl = entity.targetUrl;
        final Context context = AppGlobals.appContext;
        final boolean hasPic = !TextUtils.isEmpty(picUrl);
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getText(R.string.msg_share_subject));
        shareIntent.putExtra(Intent.EXTRA_TEXT, contents);
        if (hasPic) {
            picUrl = "file://" + picUrl;
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(picUrl));
            shareIntent.putExtra("mPicUrl", picUrl);
        }
        shareIntent.putExtra("title", entity.title);
        return shareIntent;
    }

    /**
     * 构建ShareIntent
     *
     * @param entity 分享内容
     * @param targetPkgName 指定的需要分享的目标包名
     *
     * @return 指向目标应用的Intent,目标应用不存在时返回null
     */
    public static Intent buildShareIntentFor(final ShareEntity entity, final String targetPkgName) {
        final Context context = AppGlobals.appContext;
        final Intent shareIntent = buildShareIntent(entity);
        final PackageManager pm = context.getPackageManager();
        // 查询目标应用是否存在
        final List<ResolveInfo> resInfoList = pm.queryIntentActivities(shareIntent, 0);
        Intent targetIntent = null;
        // The loop does not stop at a match, so when the target package has several matching
        // activities the last one listed becomes the component; each match gets its own copy of
        // the base intent.
        for (int i = 0; i < resInfoList.size(); i++) {
            ResolveInfo resInfo = resInfoList.get(i);
            String packageName = resInfo.activityInfo.packageName;
            String className = resInfo.activityInfo.name;
            if (null != packageName && packageName.equals(targetPkgName)) {
                targetIntent = new Intent(shareIntent);
                ComponentName cn = new ComponentName(targetPkgName, className);
                targetIntent.setComponent(cn);
            }
            LogUtil.logDebug("WeiboUtils", "[startSinaShare] picUrl:" + className + " pkg:" + packageName);
        }
        return targetIntent;
    }
}
