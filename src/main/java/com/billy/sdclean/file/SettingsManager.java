/*
 * Keeps the one-key-clean and clean-strategy flags in memory, loaded from CleanPrefs by
 * loadSettings. Setters update memory at once and write to CleanPrefs on a ThreadPoolManager
 * thread. loadSettings must run before the getters, because settings is only created there.
 */
package com.billy.sdclean.file;

import com.billy.sdclean.entity.FlagPair;
import com.billy.sdclean.prefs.CleanPrefs;

import thread.ThreadPoolManager;

public class SettingsManager {
	
	private FlagPair settings;
	private static SettingsManager instance;
	
	private SettingsManager(){
	
		
	}
	
	public static final SettingsManager getInstance(){
		if( instance == null ){
			instance = new SettingsManager();
		}
		return instance;
	}
	
	public boolean isCleanStrategyEnabled(){
		return settings.cleanStrategy;
	}
	
	/**
	 * Persists even when settings is not yet loaded; the stored value then changes while the
	 * in-memory copy waits for loadSettings.
	 */
	public void setCleanStrategyEnabled( boolean enable ){
		if( settings != null ){
			settings.cleanStrategy = enable;
		}
		ThreadPoolManager.getInstance().execute( () -> {
				CleanPrefs prefs = new CleanPrefs();
				prefs.setCleanStrategy( enable );
	        } );
		
	}
	
	public boolean isOnekeyCleanEnabled(){
		return settings.onekeyClean;
	}
	
	public void loadSettings(){
		CleanPrefs prefs = new CleanPrefs();
		//一键清理是否启用
		boolean oneClean = prefs.getOnekeyClean();
		//清理策略
		boolean cleanStrategy = prefs.getCleanStrategy();
		
		settings = new FlagPair();
		settings.onekeyClean = oneClean;
		settings.cleanStrategy = cleanStrategy;
	}
	
	/**
	 * Same pattern as setCleanStrategyEnabled: memory first, prefs written in the background.
	 */
	public void setOnekeyCleanEnabled( boolean enable ){
		if( settings != null ){
			settings.onekeyClean = enable;
		}
		ThreadPoolManager.getInstance().execute( () -> {
			CleanPrefs prefs = new CleanPrefs();
			prefs.setOnekeyClean( enable );
        } );
		
	}
	
}
