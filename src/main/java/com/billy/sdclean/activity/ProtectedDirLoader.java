package com.billy.sdclean.activity;

import android.os.Message;
import android.text.TextUtils;

import com.billy.sdclean.cache.ProDirCache;
import com.billy.sdclean.entity.DProDirEntity;

import app.util.LogUtil;
import app.util.SdCardUtil;

import java.util.List;

/**
 * Loads the stored protected directories and checks whether any path equals one returned by
 * SdCardUtil.getCameraDirs.
 */
class ProtectedDirLoader implements Runnable {
	final ProtectedDirActivity activity;

	ProtectedDirLoader(ProtectedDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ProDirCache cache = new ProDirCache();
		List<DProDirEntity> entities = cache.queryAll();
		boolean sdcardExist = false;
		List<String> sdcardPaths = SdCardUtil.getCameraDirs();
		for (int i = 0; i < sdcardPaths.size(); i++) {
			String item = sdcardPaths.get(i);

			if ((entities != null)) {
				for (int j = 0; j < entities.size(); j++) {
					DProDirEntity mEntity = entities.get(j);
					LogUtil.logDebug(activity.tag, "[delayTask] mEntity.path:" + mEntity.path);
					if (mEntity != null && !TextUtils.isEmpty(mEntity.path) && mEntity.path.equals(item)) {
						sdcardExist = true;
						// Leaves only the inner loop. Once set, sdcardExist stays true for the
						// rest of the outer loop.
						break;
					}
				}
			}
		}

		// The entity list, possibly null, is always sent first with what 16. Exactly one of 17 (no
		// match) or 18 (a match) follows.
		Message msg = Message.obtain();
		msg.what = 16;
		msg.obj = entities;
		activity.sendMessage(msg);

		if (!sdcardExist) {
			msg = Message.obtain();
			msg.what = 17;
			activity.sendMessage(msg);
		} else {
			msg = Message.obtain();
			msg.what = 18;
			activity.sendMessage(msg);
		}
	}
}
