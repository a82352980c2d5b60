package com.billy.sdclean.activity;

import com.billy.sdclean.entity.DProDirEntity;
import com.billy.sdclean.callback.ValueCallback;

import java.io.File;

class ProtectedDirItemListener extends ValueCallback {
	final ProtectedDirActivity activity;

	ProtectedDirItemListener(ProtectedDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValue(Object obj) {
		// Objects of other types are ignored.
		if (obj instanceof DProDirEntity) {
			DProDirEntity entity = (DProDirEntity) obj;
			String fPath = entity.path;
			File f = new File(fPath);
			// A path that does not exist is not a directory either, so it only gets the remove dialog.
			if (f.isDirectory()) {
				activity.showConfirmDialog(entity);
			} else {
				activity.showRemoveDialog(entity);
			}
		}
	}

}
