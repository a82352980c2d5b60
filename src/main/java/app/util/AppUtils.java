/*
 * Collects static helpers that read a photo-picker or camera result, show a single custom toast,
 * add, detect or remove a launcher shortcut, and copy text to the clipboard. resolvePhotoResult
 * calls getCameraImagePath when the result carries no picked URLs, so both cases end in one
 * PhotoEntity. showToast and cancelToast share the static currentToast, so showing a new message
 * first dismisses the one still visible. addShortcut, hasShortcut and removeShortcut all name the
 * shortcut with the app_name string.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppGlobals;
import com.common.photo.entity.PhotoEntity;
import com.common.pic.PicUtils;
import com.billy.sdclean.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 工具类.
 */
public class AppUtils {
    /**
     * The toast last shown by showToast, kept so it can be cancelled; null before the first toast
     * and after cancelToast.
     */
    private static Toast currentToast = null;

    /**
     * 解析相册返回的数据,获取目标图片的路径
     *
     * @param activity 当前Activity对象
     * @param intent 相册返回的Intent对象
     * @param cameraImgPath 相机拍照之后图片路径
     * @return 返回图片路径
     */
    public static final PhotoEntity resolvePhotoResult(Activity activity, Intent intent, String cameraImgPath) {
        // These defaults describe the camera case: checked true, enabled false, no path list and a
        // total of 0.
        boolean checked = true;
        boolean enabled = false;
        int total = 0;
        ArrayList<String> paths = null;
        String picturePath;
        // A picker result with URL extras takes precedence over the camera path; for example three
        // picked URLs give name = first URL, total = 3, checked = false.
        if (null != intent && PicUtils.hasExtraUrls(activity, intent)) {
            paths = PicUtils.getExtraUrls(activity, intent);
            if (0 < paths.size()) {
                picturePath = paths.get(0);
                total = paths.size();
                checked = false;
            } else {
                // An empty URL list yields an empty name with checked false and enabled true,
                // which sets "picker returned nothing" apart from a camera shot.
                picturePath = "";
                checked = false;
                enabled = true;
            }
        } else {
            // With no intent or no URL extras the image is treated as a camera shot.
            picturePath = getCameraImagePath(activity, intent, cameraImgPath);
        }

        PhotoEntity entity = new PhotoEntity();
        entity.name = picturePath;
        entity.paths = paths;
        entity.total = total;
        entity.checked = checked;
        entity.enabled = enabled;
        return entity;
    }

    /**
     * Uses the given path only if it is non-empty and the file exists; otherwise, for example when
     * the camera file was never written or was deleted, it falls back to the newest file PicUtils
     * reports.
     */
    public static final String getCameraImagePath(Context context, Intent intent, String imagePath) {
        String realPath = null;
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            realPath = imagePath;
        }
        if (LogUtil.isDebugEnabled()) {
            LogUtil.logDebug("Utils", "[getCammerResultImgPath] imgPath:" + imagePath);
        }
        if (TextUtils.isEmpty(realPath)) {
            realPath = PicUtils.getLatestFilePath();
        }
        return realPath;
    }

    /**
     * 取消Toast
     */
    public static final void cancelToast() {
        // Clearing the field after cancelling makes a repeated call do nothing.
        if (null != currentToast) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    /**
     * 添加快捷方式
     *
     * @param activity activity对象
     */
    public static final void addShortcut(final Activity activity) {
        // This legacy launcher broadcast carries the name, target intent and icon as extras and is
        // only sent below Android 8.0.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getResources().getString(R.string.app_name));
        // Asks launchers that read this extra not to add a second icon with the same name.
        shortcut.putExtra("duplicate", false);
        // 指定当前的Activity为快捷方式启动的对象
        final String appClass = activity.getClass().getName();
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        // The target is the calling activity's own class, so the shortcut relaunches whichever
        // activity called this method.
        shortcutIntent.setClassName(activity, appClass);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        shortcutIntent.addCategory("android.intent.category.LAUNCHER");

        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(activity,
                R.drawable.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        // On 8.0 and later the class name doubles as the pinned shortcut's id and the label is
        // read back from the broadcast intent, so both branches use the same name and target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0 起启动器不再处理 INSTALL_SHORTCUT 广播，改由 ShortcutManager 请求
            activity.getSystemService(ShortcutManager.class).requestPinShortcut(new ShortcutInfo.Builder(activity, appClass)
                    .setShortLabel(shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))
                    .setIcon(Icon.createWithResource(activity, R.drawable.ic_launcher))
                    .setIntent(shortcutIntent).build(), null);
        } else {
            activity.sendBroadcast(shortcut);
        }
    }

    /**
     * 判断是否有快捷方式
     *
     * @param context 当前Context对象
     * @return boolean
     */
    public static final boolean hasShortcut(final Context context) {
        // Reads the legacy launcher's favorites table for rows whose title equals the trimmed app
        // name; any row means true, and a null cursor, which the resolver returns when no such
        // provider answers, means false.
        String url = "content://com.android.launcher.settings/favorites?notify=true";
        Uri CONTENT_URI = Uri.parse(url);
        Cursor cursor = context.getContentResolver().
                query(CONTENT_URI, new String[]{
                    "title", "iconResource"
                }, "title=?",
                new String[]{
                    context.getString(R.string.app_name).trim()
                }, null);
        if (cursor != null && cursor.getCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 复制文本到剪贴板.
     *
     * @param content 文本内容
     * @return 处理完成，返回true，否则返回false
     */
    @SuppressWarnings("deprecation")
    public static boolean copyToClipboard(final String content) {
        // Returns false for an empty string and writes nothing; content must not be null because
        // its length is read first.
        boolean handled = false;
        final int length = content.length();
        if (length > 0) {
            try {
                final ClipboardManager clipboard = (ClipboardManager) AppGlobals.getContext().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(content);
            } catch (NoClassDefFoundError err) {
                android.text.ClipboardManager cm = (android.text.ClipboardManager) AppGlobals.getContext().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(content);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * 删除快捷方式
     *
     * @param activity activity对象
     */
    public static final void removeShortcut(Activity activity) {
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getResources().getString(R.string.app_name));
        // The component is rebuilt from the package and the local class name, e.g. package "a.b"
        // and local name "Main" give "a.b.Main", and is sent with the app_name label in the
        // uninstall broadcast.
        String appClass = activity.getPackageName() + "." + activity.getLocalClassName();
        ComponentName comp = new ComponentName(activity.getPackageName(), appClass);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setComponent(comp));

        activity.sendBroadcast(shortcut);
    }

    /**
     * 显示Toast消息
     *
     * @param msg 消息内容
     */
    public static final void showToast(final String msg) {
        final Context context = AppGlobals.appContext;
        // Dismisses any toast still on screen so a new message replaces the old one instead of
        // queuing behind it.
        cancelToast();
        currentToast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.toast_layout, null);
        TextView text = (TextView) root.findViewById(R.id.text);
        text.setText(msg);
        currentToast.setView(root);
        currentToast.setDuration(Toast.LENGTH_LONG);
        // Places the toast a quarter of the screen down plus 20 px; with screenHeight 1920 the y
        // offset is 480 + 20 = 500.
        currentToast.setGravity(Gravity.TOP, 0, DeviceInfoUtil.screenHeight / 4 + 20);
        currentToast.show();
    }
}
