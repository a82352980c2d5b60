/*
 * Keeps the logged-in user's start info and a set of protected directory paths in memory, as a
 * process-wide singleton. User info comes from LoginCache through loadUserInfo, or from
 * saveUserInfo. Score and face url updates change the in-memory entity, then persist it on the
 * AppGlobals worker thread. The getters fall back to "", 0 or null when no user info is loaded.
 * Protected paths come from ProDirCache; isProtected checks for exact matches and isPathProtected
 * for paths inside an entry.
 */
package app.message;

import android.text.TextUtils;

import app.core.AppGlobals;
import app.storage.LoginCache;
import app.util.LogUtil;

import com.billy.sdclean.cache.ProDirCache;
import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.entity.PFlagEntity;
import com.common.entity.PStartInfoEntity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 登录功能控制类
 *
 */
public class LoginController {

    private final String tag = "LoginController";

    private static LoginController instance;

    /**
     * Created once and never replaced. loadProtectedPaths only adds entries, and
     * clearProtectedPaths is the only way to remove them.
     */
    private Set<String> protectedPaths = new HashSet<String>();

    private LoginController() {
    }

    public static synchronized LoginController getInstance() {
        if (null == instance) {
            instance = new LoginController();
        }
        return instance;
    }

    /**
     * Package-visible so the sync tasks can read it when they run, saving whatever the entity
     * holds at that moment.
     */
    PStartInfoEntity userInfo;


    public void clearProtectedPaths() {
        if (protectedPaths != null) {
            protectedPaths.clear();
        }
    }

    public void updateScore(long score) {
        if (userInfo != null) {
            userInfo.score = score;
            // With no user info loaded, the score is discarded and nothing is saved.
            AppGlobals.postTask(new SyncScoreTask(this));
        }
    }

    public void saveUserInfo(PStartInfoEntity info) {
        // Info without a uid is ignored, and the current user info stays as it was.
        if (TextUtils.isEmpty(info.uid)) {
            return;
        }
        userInfo = info;
        // The task persists this entity, captured now, rather than whatever userInfo holds later.
        AppGlobals.postTask(new UploadStartInfoTask(this, info));
    }

    /**
     * @param str 路径
     * @return 路径是否在白名单路径集合中
     */
    public boolean isProtected(String str) {
        if (protectedPaths != null && protectedPaths.contains(str)) {
            return true;
        }
        return false;
    }

    /**
     * 获取头像的url
     */
    public String getFaceUrl() {
        return userInfo != null ? userInfo.face_url : "";
    }

    /**
     * 判断路径是否匹配设置的白名单路径
     *
     * @param path 文件的路径
     */
    public boolean isPathProtected(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Set<String> pathSet = protectedPaths;
        if (pathSet == null) {
            return false;
        }
        // A path matches when it lies under an entry or when the entry contains it. Example: entry
        // "/sdcard/a" protects "/sdcard/a/b.jpg" but not "/sdcard/ab" nor "/x/sdcard/a".
        Iterator<String> it = pathSet.iterator();
        while (it.hasNext()) {
            String str = it.next();
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            boolean isProtected = false;
            if (path.startsWith(str + "/") || str.contains(path)) {
                isProtected = true;
            }

            if (isProtected) {
                LogUtil.logDebug(tag, "[isProtectedHashSet] path:" + path + " str:" + str + " boolean:" + isProtected);
            }
            // An entry longer than the path could only have matched through contains, so it is
            // skipped: entry "/sdcard/a/b" does not protect path "/sdcard/a". When the lengths are
            // equal, contains means the strings are equal, so an entry protects itself. The debug
            // log above is written before this check, so it can name entries that end up not
            // matching.
            if (path.length() < str.length()) {
                continue;
            }
            if (isProtected) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取性别
     */
    public int getGender() {
        return userInfo != null ? userInfo.gender : 0;
    }

    public void updateFaceUrl(String faceUrl) {
        if (userInfo != null) {
            userInfo.face_url = faceUrl;
            AppGlobals.postTask(new SyncFaceTask(this));
        }
    }

    /**
     * 获取昵称
     */
    public String getNickname() {
        return userInfo != null ? userInfo.nickname : "";
    }

    /**
     * 获取白名单路径集合
     */
    public Set<String> getProtectedPaths() {
        return protectedPaths;
    }

    /**
     * 获取积分
     */
    public long getScore() {
        return userInfo != null ? userInfo.score : 0;
    }

    /**
     * 获取uid 用户编码
     */
    public String getUid() {
        return userInfo != null ? userInfo.uid : null;
    }

    /**
     * 是否有adscoreflag标记
     */
    public boolean hasAdScoreFlag() {
        if (userInfo == null
                || userInfo.mFlagList == null
                || userInfo.mFlagList.size() <= 0) {
            return false;
        }

        // Any one matching flag is enough. The loop still visits every flag, so duplicate flags do
        // not change the result.
        boolean isHasFlag = false;
        for (int i = 0; i < userInfo.mFlagList.size(); i++) {
            PFlagEntity mPFlagEntity = userInfo.mFlagList.get(i);
            if (mPFlagEntity != null
                    && mPFlagEntity.flagname.equals("adscoreflag")
                    && mPFlagEntity.data > 0) {
                isHasFlag = true;
            }
        }

        return isHasFlag;
    }

    /**
     * 是否有admediaflag标记
     */
    public boolean hasAdMediaFlag() {
        if (userInfo == null
                || userInfo.mFlagList == null
                || userInfo.mFlagList.size() <= 0) {
            return false;
        }

        // Same test as hasAdScoreFlag, for the name admediaflag with data above zero.
        boolean isHasFlag = false;
        for (int i = 0; i < userInfo.mFlagList.size(); i++) {
            PFlagEntity mPFlagEntity = userInfo.mFlagList.get(i);
            if (mPFlagEntity != null
                    && mPFlagEntity.flagname.equals("admediaflag")
                    && mPFlagEntity.data > 0) {
                isHasFlag = true;
            }
        }

        return isHasFlag;
    }

    /**
     * 读取用户信息存入用户实体类中
     */
    public void loadUserInfo() {
        // Replaces the in-memory entity with the one LoginCache returns.
        userInfo = new LoginCache().getStartInfo();
    }

    /**
     * 查询所有白名单路径，存入白名单路径集合中
     */
    public void loadProtectedPaths() {
        List<DProDirEntity> entities = new ProDirCache().queryAll();
        if (entities == null
                || entities.size() <= 0) {
            // When nothing is stored, the current set is left as it is rather than cleared.
            return;
        }

        for (DProDirEntity entity : entities) {
            if (entity != null && !TextUtils.isEmpty(entity.path)) {
                // Being a set, a path stored twice is kept once.
                protectedPaths.add(entity.path);
            }
        }
    }

    /**
     * 刷新白名单路径
     */
    public void refreshProtectedPaths() {
        getInstance().loadProtectedPaths();
    }

}
