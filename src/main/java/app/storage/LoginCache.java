/*
 * Stores the start info as one Gson JSON string under contentKey, in the private preferences file
 * RMS_FILE_LOGIN. The other key fields are not read or written here.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core.AppGlobals;
import com.common.entity.PStartInfoEntity;
import com.google.gson.Gson;

public class LoginCache {

	private final String prefsName = "RMS_FILE_LOGIN";
	private final String uidKey = "key_uid", scoreKey = "key_score", nickKey = "key_nick",
			faceUrlKey = "key_face_url", genderKey = "key_gender", flagsKey = "key_flags",
			contentKey = "key_content";
	private final String tag = LoginCache.class.getSimpleName();

	public PStartInfoEntity getStartInfo() {
		PStartInfoEntity info = null;
		SharedPreferences prefs = AppGlobals.appContext.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		String content = prefs.getString(contentKey, "");
		// With nothing saved, the default is an empty string, so the method returns null.
		if (!TextUtils.isEmpty(content)) {
			info = new Gson().fromJson(content, PStartInfoEntity.class);
		}
		return info;
	}

	public void saveStartInfo(PStartInfoEntity startInfo) {
		// A null startInfo leaves the preferences unchanged. Otherwise commit writes the change
		// synchronously before returning.
		if (startInfo != null) {
			SharedPreferences prefs = AppGlobals.appContext.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			String content = new Gson().toJson(startInfo);
			if (!TextUtils.isEmpty(content)) {
				editor.putString(contentKey, content);
			}
			editor.commit();
		}
	}

}
