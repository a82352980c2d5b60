/*
 * Sends POST requests through one shared pooled client and turns every outcome into a byte array.
 * The client is built lazily on the first post, with its timeouts chosen from the network type
 * that getNetType detects once and then caches. readResponse returns the body on status 200 and a
 * one-byte code otherwise. post adds its own codes for transport failures and retries a single
 * timeout.
 */
package app.http.protocol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import app.core.AppGlobals;
import app.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	/**
	 * 説明：連絡タイプ（NetworkUtils の種別 → 接続種別）
	 */
	final static HashMap<Integer, Byte> netTypeMap = new HashMap<Integer, Byte>();
	private static byte cachedNetType = -1;
	private static long lastCleanTime = 0L;
	private static Object lock = new Object();
	private static DefaultHttpClient client;
	private static Object clientLock = new Object();

	static {
		netTypeMap.put(0, (byte) 1);
		netTypeMap.put(1, (byte) 4);
		netTypeMap.put(2, (byte) 5);
		netTypeMap.put(3, (byte) 6);
		netTypeMap.put(4, (byte) 7);
		netTypeMap.put(5, (byte) 8);
		netTypeMap.put(6, (byte) 9);
		netTypeMap.put(7, (byte) 10);
		netTypeMap.put(8, (byte) 11);
	}

	/**
	 * 説明：取得連絡タイプ
	 */
	public static byte getNetType() {
		// -1 means "not yet detected". Once detectNetType has stored a value, later calls reuse
		// it.
		if (cachedNetType == -1) {
			detectNetType();
		}
		byte ret = 0;
		// Reads under the same lock that detectNetType writes under, so a value is never read
		// while it is being replaced.
		synchronized (netTypeMap) {
			ret = cachedNetType;
		}
		return ret;
	}

	private static DefaultHttpClient createClient(int connTimeOut, int soTimeOut, int soBufferSize) {
		HttpParams params = new BasicHttpParams();
		// The pool allows 100 connections in total and 50 per route. A caller waits up to 30 s for
		// a free connection.
		ConnManagerParams.setMaxTotalConnections(params, 100);
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(50));
		ConnManagerParams.setTimeout(params, 30 * 1000);
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// The timeouts arrive in seconds and are converted to milliseconds here; for example,
		// connTimeOut 15 becomes 15000.
		HttpConnectionParams.setConnectionTimeout(params, connTimeOut * 1000);
		HttpConnectionParams.setSoTimeout(params, soTimeOut * 1000);
		HttpConnectionParams.setSocketBufferSize(params, soBufferSize);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		PlainSocketFactory socketFactory = PlainSocketFactory
				.getSocketFactory();
		// Only the plain http scheme is registered, on port 80.
		schemeRegistry.register(new Scheme("http", socketFactory, 80));
		ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		DefaultHttpClient client = new DefaultHttpClient(connectionManager, params);

		String proxyHost = Proxy.getDefaultHost();
		int proxyPort = Proxy.getDefaultPort();
		ConnectivityManager mgr = (ConnectivityManager) AppGlobals.getContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		// When no network is active, the type is treated as mobile, so the proxy check below still
		// runs.
		int netType = info != null ? info.getType()
				: ConnectivityManager.TYPE_MOBILE;
		// The system default proxy is used only on a mobile network, and only when both its host
		// and its port are set.
		if (netType == ConnectivityManager.TYPE_MOBILE && proxyHost != null
				&& proxyPort != -1) {
			HttpHost proxy = new HttpHost(proxyHost, proxyPort);
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}

		return client;
	}

	private static byte[] readResponse(String url, HttpResponse response) {
		byte[] resError = null;
		// Result codes: 'o' means no response, 'q' means the 200 body failed to read, 4 means
		// status 404, 5 means status 500, and 'p' means any other status.
		if (response == null) {
			resError = new byte[] { (byte) 'o' };
		} else {
			int statusCode = response.getStatusLine().getStatusCode();
			// an answer other than 200 is read to its end too, or its connection never goes back to the pool
			if (statusCode != HttpURLConnection.HTTP_OK) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (statusCode == HttpURLConnection.HTTP_OK) {
				InputStream is = null;
				ByteArrayOutputStream bos = null;
				HttpEntity entity = null;
				try {
					entity = response.getEntity();
					is = entity.getContent();
					bos = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int r;
					while ((r = is.read(buffer, 0, buffer.length)) != -1) {
						bos.write(buffer, 0, r);
					}
					bos.flush();
					return bos.toByteArray();
				} catch (Exception e) {
					resError = new byte[] { (byte) 'q' };
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
							LogUtil.logException("HttpUtils", e);
						}
					}
					if (bos != null) {
						try {
							bos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (entity != null) {
						try {
							entity.consumeContent();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
				resError = new byte[] { (byte) 4 };
			} else if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
				resError = new byte[] { (byte) 5 };
			} else {
				resError = new byte[] { (byte) 'p' };
			}
		}
		return resError;
	}

	private static String getCookie() {
		return "";
	}

	public static byte[] post(String urlPath, StringEntity jsonEntity, boolean isRsp) {
		AbstractHttpClient httpClient = getClient();
		byte[] response = null;
		String connUrl;
		// When isRsp is true, urlPath is already a full URL. Otherwise it is appended to
		// getBaseUrl; for example, the path "addrinfo" becomes the base URL followed by
		// /common/addrinfo.
		if (isRsp) {
			connUrl = urlPath;
		} else {
			connUrl = HttpEngine.getInstance().getBaseUrl();
			connUrl += urlPath;
		}
		HttpPost httpPost = new HttpPost(connUrl);

		httpPost.setHeader("Connection", "Keep-Alive");

		httpPost.addHeader("charset", HTTP.UTF_8);
		String agent = System.getProperty("http.agent");
		httpPost.addHeader("User-Agent", agent);
		String cookie = getCookie();
		// getCookie returns an empty string, so this header is skipped.
		if (!TextUtils.isEmpty(cookie)) {
			httpPost.setHeader("Cookie", cookie);
		}
		if (jsonEntity != null) {
			httpPost.setEntity(jsonEntity);
		}
		int retryTimes = 0;
		// At most two attempts are made. Only a connect or socket timeout on the first attempt
		// increments retryTimes and loops again; every other outcome breaks. Every path assigns
		// response before leaving the loop, so the result is never null.
		while (retryTimes < 2) {
			try {
				// release stale connections at most every 30 seconds
				long now = System.currentTimeMillis();
				if (now - lastCleanTime > 30 * 1000) {
					httpClient.getConnectionManager().closeExpiredConnections();
					httpClient.getConnectionManager().closeIdleConnections(300,
							TimeUnit.SECONDS);
					lastCleanTime = now;
				}
				HttpResponse httpResponse = httpClient.execute(httpPost);

				response = readResponse(urlPath, httpResponse);
				break;
			} catch (ClientProtocolException e) {
				response = new byte[]{105};
				break;
			} catch (IOException e) {
				// A connect timeout on the second attempt returns 102. A socket timeout on the
				// second attempt returns 103. Any other IOException returns 104 without a retry.
				if ((e instanceof ConnectTimeoutException)) {
					if (retryTimes < 1) {
						retryTimes++;
						LogUtil.logError("HttpUtils", "", e);
					} else {
						response = new byte[]{102};
						break;
					}
				} else if ((e instanceof SocketTimeoutException)) {
					if (retryTimes < 1) {
						retryTimes++;
						LogUtil.logError("HttpUtils", "", e);
					} else {
						response = new byte[]{103};
						break;
					}
				}else{
					response = new byte[]{104};
					break;
				}
			} catch (Exception e) {
				// Anything else, such as a runtime exception from the client, maps to 106.
				response = new byte[]{106};
				break;
			}
		}
		return response;
	}

	protected static void detectNetType() {
		// Runs while holding the lock that getNetType reads under. For example, a NetworkUtils
		// code of 0 is stored as 1, and -1 becomes 98 when a default proxy host is set or 99 when
		// it is not.
		synchronized (netTypeMap) {
			int t = NetworkUtils.getNetworkType(AppGlobals.getContext());
			if (netTypeMap.containsKey(t)) {
				cachedNetType = netTypeMap.get(t);
			} else if (NetworkUtils.isProxyEnabled()) {
				cachedNetType = (byte) 98;
			} else {
				cachedNetType = (byte) 99;
			}
		}
	}

	/**
	 * Builds the client only once, so its timeouts reflect the network type at the first post.
	 * They are not updated if the network changes later.
	 */
	private static DefaultHttpClient getClient() {
		synchronized (clientLock) {
			if (client == null) {
				client = buildClient();
			}
			return client;
		}
	}

	private static DefaultHttpClient buildClient() {
		int netType = getNetType();
		// The defaults of 20 s connect and 45 s socket timeout apply to codes 98, 99 and any other
		// code not listed. Code 1, which comes from wifi, gets 5 s and 30 s. Codes 4 to 7 get a 15
		// s connect timeout. Codes 8 to 11 get 10 s and 40 s.
		int connTimeout = 20, soTimeout = 45, soBufSize = 8 * 1024;
		switch (netType) {
		case 1:
			connTimeout = 5;
			soTimeout = 30;
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			connTimeout = 15;
			break;
		case 8:
		case 9:
		case 10:
		case 11:
			connTimeout = 10;
			soTimeout = 40;
			break;
		}
		return createClient(connTimeout, soTimeout, soBufSize);
	}

}
