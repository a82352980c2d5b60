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
		boolean cameraDirProtected = false;
		List<String> cameraDirs = SdCardUtil.getCameraDirs();
		for (int i = 0; i < cameraDirs.size(); i++) {
			String item = cameraDirs.get(i);

			if ((entities != null)) {
				for (int j = 0; j < entities.size(); j++) {
					DProDirEntity mEntity = entities.get(j);
					LogUtil.logDebug(activity.tag, "[delayTask] mEntity.path:" + mEntity.path);
					if (mEntity != null && !TextUtils.isEmpty(mEntity.path) && mEntity.path.equals(item)) {
						cameraDirProtected = true;
						// Leaves only the inner loop. Once set, cameraDirProtected stays true for the
						// rest of the outer loop.
						break;
					}
				}
			}
		}

		// The entity list, possibly null, is always sent first as MSG_LOAD_LIST. Exactly one of
		// MSG_SHOW_ADD (no match) or MSG_HIDE_ADD (a match) follows.
		Message msg = Message.obtain();
		msg.what = activity.MSG_LOAD_LIST;
		msg.obj = entities;
		activity.sendMessage(msg);

		if (!cameraDirProtected) {
			msg = Message.obtain();
			msg.what = activity.MSG_SHOW_ADD;
			activity.sendMessage(msg);
		} else {
			msg = Message.obtain();
			msg.what = activity.MSG_HIDE_ADD;
			activity.sendMessage(msg);
		}
	}
}
