/*
 * Serializable shipping-address record whose public fields carry the JSON keys described above id.
 */
package com.common.entity;

import java.io.Serializable;

public class PAddrInfoEntity implements Serializable{

	/**地址信息，json格式：id:编号；name：收货人；phone：收货人联系电话；addr：地区；postCode：邮序*/
	public long id;
	public String name;
	public String phone;
	public String addr;
	public String postCode;

}
