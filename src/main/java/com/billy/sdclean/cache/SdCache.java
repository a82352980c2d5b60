/*
 * Keeps a log of sizes in sddel_cache. Each row holds a byte count, an optional file name and the
 * time it was saved. saveSize appends a row, totalSize sums every row, queryAll reads the newest
 * rows back as FileRecord objects, and deleteEntry or clear remove them. All methods share the
 * singleton DbHelper.
 */
package com.billy.sdclean.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.core.AppGlobals;
import app.util.LogUtil;

import com.billy.sdclean.entity.FileRecord;
import com.billy.sdclean.filescan.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * SD卡空间查询缓存记录
 * 
 * 
 */
public class SdCache {

	private final String tag = "SDCache";

	private DbHelper dbHelper;

	public SdCache() {
		this.dbHelper = DbHelper.getInstance(AppGlobals.getContext());

	}

	/**
	 * Maps the columns to FileRecord fields: filename goes to label, size to length and time to
	 * timestamp; the other column is ignored.
	 */
	private FileRecord fromCursor(Cursor cur) {
		if (cur != null) {

			long recordId = cur.getLong(cur.getColumnIndex("_id"));
			long size = cur.getLong(cur.getColumnIndex("size"));
			String label = cur.getString(cur.getColumnIndex("filename"));
			long timemil = cur.getLong(cur.getColumnIndex("time"));

			FileRecord entry = new FileRecord();
			entry.recordId = recordId;
			entry.timestamp = timemil;
			entry.label = label;
			entry.length = size;

			return entry;
		}
		return null;
	}

	/**
	 * Deletes every row. There is no catch, so an SQL error reaches the caller.
	 */
	public void clear() {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.execSQL("delete from sddel_cache;");
	}

	public void saveSize(long size, String filename) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("size", Long.valueOf(size));
		// A null or empty name leaves the column NULL, which fromCursor reads back as a null
		// label.
		if (!TextUtils.isEmpty(filename)) {
			cv.put("filename", filename);
		}
		// The time is when the row was saved, in milliseconds since the epoch.
		cv.put("time", Long.valueOf(System.currentTimeMillis()));
		db.insert("sddel_cache", null, cv);
		
		// The guard skips formatting the size and building the message when debug logging is off.
		if(LogUtil.isDebugEnabled())
			LogUtil.logDebug(tag, "[saveSize] saveSize:"+FileUtil.formatSize(size)+" fileName:"+filename);
	}

	public void deleteEntry(FileRecord entry) {

		// Deletes by row key only, so the entry must have been read from this table for recordId
		// to match.
		String[] args = new String[] { entry.recordId + "" };

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		db.execSQL("delete from sddel_cache where _id = ?;",
			args);
	}
	
	public long totalSize()
	{
		long size = 0;
		Cursor cur = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// sum over an empty table yields NULL and getLong reads it as 0, so an empty log
			// totals 0. Example: rows of 100 and 250 give 350.
			cur = db.rawQuery("select sum(size) from sddel_cache;", null);
			if (cur != null && cur.moveToNext()) {
				size = cur.getLong(0);
			}
		} catch (Exception e) {
			LogUtil.logException(tag, e);
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
		}
		return size;
	}

	/**
	 * 
	 * 查询最近的缓存记录列表（最多1000条）
	 * 
	 * @return 返回缓存记录列表
	 */
	public List<FileRecord> queryAll() {
		List<FileRecord> list = new ArrayList<FileRecord>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Cursor cur = null;
		try {
			// Returns at most the 1000 newest rows; older rows stay in the table and are still
			// counted by totalSize.
			cur = db.rawQuery("select * from sddel_cache order by _id DESC limit 1000;", null);

			if (cur != null) {
				while (cur.moveToNext()) {
					FileRecord entry = fromCursor(cur);
					if (entry != null) {
						list.add(entry);
					}
				}
			}
		} catch (Exception e) {
			LogUtil.logException(tag, e);
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
		}

		return list;
	}

}
