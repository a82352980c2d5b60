/*
 * Serializable guide-list entry, tagged with one of the TYPE_ codes in mType and carrying an
 * isSelect flag; buildEmptyEntity makes a placeholder row tagged TYPE_EMPTY.
 */
package com.common.entity;

import java.io.Serializable;

public class VGuideEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public String title;
	public String content;
	public int mType;
	public boolean isSelect; 
	
	public static final int TYPE_GUIDE =1;
	public static final int TYPE_SCORE =2;
	public static final int TYPE_SHARE =3;
	public static final int TYPE_BIGFILE =4;
	public static final int TYPE_APK =5;
	public static final int TYPE_RECENT =6;
	public static final int TYPE_SD =7;
	public static final int TYPE_FIND =8;
	public static final int TYPE_PET =9;
	public static final int TYPE_QQ =10;
	public static final int TYPE_CLEANALL_STRATEGY =11;

	/**
	 * TYPE_EMPTY stands apart at 99, outside the 1 to 11 range used by the real entry types.
	 */
	public static final int TYPE_EMPTY=99;

	/** 构造一个简单实体*/
	public static final VGuideEntity buildEmptyEntity(){
		// Only mType gets set, so title and content stay null and isSelect stays false; check
		// mType before reading text.
		VGuideEntity mEntity=new VGuideEntity();
		mEntity.mType=VGuideEntity.TYPE_EMPTY;
		return mEntity;
	}
}
