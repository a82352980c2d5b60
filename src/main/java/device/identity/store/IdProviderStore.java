/*
 * Keeps the IdInfo JSON as one string entry in Settings.System under the key "device_mid". Before
 * Android M the store is always tried; from M on it is tried only when the app may write system
 * settings. Any exception from the settings provider is logged and becomes a dropped write or a
 * null read.
 */
package device.identity.store;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * 存在系统设置(Settings.System)里, 各应用都能读到. 需要修改系统设置的授权.
 */
final class IdProviderStore extends AbstractIdStore {
    public IdProviderStore(Context context) {
        super(context);
    }

    @Override
    protected final boolean isSupported() {
        // Settings.System.canWrite only exists from API 23, so the version test must come first
        // and short-circuit the call on older systems.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    @Override
    protected final void writeValue(String value) {
        synchronized (this) {
            Log.i("MID", "write mid to Settings.System");
            try {
                Settings.System.putString(context.getContentResolver(), IdUtils.getKey(""), value);
            } catch (Exception e) {
                Log.w("MID", "write mid to Settings.System failed", e);
            }
        }
    }

    @Override
    protected final String readValue() {
        synchronized (this) {
            Log.i("MID", "read mid from Settings.System");
            try {
                return Settings.System.getString(context.getContentResolver(), IdUtils.getKey(""));
            } catch (Exception e) {
                Log.w("MID", "read mid from Settings.System failed", e);
                return null;
            }
        }
    }
}
