/*
 * Holds the state shared with CleanMemTask: the last clean time used for throttling, the available
 * memory before a pass, and the progress listener. cleanMemory posts a new task each time.
 */
package com.billy.sdclean.file;

import android.app.ActivityManager;
import android.content.Context;

import app.core.AppGlobals;

import com.billy.sdclean.callback.ProgressCallback;

public class MemoryManager {

	final String tag = MemoryManager.class.getSimpleName();
	//在开始清理前的可用内存大小
	long availMemBefore;
	private static MemoryManager instance;
	ProgressCallback listener;
	//最近一次的清理时间
	long lastCleanTime;
	
	private MemoryManager(){
		
	}
	
	public static final MemoryManager getInstance(){
		if( instance == null ){
			instance = new MemoryManager();
		}
		return instance;
	}
	
	
	/**
	 * Returns availMem from ActivityManager.MemoryInfo, in bytes.
	 */
	final long getAvailMem(){
		Context ctx = AppGlobals.getContext();
		ActivityManager manager = (ActivityManager) ctx.getSystemService( Context.ACTIVITY_SERVICE );
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(outInfo);
        return outInfo.availMem;
	}

	public void cleanMemory(){
		CleanMemTask cm = new CleanMemTask( this );
		AppGlobals.postTask( cm );	
	}
	
	public void setListener(ProgressCallback callback){
		
		this.listener = callback;
	}
	
	/**
	 * The task checks listener for null before each callback, so clearing it mid-pass only stops
	 * further reports.
	 */
	public void clearListener(){
		listener = null;
	}

	
	
	
}
