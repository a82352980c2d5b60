/*
 * Single callback with no arguments, used to signal that an action has happened.
 */
package com.billy.sdclean.callback;

/**
 * 功能:简单回调
 *
 */
public interface ActionCallback {
	public void onAction();
}
