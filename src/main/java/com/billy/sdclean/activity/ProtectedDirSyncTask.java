/*
 * Background startup work for the main tab. It sends the start-info and upgrade requests and
 * records their ids in the activity's requestIds. On the first open it also seeds the protected
 * directory cache with camera directories not already stored, then clears the first-open flag so
 * later runs skip the seeding.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.cache.ProDirCache;
import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.prefs.CleanPrefs;

import app.message.LoginController;
import app.http.protocol.ProtocolManager;
import app.util.SdCardUtil;

import java.util.List;

class ProtectedDirSyncTask implements Runnable {

	final MainTabActivity activity;
	
	ProtectedDirSyncTask(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String uid = LoginController.getInstance().getUid();
		int requestId = ProtocolManager.getInstance().requestStartInfo(uid, activity.getCallback());
		activity.requestIds.add(requestId);
		requestId = ProtocolManager.getInstance().requestUpgrade(activity.getCallback());
		// The start-info id is always recorded, but the upgrade id is added only when it is zero
		// or more.
		if (requestId >= 0) {
			activity.requestIds.add(requestId);
		}
		CleanPrefs cleanPrefs = new CleanPrefs();
		boolean firstOk = cleanPrefs.getFirstOpen();
		if (firstOk) {
			// The local flag is flipped here so the later setFirstOpen call stores false.
			firstOk = !firstOk;
			ProDirCache dirCache = new ProDirCache();
			List<DProDirEntity> items = dirCache.queryAll();
			List<String> dirs = SdCardUtil.getCameraDirs();
			if (null != dirs && dirs.size() > 0) {
				for (int i = 0; i < dirs.size(); i++) {
					String path = dirs.get(i);
					boolean contains = false;
					// Each camera path is compared against every cached entry, skipping null
					// entries. For example, with /a cached and camera directories /a and /b, only
					// /b is inserted.
					for (int j = 0; j < items.size(); j++) {
						DProDirEntity item = items.get(j);
						if (null != item) {
							if (path.equals(item.path)) {
								contains = true;
								break;
							}
						}
					}
					if (!contains) {
						dirCache.insertPath(path);
					}
				}
			}
			// The flag is cleared even when no camera directories were found, so seeding is
			// attempted only once.
			cleanPrefs.setFirstOpen(firstOk);
		}
	}

}
