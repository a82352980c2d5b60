package com.common.entity;

/**
 * 页面刷新动作
 * REFRESH 刷新
 * BOTTOMCLICK 底部点击
 */
public enum PageAction {
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	REFRESH, BOTTOMCLICK
}
