/*
 * Lazily created singleton that loads the PChannelItemEntity list from AppConfig.getSearchEngines
 * once, on the first getInstance call. getChannelItems hands the same list reference to every
 * caller.
 */
package com.billy.sdclean.file;

import app.core.AppConfig;

import com.billy.sdclean.entity.PChannelItemEntity;

import java.util.List;

public class PChannelCache {

	private static PChannelCache instance;
	private final String tag;

	private List<PChannelItemEntity> channelItems;

	private PChannelCache() {
		tag = PChannelCache.class.getSimpleName();
		channelItems = AppConfig.getSearchEngines();
	}

	public final static synchronized PChannelCache getInstance() {
		if (instance == null) {
			instance = new PChannelCache();
		}
		return instance;
	}

	
	public List<PChannelItemEntity> getChannelItems() {
		return channelItems;
	}

}
