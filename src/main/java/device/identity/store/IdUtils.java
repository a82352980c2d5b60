/*
 * Static helpers shared by the stores: tests for usable ids, the two local device ids, and the key
 * names each store saves under.
 */
package device.identity.store;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

final class IdUtils {
    private static final String KEY_PREFIX = "device_mid";

    /**
     * mid 非空即有效.
     */
    static boolean isValidId(String mid) {
        // Whitespace-only strings count as empty, so "  " is not a valid mid.
        return mid != null && mid.trim().length() > 0;
    }

    /**
     * 本机ID: 非空, 且不是全 0 或 "unknown" 这类占位值.
     */
    static boolean isValid(String id) {
        // String.matches tests the whole string, so "000000" and "Unknown" are rejected, while
        // "0a0" passes.
        return isValidId(id) && !id.matches("0+") && !"unknown".equalsIgnoreCase(id);
    }

    /**
     * 电话模块的设备号(IMEI); 没有权限或没有电话模块时返回 null.
     */
    static String getPrimaryId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw when the phone permission is missing; the catch turns that,
            // and a missing telephony service, into null.
            return tm != null ? tm.getDeviceId() : null;
        } catch (Exception e) {
            return null;
        }
    }

    static String getSecondaryId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 各存储位置使用的键名(文件名、设置项名、偏好项名).
     */
    static String getKey(String suffix) {
        // Each store passes its own suffix: the file store "" with ".dat" appended, the settings
        // store "" alone.
        return KEY_PREFIX + suffix;
    }
}
