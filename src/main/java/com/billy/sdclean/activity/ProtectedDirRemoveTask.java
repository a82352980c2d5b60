/*
 * Pairs with ProtectedDirAddTask: it deletes by the entity's path rather than by any other key,
 * posts the remaining rows to the activity and then resyncs LoginController.
 */
package com.billy.sdclean.activity;

import android.os.Message;

import app.message.LoginController;
import com.billy.sdclean.cache.ProDirCache;
import com.billy.sdclean.entity.DProDirEntity;

import java.util.List;

/**
 * Removes one protected path, then sends the full stored list to the activity as MSG_LOAD_LIST.
 */
class ProtectedDirRemoveTask implements Runnable {
	final ProtectedDirActivity activity;
	final DProDirEntity entity;

	ProtectedDirRemoveTask(ProtectedDirActivity activity, DProDirEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void run() {
		// A new ProDirCache is made on each run; nothing is held between runs.
		ProDirCache procache = new ProDirCache();
		// The delete runs before queryAll, so the list sent no longer holds the path.
		procache.deleteByPath(this.entity.path);
		List<DProDirEntity> protectedList = procache.queryAll();
		// Uses the same MSG_LOAD_LIST code as the add task, so the activity handles both results
		// alike.
		Message msg = Message.obtain();
		msg.what = this.activity.MSG_LOAD_LIST;
		msg.obj = protectedList;
		this.activity.sendMessage(msg);
		// The controller reloads its protected paths only after the store has changed; loading only
		// adds, so the set is cleared first.
		LoginController.getInstance().clearProtectedPaths();
		LoginController.getInstance().loadProtectedPaths();
	}
}
