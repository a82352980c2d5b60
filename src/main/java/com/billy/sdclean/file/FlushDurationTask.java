/*
 * Runnable posted by DurationCounter.flushDuration that saves the counter's accumulated duration
 * for the package through SdCache.saveSize, then sets it to zero.
 */
package com.billy.sdclean.file;

import com.billy.sdclean.cache.SdCache;

final class FlushDurationTask implements Runnable {
	final DurationCounter	counter;
	final String			currPkg;

	FlushDurationTask(DurationCounter counter, String currPkg) {
		this.counter = counter;
		this.currPkg = currPkg;
	}

	
	@Override
	public void run() {
		SdCache sdCache = new SdCache();
		
		sdCache.saveSize(counter.duration, currPkg);
		counter.duration = 0;
	}
}
