/*
 * Runs one memory-clean pass posted by MemoryManager, reading and updating that manager's shared
 * lastCleanTime and availMemBefore. It throttles to one real pass per minute, kills the background
 * processes of every package in each running process, reports each package name, and finally
 * reports how far available memory moved.
 */
package com.billy.sdclean.file;

import android.app.ActivityManager;
import android.content.Context;

import app.core.AppGlobals;
import app.util.LogUtil;

import java.util.List;

class CleanMemTask implements Runnable {
	private final MemoryManager mm;

	CleanMemTask(MemoryManager manager) {
		mm = manager;
	}

	@Override
	public void run() {
		// Throttle example: a previous clean 30000 ms ago gives a gap of at most 60000, so the
		// pass is skipped; the very first call only records the time and still cleans.
		long now = System.currentTimeMillis();
		boolean skipClean = false;
		// 1分钟之内不能再清理内存
		if (mm.lastCleanTime <= 0) {
			// 初始化最近一次清理时间
			mm.lastCleanTime = now;
		} else if (Math.abs(mm.lastCleanTime - now) <= 60000L) {
			//此时是真
			skipClean = true;
		} else {
			mm.lastCleanTime = System.currentTimeMillis();
		}

		// A skipped pass still calls onProgress(0), so the listener always gets a final callback.
		if (skipClean) {
			// 1 分钟 内多次重复清理内存
			// 通知之前要清理多少内存
			if (mm.listener != null) {
				mm.listener.onProgress(0);
			}
		} else {
			// Snapshot taken before any kill so that the final figure is the change this pass
			// caused.
			mm.availMemBefore = mm.getAvailMem();
			ActivityManager am = (ActivityManager) AppGlobals.getContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			String packName = null;
			if (am != null) {
				// KILL背后进
				List<ActivityManager.RunningAppProcessInfo> rpis = am.getRunningAppProcesses();
				am.getRunningServices(100);
				if (rpis != null) {
					for (ActivityManager.RunningAppProcessInfo info : rpis) {
						String[] pkgs = info.pkgList;
						for (int j = 0; j < pkgs.length; j++) {
							packName = pkgs[j];
							LogUtil.logDebug(mm.tag, "[cleanMem] pkgName:" + pkgs[j]);
							am.killBackgroundProcesses( packName );
							if (mm.listener != null) {
								mm.listener.onResult(packName);
							}
							// Pauses 50 ms between kills.
							try {
								Thread.sleep( 50 );
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
				
			}
			// get avail size now
			long result = Math.abs(mm.getAvailMem() - mm.availMemBefore);
			// Reports the absolute difference in bytes, e.g. 800 MB available before and 950 MB
			// after gives 150 MB.
			if (mm.listener != null) {
				mm.listener.onProgress(result);
			}
		}
		
	}
	
	
	
	
}
