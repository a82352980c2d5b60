/*
 * Builds and starts the intents that move between the app's screens, open or share files in other
 * apps, and reach system settings or the market. Most methods take a Context or Activity and
 * optional extras. Where a result is wanted, they also take a request code and call
 * startActivityForResult. File URIs follow one rule: on API 24 and up they come from a
 * FileProvider whose authority is the package name plus ".provider", and below that they are plain
 * file URIs. The delete-screen entry points funnel into openFileScanDelForced, filling in defaults
 * on the way.
 */
package com.billy.sdclean.filescan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.billy.sdclean.activity.AllPkgActivity;
import com.billy.sdclean.activity.ContactWayActivity;
import com.billy.sdclean.activity.DogPetActivity;
import com.billy.sdclean.activity.DrawerActivity;
import com.billy.sdclean.activity.FileListActivity;
import com.billy.sdclean.activity.FileScanByTypeActivity;
import com.billy.sdclean.activity.FileScanDelActivity;
import com.billy.sdclean.activity.GetScoreActivity;
import com.billy.sdclean.activity.GuideActivity;
import com.billy.sdclean.activity.HistroyActivity;
import com.billy.sdclean.activity.HomeSearchActivity;
import com.billy.sdclean.activity.LevelGuideActivity;
import com.billy.sdclean.activity.MainTabActivity;
import com.billy.sdclean.activity.MediaVideoDetailActivityV2;
import com.billy.sdclean.activity.ModifyMyInfoActivity;
import com.billy.sdclean.activity.MoreAppActivity;
import com.billy.sdclean.activity.MoreSettingActivity;
import com.billy.sdclean.activity.ProtectedDirActivity;
import com.billy.sdclean.activity.ScoreHisActivity;
import com.billy.sdclean.activity.SearchActivity;
import com.billy.sdclean.activity.SettingActivity;
import com.billy.sdclean.activity.SysMsgActivity;
import com.billy.sdclean.activity.WebViewActivity;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.entity.PNewsItemEntity;
import com.billy.sdclean.service.LocalCastielService;
import com.common.activity.AboutActivity;
import com.common.activity.AdviceActivity;
import com.common.activity.AdviceListActivity;
import com.common.activity.LotteryActivity;
import com.common.activity.NewGuideActivity;
import com.common.activity.ScoreListActivity;
import com.common.photo.activity.LoanPhotoAlblumActivity;

import app.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class IntentUtil {
    /**
     * Starts the camera so it writes a photo to captureImagePath, and returns true once the intent
     * is started. Any exception, including one from building the URI or from having no camera app,
     * is logged and gives false. The caller reads the outcome in onActivityResult under
     * requestCode.
     */
    public static final boolean captureImage(Activity activity, int requestCode, String captureImagePath) {
        try {
            // "Above 23" means 24 and up, where a content URI from the FileProvider is required;
            // older releases take the raw file URI.
            Uri imageUri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(captureImagePath)) : Uri.fromFile(new File(captureImagePath));
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the key the camera app reads to learn where to save the full-size image,
            // so the picture lands at captureImagePath.
            intent.putExtra("output", imageUri);
            intent.putExtra("android.intent.extra.videoQuality", 100);
            // setFlags replaces every flag already on the intent instead of adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            LogUtil.logException("IntentUtil", e);
            return false;
        }
    }

    /**
     * Opens a scanned file in an outside viewer, chosen by the MIME type derived from
     * fsi.fileType, and returns whether an activity was started. A failure in startActivity, such
     * as no app handling the type, is logged and gives false.
     */
    public static final boolean openFileWithViewer(Context context, FileScanItem fsi) {
        String type;
        File file = new File(fsi.filePath);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        int fileType = fsi.fileType;
        // Only startActivity sits inside the try below, so an exception thrown while building this
        // URI reaches the caller instead of producing false.
        Uri data = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(fsi.filePath)) : Uri.fromFile(file);
        intent.addCategory("android.intent.category.DEFAULT");
        // The flag grants the viewer read access to the content URI; without it the viewer cannot
        // open the file on API 24 and up.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        switch (fileType) {
            case FileScanItem.TYPE_IMG:
                type = "image/*";
                break;
            case FileScanItem.TYPE_TXT:
                type = "text/*";
                break;
            case FileScanItem.TYPE_MUSIC:
                type = "audio/*";
                break;
            case FileScanItem.TYPE_APK:
                type = "application/vnd.android.package-archive";
                break;
            case FileScanItem.TYPE_VEDIO:
                type = "video/*";
                break;
            case FileScanItem.TYPE_ZIP:
                type = "application/x-gzip";
                break;
            case FileScanItem.TYPE_PDF:
                type = "application/pdf";
                break;
            case FileScanItem.TYPE_XLS:
                type = "application/vnd.ms-excel";
                break;
            case FileScanItem.TYPE_DOC:
                type = "application/msword";
                break;
            case FileScanItem.TYPE_PPT:
                type = "application/vnd.ms-powerpoint";
                break;
            default:
                type = null;
                break;
        }
        // Unknown file types are started without data and type
        if (type != null) {
            intent.setDataAndType(data, type);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.logException("IntentUtil", e);
            return false;
        }
    }

    /**
     * The search text is handed over under "mWords" so the search screen opens pre-filled, and its
     * result comes back under requestCode.
     */
    public static final void openHomeSearch(Activity activity, String words, int requestCode) {
        Intent intent = new Intent(activity, HomeSearchActivity.class);
        intent.putExtra("mWords", words);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final void openMoreApp(Activity activity) {
        activity.startActivity(new Intent(activity, MoreAppActivity.class));
    }

    public static final void openAbout(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    public static final void openDrawer(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DrawerActivity.class), requestCode);
    }

    /**
     * level goes under "key_public" as an int and totalGold under "key_data" as a long, so the
     * receiver must read each with the matching getter type.
     */
    public static final void openLevelGuide(Activity activity, int level, long totalGold, int requestCode) {
        Intent intent = new Intent(activity, LevelGuideActivity.class);
        intent.putExtra("key_public", level);
        intent.putExtra("key_data", totalGold);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final void openContactWay(Activity activity) {
        activity.startActivity(new Intent(activity, ContactWayActivity.class));
    }

    public static final void openProtectedDir(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProtectedDirActivity.class), requestCode);
    }

    public static final void openAdvice(Context context) {
        context.startActivity(new Intent(context, AdviceActivity.class));
    }

    /**
     * storageType travels under "key_public". Other screens use that same key for strings,
     * booleans or whole entities, so each receiver must read it as its own type.
     */
    public static final void openFileList(Context context, int storageType) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("key_public", storageType);
        context.startActivity(intent);
    }

    /**
     * maxSize goes under "key_size", and the path filter list goes under "key_public" as a string
     * ArrayList.
     */
    public static final void openPhotoAlbum(Activity activity, int requestCode, int maxSize, ArrayList<String> filterList) {
        Intent intent = new Intent(activity, LoanPhotoAlblumActivity.class);
        intent.putExtra("key_size", maxSize);
        intent.putStringArrayListExtra("key_public", filterList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shares one file through a system chooser with any MIME type. The provider rule is the same
     * as in captureImage, and the read grant lets the receiving app read the URI.
     */
    public static final void shareFile(Activity activity, File file) {
        Uri destFileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file) : Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.STREAM", destFileUri);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser shows a picker on every call instead of letting a default app take the
        // share.
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * The boolean goes under "key_public" for MainTabActivity to read; openMainTabPlain starts the
     * same screen without it.
     */
    public static final void openMainTab(Context context, boolean startActivity) {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("key_public", startActivity);
        context.startActivity(intent);
    }

    /**
     * Opens the system app-info page for pkgName. FLAG_ACTIVITY_NEW_TASK lets the call start from
     * a context that is not an Activity.
     */
    public static void openAppDetailsSettings(Context context, String pkgName) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and up use the APPLICATION_DETAILS_SETTINGS action with a package: URI. API 8 and
        // below use the explicit settings component, with the package name passed as an extra.
        // Between them the two branches cover every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", pkgName, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", pkgName);
        }
        context.startActivity(intent);
    }

    /**
     * Routes a news item by its type. Videos open the video detail screen with the item's URL,
     * title and cover, web items open the web view with the item's URL, and any other type does
     * nothing. The video branch reads videoInfo and the web branch reads webInfo, so the one
     * matching the type must be set.
     */
    public static final void openNewsItem(Activity activity, PNewsItemEntity vEntity, int requestCode) {
        switch (vEntity.type) {
            case PNewsItemEntity.TYPE_VIDEO:
                openVideoDetail(activity, vEntity.videoInfo.videoUrl, vEntity.title, vEntity.cover, vEntity, requestCode);
                return;
            case PNewsItemEntity.TYPE_WEBVIEW:
                openWebView(activity, vEntity.title, vEntity.webInfo.webUrl);
                return;
            default:
                return;
        }
    }

    public static final void openDogPet(Activity activity, int aReqCode) {
        activity.startActivityForResult(new Intent(activity, DogPetActivity.class), aReqCode);
    }

    public static final void openMoreSetting(Activity activity, int aReqCode) {
        activity.startActivityForResult(new Intent(activity, MoreSettingActivity.class), aReqCode);
    }

    public static final void openGetScore(Activity activity, int aReqCode) {
        activity.startActivityForResult(new Intent(activity, GetScoreActivity.class), aReqCode);
    }

    public static final void openLottery(Context context) {
        context.startActivity(new Intent(context, LotteryActivity.class));
    }

    public static final void openModifyInfo(Activity activity, int aReqCode) {
        activity.startActivityForResult(new Intent(activity, ModifyMyInfoActivity.class), aReqCode);
    }

    public static final void openGuide(Activity activity, int aReqCode) {
        activity.startActivityForResult(new Intent(activity, GuideActivity.class), aReqCode);
    }

    public static final void openSysMsg(Activity activity, int aReqCode) {
        activity.startActivityForResult(new Intent(activity, SysMsgActivity.class), aReqCode);
    }

    /**
     * Besides the three strings, the whole entity travels under "key_data", so the detail screen
     * receives the item itself as well.
     */
    public static final void openVideoDetail(Activity activity, String aUrl, String aTitle, String aImgUrl, PNewsItemEntity aEntity, int aReqCode) {
        Intent intent = new Intent(activity, MediaVideoDetailActivityV2.class);
        intent.putExtra("key_url", aUrl);
        intent.putExtra("key_title", aTitle);
        intent.putExtra("key_img_url", aImgUrl);
        intent.putExtra("key_data", aEntity);
        activity.startActivityForResult(intent, aReqCode);
    }

    /**
     * Starts the same screen as openWebView, but sends no title extra.
     */
    public static final void openWebUrl(Context context, String aUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_public", aUrl);
        context.startActivity(intent);
    }

    public static final void openAdviceList(Context context) {
        context.startActivity(new Intent(context, AdviceListActivity.class));
    }

    public static final void openHistory(Context context) {
        context.startActivity(new Intent(context, HistroyActivity.class));
    }

    /**
     * Sends only the path and the force-open flag, without the type or root extras that
     * openFileScanDelForced adds. From an Activity it uses request code -1, which Android treats
     * as no result wanted, so the call acts like startActivity.
     */
    public static final void openFileScanDelForce(Context context, String aSaveDir, boolean aForceOpen) {
        Intent intent = new Intent(context, FileScanDelActivity.class);
        intent.putExtra("key_public", aSaveDir);
        intent.putExtra("key_force_open", aForceOpen);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, -1);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Shortest way into the delete screen: no path list and not the SD card root. It goes through
     * openFileScanDelRoot, then openFileScanDelRootForResult with request code -1, then
     * openFileScanDelForced with the force flag false.
     */
    public static final void openFileScanDelete(Context context, String aSaveDir, int aType) {
        openFileScanDelRoot(context, aSaveDir, null, aType, false);
    }

    /**
     * Works like openFileScanDelete but also forwards aPaths, which is attached only when it is
     * non-null and non-empty.
     */
    public static final void openFileScanDelFromPaths(Context context, String aDir, ArrayList<String> aPaths, int aType) {
        openFileScanDelRoot(context, aDir, aPaths, aType, false);
    }

    /**
     * Sends the same extras as openFileScanDelForced plus a title, but leaves out the force-open
     * flag.
     */
    public static final void openFileScanDelWithTitle(Context context, String aTitle, String currentPath, ArrayList<String> allChildFilePath, int mainFolderType, boolean isSdcardRoot, int aReqCode) {
        Intent intent = new Intent(context, FileScanDelActivity.class);
        intent.putExtra("key_title", aTitle);
        intent.putExtra("key_public", currentPath);
        intent.putExtra("key_type", mainFolderType);
        intent.putExtra("key_root", isSdcardRoot);
        // A null or empty list leaves "key_path_extern" absent rather than empty, so the receiver
        // must treat a missing extra as having no list.
        if (allChildFilePath != null && allChildFilePath.size() > 0) {
            intent.putStringArrayListExtra("key_path_extern", allChildFilePath);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, aReqCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static final void openFileScanDelRoot(Context context, String aDir, ArrayList<String> aPaths, int aType, boolean aRoot) {
        openFileScanDelRootForResult(context, aDir, aPaths, aType, aRoot, -1);
    }

    /**
     * Passes isAppRubbish as false, so "key_force_open" is false on this route.
     */
    public static final void openFileScanDelRootForResult(Context context, String currentPath, ArrayList<String> allChildFilePath, int mainFolderType, boolean isSdcardRoot, int aReqCode) {
        openFileScanDelForced(context, currentPath, allChildFilePath, mainFolderType, isSdcardRoot, aReqCode, false);
    }

    /**
     * Common end of the delete-screen chain. For example, openFileScanDelete(ctx, dir, type)
     * arrives here with a null list, isSdcardRoot false, request code -1 and isAppRubbish false.
     * It yields key_public=dir, key_type=type, key_root=false and key_force_open=false, with no
     * key_path_extern.
     */
    public static final void openFileScanDelForced(Context context, String currentPath, ArrayList<String> allChildFilePath, int mainFolderType, boolean isSdcardRoot, int aReqCode, boolean isAppRubbish) {
        Intent intent = new Intent(context, FileScanDelActivity.class);
        intent.putExtra("key_public", currentPath);
        intent.putExtra("key_type", mainFolderType);
        intent.putExtra("key_root", isSdcardRoot);
        intent.putExtra("key_force_open", isAppRubbish);
        if (allChildFilePath != null && allChildFilePath.size() > 0) {
            intent.putStringArrayListExtra("key_path_extern", allChildFilePath);
        }
        // Only an Activity can receive a result; any other context starts the screen plainly and
        // ignores aReqCode.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, aReqCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static final void openScoreHistory(Activity activity) {
        activity.startActivity(new Intent(activity, ScoreHisActivity.class));
    }

    public static final void openAllPkg(Context context, String title) {
        Intent intent = new Intent(context, AllPkgActivity.class);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
    }

    public static final boolean openMarketPage(Context context, String pkgName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * If the service is already running, another start reaches the same instance instead of
     * creating a second one.
     */
    public static final void startLocalService(Context context) {
        context.startService(new Intent(context, LocalCastielService.class));
    }

    public static final void openSearch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public static final void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * The whole HomeItemEntity travels under "key_public".
     */
    public static final void openFileScanByType(Context context, HomeItemEntity entity) {
        Intent intent = new Intent(context, FileScanByTypeActivity.class);
        intent.putExtra("key_public", entity);
        context.startActivity(intent);
    }

    public static final void openMainTabPlain(Context context) {
        context.startActivity(new Intent(context, MainTabActivity.class));
    }

    public static final void openWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_public", url);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
    }

    public static final void openNewGuide(Context context) {
        context.startActivity(new Intent(context, NewGuideActivity.class));
    }

    public static final void openScoreList(Context context) {
        context.startActivity(new Intent(context, ScoreListActivity.class));
    }

    /**
     * Starts the same screen as openNewGuide, with the type under "key_type", and asks for no
     * result.
     */
    public static final void openNewGuideWithType(Activity activity, int type) {
        Intent intent = new Intent(activity, NewGuideActivity.class);
        intent.putExtra("key_type", type);
        activity.startActivity(intent);
    }
}
