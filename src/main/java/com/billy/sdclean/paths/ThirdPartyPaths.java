/*
 * Builds folder paths on the SD card for three apps and holds a few app-wide static flags. Each
 * getXxxDir returns one folder under SdCardUtil.getSdRoot. Each getXxxDirs returns three
 * candidates: the app's own folder and its Android/data folder on the external SD path, plus its
 * Android/data folder under the SD root.
 */
package com.billy.sdclean.paths;

import app.util.SdCardUtil;

import java.util.ArrayList;

public class ThirdPartyPaths {
    public static boolean listIdle;
    public static String copySourcePath;
    /** Set with copySourcePath: the file is moved rather than copied to the folder picked next. */
    public static boolean move;
    public static int scoreCount;

    static {
        // Set at class load so copySourcePath starts as a non-null string and listIdle starts
        // true; move and scoreCount keep their defaults, false and 0.
        ThirdPartyPaths.copySourcePath = "";
        listIdle = true;
    }

    public ThirdPartyPaths() {
        super();
    }

    public static final String getQqDir() {
        return SdCardUtil.getSdRoot() + "/Tencent/MobileQQ";
    }

    /**
     * Adds the data prefix, so "x.y" gives "/Android/data/x.y", which callers append to a root
     * path.
     */
    private static final String buildDataPath(final String s) {
        return "/Android/data/" + s;
    }

    public static final ArrayList<String> getQqDirs() {
        final ArrayList<String> list = new ArrayList<String>();
        final String externalSdPath = SdCardUtil.getExternalSdPath();
        // Order is fixed: external app folder, external data folder, then the data folder under
        // the SD root; getWeiboDirs and getWechatDirs follow the same order.
        list.add(externalSdPath + "/Tencent/MobileQQ");
        list.add(externalSdPath + buildDataPath("com.tencent.qq"));
        list.add(SdCardUtil.getSdRoot() + buildDataPath("com.tencent.qq"));
        return list;
    }

    public static final String getWeiboDir() {
        return SdCardUtil.getSdRoot() + "/sina/weibo";
    }

    public static final ArrayList<String> getWeiboDirs() {
        final ArrayList<String> list = new ArrayList<String>();
        final String externalSdPath = SdCardUtil.getExternalSdPath();
        list.add(externalSdPath + "/sina/weibo");
        list.add(externalSdPath + buildDataPath("com.sina.weibo"));
        list.add(SdCardUtil.getSdRoot() + buildDataPath("com.sina.weibo"));
        return list;
    }

    public static final String getWechatDir() {
        return SdCardUtil.getSdRoot() + "/Tencent/MicroMsg";
    }

    public static final ArrayList<String> getWechatDirs() {
        final ArrayList<String> list = new ArrayList<String>();
        final String externalSdPath = SdCardUtil.getExternalSdPath();
        list.add(externalSdPath + "/Tencent/MicroMsg");
        list.add(externalSdPath + buildDataPath("com.tencent.mm"));
        list.add(SdCardUtil.getSdRoot() + buildDataPath("com.tencent.mm"));
        return list;
    }
}
