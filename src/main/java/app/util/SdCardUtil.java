/*
 * Finds storage locations: a root that is primary external storage when mounted or the app's
 * private files directory otherwise, fixed cache directories below it, and a writable removable
 * card. Card detection parses mount points from /etc/vold.fstab, or probes two fixed paths when
 * that file is missing, then checks each candidate by creating and deleting a test directory. The
 * candidate list and the chosen card path are cached in static fields once found. Loading the
 * class creates the cache directories, which needs AppGlobals' context when storage is not
 * mounted.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.core.AppGlobals;
import com.billy.sdclean.filescan.FileUtil;
import com.common.entity.VSDCardEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SdCardUtil {
    /**
     * Stays null until getExternalSdPath finds a usable card; while null every call repeats the
     * search.
     */
    private static String extSdCardPath = null;
    /**
     * Filled only by scanMountPoints; once non-empty it is returned as-is on later calls.
     */
    private static ArrayList<String> extSdCardPaths = new ArrayList<>();

    static {
        SdCardUtil.ensureDirs();
    }

    /**
     * Example: ("com.x", 3, "77") gives "com.x_3_77.apk".
     */
    public static final String buildApkName( String pkgName ,int version ,String appId ) {
        return pkgName + "_" + version + "_" + appId + ".apk";
    }

    public static final List<String> getCameraDirs() {
        List<String> list = new ArrayList<String>();

        // Primary storage comes first; each camera folder is added only if it exists.
        String cameraPath = getSdRoot() + "/DCIM/Camera";
        if( new File( cameraPath ).exists() ) {
            list.add( cameraPath );
        }

        cameraPath = getExternalSdPath() + "/DCIM/Camera";
        if( new File( cameraPath ).exists() ) {
            list.add( cameraPath );
        }

        return list;
    }

    private static ArrayList<String> scanMountPoints() {
        // An empty list is not treated as cached, so a fruitless search is repeated on each call.
        if (extSdCardPaths != null && extSdCardPaths.size() > 0) {
            return extSdCardPaths;
        }

        boolean error = false;
        File vold_fstab = new File("/etc/vold.fstab");
        FileReader fstab = null;
        BufferedReader source = null;
        StringBuilder file = new StringBuilder();
        //读取vold.fstab
        try {
            fstab = new FileReader(vold_fstab);
            source = new BufferedReader(fstab);
            String line = null;
            while ((line = source.readLine()) != null) {
                file.append(line);
            }
        } catch (FileNotFoundException e) {
            // Only a missing file switches to the fixed-path fallback; another IOException parses
            // whatever was read before it.
            error = true;
            LogUtil.logDebug("SDCardUtil", "[getDevMountList] tips:" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (error) {
            File sdcard1 = new File("/storage/sdcard1");
            if (sdcard1.isDirectory() && sdcard1.exists()) {
                extSdCardPaths.add("/storage/sdcard1");
            }

            File sdcard2 = new File("/storage/sdcard2");
            if (sdcard2.exists() && sdcard2.exists()) {
                extSdCardPaths.add("/storage/sdcard2");
            }
        } else {
            // Lines are joined and split on single spaces; in "dev_mount sdcard /mnt/sdcard auto"
            // the token two places after "dev_mount" is "/mnt/sdcard", which is kept only if it
            // exists.
            String[] mountPoints = file.toString().split(" ");
            for (int i = 0; i < mountPoints.length; i++) {
                String token = mountPoints[i];
                if (token.contains("dev_mount")) {
                    if (i + 2 < mountPoints.length) {
                        String mountPath = mountPoints[i + 2];
                        File mountSd = new File(mountPath);
                        if (mountSd.exists()) {//判断是否存在
                            extSdCardPaths.add(mountPath);
                        }
                    }
                }
            }
        }

        if (extSdCardPaths != null && extSdCardPaths.size() > 0) {
            for (String path : extSdCardPaths) {
                LogUtil.logDebug("SDCardUtil", "[getDevMountList] path:" + path);
            }
        } else {
            LogUtil.logDebug("SDCardUtil", "[getDevMountList] path == null~");
        }
        //返回list
        return extSdCardPaths;
    }

    /**
     * 获取外置sd卡路径
     */
    public static String getExternalSdPath() {
        LogUtil.logDebug("SDCardUtil", "[getExternalSdCardPath] str item -> " + extSdCardPath);
        if (extSdCardPath != null) return extSdCardPath;

        ArrayList<String> mountPath = scanMountPoints();
        if (LogUtil.isDebugEnabled()) {
            if (mountPath != null) {
                for (String pathResult : mountPath) {
                    LogUtil.logDebug("SDCardUtil", "[getExternalSdCardPath] str item -> " + pathResult);
                }
            }
        }

        //比较结果，确定外置卡总是放在list的最下面，只检查最下面的卡即可
        String sdResult = null;
        // Each writable directory overwrites sdResult and a failed probe resets it to null, so the
        // outcome follows the last writable candidate in list order.
        for (String str : mountPath) {
            File tmp = new File(str);
            //SD卡存在且可写
            if (tmp.isDirectory() && tmp.canWrite()) {
                //生成测试文件夹
                sdResult = tmp.getAbsolutePath();

                // A timestamped name avoids reusing an existing directory, for which mkdirs would
                // return false.
                String tmpPath = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
                String testPath = "test_" + tmpPath;
                File testWritable = new File(sdResult, testPath);
                if (!testWritable.mkdirs()) {
                    sdResult = null;
                } else {
                    testWritable.delete();
                }
            }
        }
        //判断SD卡目录是否存在
        if (sdResult != null) {
            File sdDir = new File(sdResult);
            if (sdDir.exists()) {
                extSdCardPath = sdDir.getAbsolutePath();
            }
        }

        // Returns null when no candidate passed the probe.
        return extSdCardPath;
    }

    public static String getSdRoot() {
        return getStorageRoot();
    }

    public static final String getCameraCachePath() {
        return getStorageRoot() + "/sdclean/camera";
    }

    public static String getEmptyDirPath() {
        return getStorageRoot() + "/sdclean/empty";
    }

    public static String getPkgCachePath() {
        return getStorageRoot() + "/sdclean/pkg";
    }

    /**
     * Primary space figures are always filled; the extern fields are set only when a card path was
     * found and still exists.
     */
    public static final VSDCardEntity getSdCardInfo() {
        VSDCardEntity sdCardEntity = new VSDCardEntity();

        File sdDir = Environment.getExternalStorageDirectory();
        long usableSpace = sdDir.getUsableSpace();
        long totalSpace = sdDir.getTotalSpace();

        sdCardEntity.usableSpace = usableSpace;
        sdCardEntity.totalSpace = totalSpace;

        String sdPath = getExternalSdPath();

        if (!TextUtils.isEmpty(sdPath) && new File(sdPath).exists()) {
            sdCardEntity.sdExtern = true;
            sdCardEntity.totalSpaceExtern = FileUtil.getTotalSpace(sdPath);
            sdCardEntity.usableSpaceExtern = FileUtil.getAvailableSpace(sdPath);
        }

        return sdCardEntity;
    }

    public static boolean isSdMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Runs from the static initializer; mkdirs results are not checked, so a failure goes
     * unreported.
     */
    public static final void ensureDirs() {
        String pkgCachePath = getPkgCachePath();
        File pkgPath = new File( pkgCachePath );
        if( !pkgPath.exists() ) {
            pkgPath.mkdirs();
        }
        String cameraCache = getCameraCachePath();
        File cameraPath = new File( cameraCache );
        if( !cameraPath.exists() ) {
            cameraPath.mkdirs();
        }
        String emptyCache = getEmptyDirPath();
        File emptyDir = new File( emptyCache );
        if( !emptyDir.exists() ) {
            emptyDir.mkdirs();
        }
    }

    private static String getStorageRoot() {
        // Switches to internal storage whenever the state is anything other than MEDIA_MOUNTED,
        // including read-only.
        if (isSdMounted()) {
            return Environment.getExternalStorageDirectory().toString();
        }
        Context context = AppGlobals.getContext();

        return context.getFilesDir().getAbsolutePath();
    }

}
