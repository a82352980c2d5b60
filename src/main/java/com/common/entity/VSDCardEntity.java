/*
 * Serializable storage snapshot with total and usable space for the main area and a second,
 * external pair, and sdExtern false by default.
 */
package com.common.entity;

import java.io.Serializable;

/**
 * SD卡实体
 */
public class VSDCardEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public long totalSpace;
	public long usableSpace;

	/** 外部空间 */
	public long totalSpaceExtern;
	public long usableSpaceExtern;
	public boolean sdExtern=false;

}
