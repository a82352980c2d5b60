/*
 * Serializable record of one user feedback entry, with its author uid, text, app type and m_time
 * value.
 */
package com.common.entity;

import java.io.Serializable;

public class PAdviceEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**用户意见 */
	public long id;
	public long uid;
	public String content;
	public int apptype;
	public long m_time;

}
