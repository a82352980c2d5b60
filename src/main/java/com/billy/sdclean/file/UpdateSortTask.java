/*
 * Runnable that stores one home item's sort order and hidden flag, keyed by type, in SortCache. It
 * inserts a row when findByType finds none and updates the existing row otherwise.
 */
package com.billy.sdclean.file;

import app.util.LogUtil;

import com.billy.sdclean.cache.SortCache;
import com.billy.sdclean.entity.BSortEntity;
import com.billy.sdclean.entity.ItemSortState;

final class UpdateSortTask implements Runnable {
	final HomeListManager			manager;
	final int					type;
	final BSortEntity				sortEntity;

	UpdateSortTask(HomeListManager manager, int type, BSortEntity sortEntity) {
		this.manager = manager;
		this.type = type;
		this.sortEntity = sortEntity;
	}

	
	@Override
	public void run() {

		ItemSortState rEntity = new ItemSortState();
		rEntity.type = type;
		rEntity.hidden = sortEntity.isHide;
		rEntity.sort = sortEntity.sort;

		SortCache sortDao = new SortCache();
		ItemSortState rSortEntity = sortDao.findByType(type);
		if (rSortEntity == null) {
			sortDao.insert(rEntity);
		} else {
			rSortEntity = sortDao.update(rEntity);
			LogUtil.logDebug(manager.tag, "[updateByType] rSortEntity:" + rSortEntity);
		}

		// The reload runs after the write, so HomeListManager picks up the stored order and hidden
		// flag.
		manager.loadSortEntries();

	}
}
