/*
 * Serializable paging descriptor with the current page, totals, a begin/end id range, and a
 * hasNext flag stored as an int rather than a boolean.
 */
package com.common.entity;

import java.io.Serializable;

public class PPageEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/** 当前页*/
	public int p;
	/** 总记录数*/
	public int total;
	/** 总页数*/
	public int ps;
	/** 分页开始Id*/
	public long begin;
	/** 分页结束Id*/
	public int end;
	/** 是否有下一页*/
	public int hasNext;

}
