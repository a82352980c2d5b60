/*
 * Forwards named events to the Umeng analytics agent using the application context, logging each
 * key when debug logging is on.
 */
package com.billy.sdclean.file;

import android.content.Context;

import app.core.AppGlobals;
import app.util.LogUtil;

import com.umeng.analytics.MobclickAgent;

public class ReportManager {

	final private String tag = ReportManager.class.getSimpleName();
	
	private static ReportManager instance;
	
	
	private ReportManager(){
		
	}
	
	public static final ReportManager getInstance(){
		if( instance == null ){
			instance = new ReportManager();
		}
		return instance;
	}
	
	public void reportEvent( String key ){
		Context ctx = AppGlobals.getContext();
		MobclickAgent.onEvent( ctx , key );
		if(LogUtil.isDebugEnabled())LogUtil.logDebug( tag , "[reportEvent] key:" + key );		
	}
	
	
}
