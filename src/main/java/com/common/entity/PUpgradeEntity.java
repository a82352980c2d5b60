/*
 * Serializable upgrade-check result; the package details sit in the nested PPkgEntity info, which
 * is null until set.
 */
package com.common.entity;

import java.io.Serializable;

public class PUpgradeEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**【不用】*/
	public boolean needupgrade;
	/**【不用】0：提示是否升级，1：直接升级*/
	public int typegrade;
	public PPkgEntity info;

}
