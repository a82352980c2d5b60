/*
 * Singleton running total of time intervals: addDuration adds to it, and flushDuration posts a
 * FlushDurationTask that saves the total for a package and then resets it.
 */
package com.billy.sdclean.file;

import app.core.AppGlobals;

public class DurationCounter {

	private static DurationCounter instance;
	private final String tag;

	/**
	 * Package-private so FlushDurationTask can read and zero it.
	 */
	long duration;


	private DurationCounter() {
		tag = DurationCounter.class.getSimpleName();
	}

	public final static DurationCounter getInstance() {
		if (instance == null) {
			instance = new DurationCounter();
		}
		return instance;
	}


	public long getDuration() {
		return duration;
	}


	public void addDuration(long interval) {
		this.duration += interval;
	}


	public void flushDuration(String currPkg) {
		AppGlobals.postTask(new FlushDurationTask(this, currPkg));
	}

}
