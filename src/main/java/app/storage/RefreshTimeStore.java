/*
 * Reads the refresh time from private preferences. It returns 0 when no time has been saved.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppGlobals;

public class RefreshTimeStore {

	private final String prefsName = "RMD_REFRSHTIME";
	private final String timeKey = "key_time";

	public final long getRefreshTime() {
		SharedPreferences prefs = AppGlobals.getContext().getSharedPreferences(
				prefsName, Context.MODE_PRIVATE);
		return prefs.getLong(timeKey, 0L);
	}
}
