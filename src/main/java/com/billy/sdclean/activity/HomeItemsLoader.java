package com.billy.sdclean.activity;

import android.os.Message;

import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.file.FileController;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills in category sizes off the UI thread, then posts the list to the activity as msgFileList.
 * Nothing is posted for a null or empty list.
 */
class HomeItemsLoader implements Runnable {
	final HomeActivity activity;
	final List items;

	HomeItemsLoader(HomeActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void run() {
		List<HomeItemEntity> resItems = null;
		if (items != null && items.size() > 0) {
			// Only the list is copied. The entities are shared, so strFileSize is written on the
			// caller's objects.
			resItems = new ArrayList<HomeItemEntity>(items);
			for (int i = 0; i < resItems.size(); i++) {
				HomeItemEntity temp = resItems.get(i);
				if (temp != null) {
					// The switch uses the converted type; entries outside the listed cases keep
					// their size.
					int changedType = HomeItemEntity.changeType(temp.mType);
					switch (changedType) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 17:
						temp.strFileSize = FileController.getInstance().getTotalSize(changedType);
						break;
					default:
						break;
					}
				}
			}

			Message msg = Message.obtain();
			msg.what = activity.msgFileList;
			msg.obj = resItems;
			activity.sendMessage(msg);
		}
	}
}
