/*
 * Upgrade check request to checkupgradeservlet, sending the package name, version name and version
 * code.
 */
package com.common.http.req;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 升级请求实体
 * 
 *
 */
public class ReqUpgradeEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;
	
	/**包名*/
	public String pkgname;
	/**版本名*/
	public String vername;
	/**版本号*/
	public int vercode;

	public String getReqUrl() {
		return "checkupgradeservlet";
	}

	public Map<String, Object> getReqData() {
		// vercode goes in as a boxed Integer and is 0 when unset, while the string fields go in as
		// is, including null.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("pkgname", pkgname);
		dataMap.put("vercode", vercode);
		dataMap.put("vername", vername);
		
		return dataMap;
	}

}
