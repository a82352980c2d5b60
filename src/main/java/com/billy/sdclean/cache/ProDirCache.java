/*
 * Stores a list of paths in prodir_cache through the shared DbHelper. Each public method fetches
 * the writable database itself. Reads turn rows into DProDirEntity objects through fromCursor, and
 * the insert and delete calls report 1 or 0 depending on whether an exception was thrown.
 */
package com.billy.sdclean.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.AppGlobals;
import app.util.LogUtil;

import com.billy.sdclean.entity.DProDirEntity;

import java.util.ArrayList;
import java.util.List;

public class ProDirCache {

	private final String tag = "ProDirCache";

	private DbHelper dbHelper;

	public ProDirCache() {
		this.dbHelper = DbHelper.getInstance(AppGlobals.getContext());

	}

	/**
	 * Reads only _id and path from the row the cursor is on; the other column is not read.
	 */
	private DProDirEntity fromCursor(Cursor cur) {
		if (cur != null) {

			long recordId = cur.getLong(cur.getColumnIndex("_id"));
			String path = cur.getString(cur.getColumnIndex("path"));

			DProDirEntity entry = new DProDirEntity();
			entry.id = recordId;
			entry.path = path;

			return entry;
		}
		return null;
	}

	/**
	 * Returns 1 even when no row has the path, and 0 only when execSQL throws; every row with an
	 * equal path is removed.
	 */
	public int deleteByPath(String path) {
		int code = 1;

		String[] args = new String[] { path };

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.execSQL("delete from prodir_cache where path = ?;",
					args);
		} catch (Exception e) {
			code = 0;

			e.printStackTrace();
		}
		return code;
	}

	/**
	 * 
	 * 查询最近的缓存记录列表（最多200条）
	 * 
	 * @return 返回缓存记录列表
	 */
	public List<DProDirEntity> queryAll() {
		List<DProDirEntity> list = new ArrayList<DProDirEntity>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Cursor cur = null;
		try {
			// AUTOINCREMENT ids only grow, so descending _id gives the most recently inserted
			// paths first.
			cur = db.rawQuery("select * from prodir_cache order by _id DESC limit 200;", null);

			if (cur != null) {
				while (cur.moveToNext()) {
					DProDirEntity entry = fromCursor(cur);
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

	/**
	 * Returns the first matching row, or null when none matches or the query throws.
	 */
	public DProDirEntity findByPath(String path) {
		DProDirEntity entity = null;
		Cursor cur = null;

		String[] args = new String[] { path };

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			cur = db.rawQuery("select * from prodir_cache where path = ?;",
				args);

			if (cur != null && cur.moveToNext()) {
				entity = fromCursor(cur);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
		}

		return entity;
	}

	/**
	 * 
	 * 插入指定路径记录
	 * 
	 * @return 成功返回1，失败返回0
	 */
	public int insertPath(String path) {

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			ContentValues cv = new ContentValues();
			// path has no unique constraint, so inserting the same path twice stores two rows and
			// findByPath then returns whichever row comes first.
			cv.put("path", path);
			db.insert("prodir_cache", null, cv);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

}
