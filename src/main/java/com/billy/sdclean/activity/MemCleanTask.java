/*
 * Saves a cleaned memory size in SdCache, keyed by the text of the home_item_mem_clean string
 * resource, so the key follows that resource's value.
 */
package com.billy.sdclean.activity;

import com.billy.sdclean.R;
import com.billy.sdclean.cache.SdCache;

class MemCleanTask implements Runnable {
	final long size;
	final HomeActivity activity;

	MemCleanTask(HomeActivity activity, long size) {
		this.activity = activity;
		this.size = size;
	}

	@Override
	public void run() {
		String cacheKey = activity.getResources().getString(R.string.home_item_mem_clean);
		SdCache sdCache = new SdCache();
		sdCache.saveSize(size, cacheKey);
	}
}
