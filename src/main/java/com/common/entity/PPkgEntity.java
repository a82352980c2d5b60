/*
 * Serializable description of an app package, with its name, version code and name, display name
 * and size as a string, plus download details and an install-type comparison.
 */
package com.common.entity;

import java.io.Serializable;

public class PPkgEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**包名称 */
	public String pkgName;
	/** 版本号 */
	public int verCode;
	/** 版本名称 */
	public String verName;
	/** 应用名称 */
	public String appname;
	/** 【不用】*/
	public int vercode;
	/** 【不用】*/
	public String vername;
	/** 文件大小 */
	public String pkgsize;

	/**
	 * 【不要的】APK文件名称，例如，pkg_1.0.0
	 */
	public String apkName;
	/**
	 * 【不要的】升级内容说明
	 */
	public String contents;
	/**
	 * 【不要的】下载链接地址
	 */
	public String downloadurl;
	/** 【不要的】安装类型（1.相同 2.低 3.高 -1.未安装）*/
	public static final int INSTALL_TYPE_SAME=1;
	public static final int INSTALL_TYPE_LOW=2;
	public static final int INSTALL_TYPE_HIGH=3;
	public static final int INSTALL_TYPE_NONE=-1;
	/**
	 * installType is meant to hold one of the INSTALL_TYPE constants; its int default of 0 matches
	 * none of them, so an unset value stays distinguishable.
	 */
	public int installType;		

}
