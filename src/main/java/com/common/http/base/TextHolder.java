/*
 * Mutable box around one public String field, which is null until assigned.
 */
package com.common.http.base;

public class TextHolder {
	public String text;
}
