/*
 * Caches system messages in sys_msg_cache. Each row has its own _id key plus a separate message id
 * column, and the lookups use that message id. insertAll adds messages one by one through
 * insertOne, and maxId reports the highest message id stored. markRead sets isRead to 1,
 * unreadCount counts rows whose isRead is 0, and queryAll reads up to 500 messages back.
 */
package com.billy.sdclean.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.AppGlobals;
import app.util.LogUtil;

import com.common.entity.PSysMsgEntity;

import java.util.ArrayList;
import java.util.List;

public class SysMsgCache {

	private final String tag = "SysMsgCache";

	private DbHelper dbHelper;

	public SysMsgCache() {
		this.dbHelper = DbHelper.getInstance(AppGlobals.getContext());

	}

	/**
	 * Returns 1 once the insert call is reached and 0 for a null entity. Existing message ids are
	 * not checked, so the same message inserted twice is stored twice.
	 */
	private int insertOne(PSysMsgEntity entity)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db == null || entity == null)
			return 0;

		ContentValues cv = new ContentValues();
		cv.put("id", entity.id);
		cv.put("title", entity.title);
		cv.put("contents", entity.contents);
		cv.put("time", entity.time);
		cv.put("app_type", entity.app_type);
		cv.put("type", entity.type);
		cv.put("other", entity.other);
		cv.put("isRead",entity.isRead);
		try {
			db.insert("sys_msg_cache", null, cv);
			return 1;
		}catch (Exception e)
		{
			LogUtil.logError(tag,"",e);
		}
		return 0;
	}

	public int maxId(){
		int maxId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db != null)
		{
			// max over an empty table is NULL and getInt reads it as 0, so 0 means no messages.
			// Example: stored ids 5 and 9 give 9.
			String sql = "select max(id) from sys_msg_cache ;";
			Cursor cur = db.rawQuery(sql, null);
			try {

				if (cur != null) {
					if (cur.moveToNext()) {
						maxId = cur.getInt(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cur != null && !cur.isClosed()) {
					cur.close();
				}
			}
		}
		return maxId;
	}
	/**
	 * Marks every row with this message id. The result is 1 whenever execSQL does not throw, even
	 * if no row matched.
	 */
	public int markRead(long id)
	{
		int result = 0;
		// Binds 1 for isRead and the message id for the where clause, in placeholder order.
		Object[] args = new Object[] { 1 ,id};
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("update sys_msg_cache set isRead=? where id=?;",args);
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A null list returns 0, and each null element adds 0. Example: three elements with one null
	 * gives 2.
	 */
	public int insertAll(List<PSysMsgEntity> list)
	{
		int insertedCount = 0;

		if (list == null)
			return 0;

		for (int i=0; i<list.size(); i++) {
			PSysMsgEntity entity = list.get(i);
			insertedCount = insertedCount + insertOne(entity);
		}

		return insertedCount;
	}

	public int unreadCount()
	{
		int count = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Rows whose isRead is NULL are not counted, because NULL = 0 is not true in SQL.
		String sql = "select count(*) from sys_msg_cache where isRead = 0;";

		Cursor cur = db.rawQuery(sql, null);
		try {

			if (cur != null) {
				if (cur.moveToNext()) {
					count = cur.getInt(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
		}

		return count;
	}

	/**
	 *
	 * 查询最新的系统消息（最多500条）
	 *
	 * @return 返回列表
	 */
	public List<PSysMsgEntity> queryAll() {
		List<PSysMsgEntity> list = new ArrayList<PSysMsgEntity>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Ordered by message id rather than by insertion, so the 500 highest ids are kept whatever
		// order they arrived in.
		String sql = "select * from sys_msg_cache order by id DESC limit 500;";

		Cursor cur = db.rawQuery(sql, null);
		try {

			if (cur != null) {
				while (cur.moveToNext()) {
					// Unlike the other caches there is no fromCursor helper; all nine columns,
					// including the row key _id, are copied here.
					long _id = cur . getLong(cur.getColumnIndex("_id"));
					long id = cur.getInt(cur.getColumnIndex("id"));
					String title = cur.getString(cur.getColumnIndex("title"));
					String contents = cur.getString(cur.getColumnIndex("contents"));
					long time = cur.getLong(cur.getColumnIndex("time"));
					int app_type = cur.getInt(cur.getColumnIndex("app_type"));
					String other = cur.getString(cur.getColumnIndex("other"));
					int isRead = cur.getInt(cur.getColumnIndex("isRead"));
					int type = cur.getInt(cur.getColumnIndex("type"));

					PSysMsgEntity entity = new PSysMsgEntity();
					entity._id= _id;
					entity.id = id;
					entity.title = title;
					entity.contents = contents;
					entity.time = time;
					entity.app_type = app_type;
					entity.other = other;
					entity.isRead = isRead;
					entity.time = time;
					entity.type= type;

					list.add(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
		}

		return list;
	}
}
