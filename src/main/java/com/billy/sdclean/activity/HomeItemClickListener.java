/*
 * Dispatches a tap on a home grid cell by the entity's mType. The file-category types open a
 * filtered file list, the three third-party types open a scan-delete screen over ThirdPartyPaths
 * directories, and the remaining types open other screens or call back into HomeActivity for
 * dialogs, rating or SD card size. Taps outside the adapter's range, null entities and unknown
 * types do nothing.
 */
package com.billy.sdclean.activity;

import android.view.View;
import android.widget.AdapterView;

import app.message.LoginController;
import app.util.SdCardUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.file.FileController;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.paths.ThirdPartyPaths;

/**
 * 首页宫格点击: 按条目类型打开对应的页面或功能
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;

    HomeItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // The position is checked against getCount before getItem, e.g. position 12 with 12 items
        // returns early.
        if (activity.adapter == null || position >= activity.adapter.getCount()) {
            return;
        }
        HomeItemEntity entity = (HomeItemEntity) activity.adapter.getItem(position);
        if (entity == null) {
            return;
        }
        switch (entity.mType) {
            case HomeItemEntity.TYPE_BIG_FILE:
            case HomeItemEntity.TYPE_APK:
            case HomeItemEntity.TYPE_EMPTY_FILE:
            case HomeItemEntity.TYPE_VEDIO:
            case HomeItemEntity.TYPE_MUSIC:
            case HomeItemEntity.TYPE_ZIP:
            case HomeItemEntity.TYPE_IMG:
            case HomeItemEntity.TYPE_TXT:
            case HomeItemEntity.TYPE_RECENT:
            case HomeItemEntity.TYPE_OLD:
                // 分类列表取自扫描结果, 扫描未完成时只提示
                if (!FileController.getInstance().isFinished()) {
                    activity.showToast(activity.getResources().getString(R.string.common_checking));
                } else {
                    // The home type goes through HomeItemEntity.changeType before openFileList
                    // rather than being passed directly.
                    IntentUtil.openFileList(activity, HomeItemEntity.changeType(entity.mType));
                }
                break;
            case HomeItemEntity.TYPE_WECHAT:
                // The three third-party entries differ only in their directory getters and the
                // last argument, 4, 5 or 6.
                IntentUtil.openFileScanDelFromPaths(activity, ThirdPartyPaths.getWechatDir(), ThirdPartyPaths.getWechatDirs(), 4);
                break;
            case HomeItemEntity.TYPE_QQ:
                IntentUtil.openFileScanDelFromPaths(activity, ThirdPartyPaths.getQqDir(), ThirdPartyPaths.getQqDirs(), 5);
                break;
            case HomeItemEntity.TYPE_BLOG:
                IntentUtil.openFileScanDelFromPaths(activity, ThirdPartyPaths.getWeiboDir(), ThirdPartyPaths.getWeiboDirs(), 6);
                break;
            case HomeItemEntity.TYPE_CLEANALL:
                // 根目录模式: 有外置卡时先选内置或外置
                IntentUtil.openFileScanDelRoot(activity, SdCardUtil.getSdRoot(), null, 8, true);
                break;
            case HomeItemEntity.TYPE_APK_UNINSTALL:
                // The entry's title is passed along as the screen argument.
                IntentUtil.openAllPkg(activity, entity.title);
                break;
            case HomeItemEntity.TYPE_PRAISE:
                activity.praiseApp();
                break;
            case HomeItemEntity.TYPE_PROTECTED:
                // 还没有保护目录时先提示添加
                if (LoginController.getInstance().getProtectedPaths().isEmpty()) {
                    // isEmpty is called directly on the returned list, so getProtectedPaths must
                    // not return null.
                    activity.showStatusDialog();
                } else {
                    IntentUtil.openFileScanDelete(activity, null, 103);
                }
                break;
            case HomeItemEntity.TYPE_MEM_CLEAN:
                activity.showCleanDialog();
                break;
            case HomeItemEntity.TYPE_MORE_APP:
                IntentUtil.openMoreApp(activity);
                break;
            case HomeItemEntity.TYPE_SDCARD_EXTRER:
                // No screen opens here; the work is left to HomeActivity.loadSdCardSize.
                activity.loadSdCardSize();
                break;
            case HomeItemEntity.TYPE_MORE:
                // 请求码2: 抽屉返回RESULT_OK时首页重建宫格
                IntentUtil.openDrawer(activity, 2);
                break;
            default:
                break;
        }
    }
}
