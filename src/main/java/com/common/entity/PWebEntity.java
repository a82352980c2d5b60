/*
 * Serializable web link entry with a title, a cover and a target URL.
 */
package com.common.entity;

import java.io.Serializable;

/**web 链接实体*/
public class PWebEntity implements Serializable{

	public String title;
	public String cover;
	public String webUrl;
}
