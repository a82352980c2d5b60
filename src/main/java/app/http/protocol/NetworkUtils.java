/*
 * Classifies the active connection into a small integer for HttpUtils: -1 when there is no
 * connectivity service or no available network, 0 for wifi, and otherwise a code built from the
 * operator, the radio type and whether a default proxy host is set.
 */
package app.http.protocol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkUtils {

	
	private static boolean available = true;

	public static int getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			available = false;
			return -1;
		}else {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				available = true;
				int type = info.getType();
				if (type == ConnectivityManager.TYPE_WIFI) {
					return 0;
				}
				return getDetailedNetworkType(context);
			}else {
				available = false;
				return -1;
			}
		}
	}

	

	public static boolean isProxyEnabled() {
		String host = Proxy.getDefaultHost();

		return !TextUtils.isEmpty(host);
	}

	/**
	 * 0: 46000/46002/46007, 1: 46001, 2: 46003, -1: other
	 */
	public static int getOperatorType(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getNetworkOperator();
		if (!TextUtils.isEmpty(operator)) {
			// Compares the MCC+MNC string that getNetworkOperator returns. An empty string, or a
			// code not listed, gives -1.
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
				return 0;
			}else if (operator.equals("46001")) {
				return 1;

			}else if (operator.equals("46003")) {
				return 2;
			}
		}
		return -1;
	}

	private static int getDetailedNetworkType(Context context) {
		boolean proxyEnabled = isProxyEnabled();
		int optType = getOperatorType(context);
		// Odd results mean a proxy host is set and even results mean it is not. Operator 0 gives 1
		// or 2 and operator 2 gives 7 or 8. Operator 1 gives 3 or 4 on EDGE or GPRS, and 5 or 6 on
		// UMTS, HSDPA or HSPA; any other radio falls through to -1. For example, operator 1 on
		// HSPA with a proxy host gives 5, which HttpUtils stores as 8.
		switch (optType) {
		case 0:
			return proxyEnabled ? 1 : 2;
		case 2:
			return proxyEnabled ? 7 : 8;
		case 1:
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int type = telManager.getNetworkType();
			switch (type) {
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return proxyEnabled ? 3 : 4;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return proxyEnabled ? 5 : 6;
			}
		}
		return -1;
	}

}
