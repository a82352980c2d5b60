/*
 * Lets a message choose its own view type; TypedMsgListAdapter treats type 0 as the footer.
 */
package com.common.msglist.base;

/**
 * 对于列表中多样化的Item列表项，需自定义的ViewType类型接口
 */
public interface TypedMsg {
	public int getType();
	
}
