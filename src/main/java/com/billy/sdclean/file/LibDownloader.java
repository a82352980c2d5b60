/*
 * Fetches library files over HTTP into the app-private libs directory. startDownload starts a
 * LibDownloadThread unless one is running, guarded by the downloading flag. That thread calls
 * downloadFile for each entry in files and reports through listener. isAllDownloaded and
 * getLocalPaths work from the same file names without touching the network.
 */
package com.billy.sdclean.file;

import android.content.Context;
import android.util.Log;

import app.core.AppGlobals;

import com.billy.sdclean.entity.NamedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class LibDownloader {

	private static LibDownloader instance;

	public interface DownloadListener {
		public void onFilesReady( List<String> list);
	}

	DownloadListener listener;
	
	private final String tag = LibDownloader.class.getSimpleName();
	/**
	 * Each entry's key is the target file name in the lib directory and its value is the URL to
	 * fetch.
	 */
	List<NamedValue> files = new ArrayList<NamedValue>();
	/**
	 * Set by startDownload and cleared by the worker thread when it finishes.
	 */
	boolean downloading = false;

	private LibDownloader() {

		String fp = getLibDir();

		// 实例化一个文件对象
		File file = new File(fp);
		if (!file.exists()) {
			// 如果文件目录不存在则创建
			file.mkdirs();
		}
	}

	public final static LibDownloader getInstance() {
		if (instance == null) {
			instance = new LibDownloader();
		}
		return instance;
	}

	/**
	 * Streams the response body into temp.so in the lib directory, then renames it to path, so a
	 * partial download never sits under the final name. Returns the final File, or null on
	 * IOException. Because every call shares one temp name, downloads must not overlap, and the
	 * downloading flag keeps them sequential.
	 */
	public File downloadFile( Context ctx, String urlstring, String path) {
		HttpClient client = new DefaultHttpClient();
		long start = System.currentTimeMillis();
		File tempFile = null;

		HttpResponse response;
		HttpEntity entity;
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			// 将资源请求到客户端
			response = client.execute(new HttpGet(urlstring));
			entity = response.getEntity();
			String ph = getLibDir();

			// 保存文件
			tempFile = new File(ph, "temp.so");
			if (tempFile.exists()) {
				tempFile.delete();
			}
			tempFile.createNewFile();
			fos = new FileOutputStream(tempFile);
			is = entity.getContent();
			if (is != null) {
				// 读取信息放入到文件中
				byte[] buff = new byte[1024];
				int c = 0;
				while ((c = is.read(buff)) > 0) {
					fos.write(buff, 0, c);
				}
			}
			fos.flush();
			tempFile.renameTo(new File(ph, path));

			long end = System.currentTimeMillis();
			// Whole seconds, truncated; 2500 ms logs 2s.
			long final_time = (end - start) / 1000;
			Log.d("httpDownloadFile:", final_time + "s");
			Log.d("httpDownloadFile:", "download success");

			return new File(ph, path);
		} catch (IOException e1) {
			Log.d(">>>httpDownloadFile:", "download failed" + e1.toString());
		} finally {
			try {
				if( fos != null ){
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if( is != null ){
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Paths are built from the keys, not checked; use isAllDownloaded to know whether the files
	 * exist.
	 */
	public java.util.List<String> getLocalPaths() {
		java.util.List<String> list = new java.util.ArrayList<String>();
		
		AppGlobals.getContext();
		String dir = getLibDir();
		String filename;
		for (NamedValue value : this.files) {
			filename = value.key;
			list.add(new File(dir, filename).getAbsolutePath());
		}
		return list;
	}

	public void setListener(DownloadListener l) {
		listener = l;
	}

	public String getLibDir() {
		File f = AppGlobals.getContext().getDir("libs",
				Context.MODE_PRIVATE);
		return f.getAbsolutePath();
	}

	/**
	 * True when the file for every non-null entry exists; an empty files list yields true.
	 */
	public boolean isAllDownloaded() {
		boolean result = true;
		File f;
		String fn;

		String ph = getLibDir();
		for (NamedValue value : files) {
			if (value == null) {
				continue;
			}
			fn = value.key;
			f = new File(ph, fn);
			if (!f.exists()) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Calls made while a download is running are ignored.
	 */
	public void startDownload() {
		if (!downloading) {
			downloading = true;
			Context ctx = AppGlobals.getContext();
			Thread task = new LibDownloadThread( this , ctx );
			task.start();
		}

	}

}
