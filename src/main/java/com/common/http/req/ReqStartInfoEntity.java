/*
 * Startup request to startinfoservlet that sends uid and a device string; getReqData rebuilds that
 * string on each call from DeviceInfoUtil values and the display density of the AppGlobals
 * context.
 */
package com.common.http.req;

import app.core.AppGlobals;
import app.util.DeviceInfoUtil;

import com.common.http.base.ReqBaseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【启动狗信息更新，向服务器请求】
 * 
 *
 */
public class ReqStartInfoEntity extends ReqBaseEntity{

	private static final long serialVersionUID = 1L;

	/**设备信息，格式：androidId||mb||hrdwd||model||java_ver||raw_ver||dp||density*/
	public String device;
	/**用户ID*/
	public String uid;

	/**
	 * Joins seven DeviceInfoUtil values, each followed by ||, then the density with no trailing
	 * separator; whitespace is stripped after joining, so spaces inside any value are removed too,
	 * turning Pixel 3 into Pixel3 while the separators survive.
	 */
	private String buildDevice() {
		String androidId = DeviceInfoUtil.getDeviceId() + "||";
		String mb = DeviceInfoUtil.getCpuInfo() + "||";
		String hrdwd = DeviceInfoUtil.getHardware() + "||";
		String model = DeviceInfoUtil.getBuildId() + "||";
		String java_ver = DeviceInfoUtil.getModel() + "||";
		String raw_ver = DeviceInfoUtil.getSdkVersion() + "||";
		String dp = DeviceInfoUtil.getBuildTime() + "||";
		String density = String.valueOf(AppGlobals.getContext().getResources().getDisplayMetrics().density);

		// 去掉所有空白字符
		String result = (androidId + mb + hrdwd + model + java_ver + raw_ver + dp + density)
				.replaceAll("\\s*", "");
		return result;
	}

	public String getReqUrl() {
		return "startinfoservlet";
	}

	public Map<String, Object> getReqData() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("uid", uid);
		dataMap.put("device", buildDevice());
		return dataMap;
	}

}
