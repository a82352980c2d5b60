package com.billy.sdclean.file;

import com.billy.sdclean.cache.SdCache;

final class FlushDurationTask implements Runnable {
	final DurationCounter	This;
	final String			currPkg;

	FlushDurationTask(DurationCounter this_, String currPkg) {
		This = this_;
		this.currPkg = currPkg;
	}

	
	@Override
	public void run() {
		SdCache appInfoDao = new SdCache();
		
		// Saves the duration as read when the task runs, then resets it to zero.
		appInfoDao.saveSize(This.duration, currPkg);
		This.duration = 0;
	}
}
