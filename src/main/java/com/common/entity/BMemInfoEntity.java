/*
 * Serializable holder pairing a total memory amount with the amount currently used.
 */
package com.common.entity;

import java.io.Serializable;

public class BMemInfoEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/** 内存总量 */
	public long total;
	/** 已使用 */
	public long used;

}
