/*
 * Stores the device ID string in the app's default SharedPreferences under the key from
 * IdUtils.getKey. Reads and writes lock on this instance, writes use commit so the value is saved
 * before writeValue returns, readValue returns null when nothing has been stored, and isSupported
 * always reports true.
 */
package device.identity.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

final class PrefsStore extends AbstractIdStore {
    public PrefsStore(Context context) {
        super(context);
    }

    @Override
    protected final boolean isSupported() {
        return true;
    }

    @Override
    protected final void writeValue(String value) {
        synchronized (this) {
            Log.i("MID", "write mid to sharedPreferences");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(IdUtils.getKey(""), value);
            editor.commit();
        }
    }

    @Override
    protected final String readValue() {
        String value = null;
        synchronized (this) {
            Log.i("MID", "read mid from sharedPreferences");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            value = sp.getString(IdUtils.getKey(""), null);
        }
        return value;
    }
}
