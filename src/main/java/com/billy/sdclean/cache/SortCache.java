/*
 * Saves a display order and a hidden flag for each item type in sort_cache. A row is looked up by
 * its type value. insert adds a row, findByType and queryAll read rows back as ItemSortState
 * objects through fromCursor, and update rewrites sort and is_hide for a type and then reads the
 * row again.
 */
package com.billy.sdclean.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.AppGlobals;
import app.util.LogUtil;

import com.billy.sdclean.entity.ItemSortState;

import java.util.ArrayList;
import java.util.List;

public class SortCache {

    private final String tag = "SortCache";

    private DbHelper dbHelper;

    public SortCache() {
        this.dbHelper = DbHelper.getInstance(AppGlobals.getContext());

    }

    /**
     * The cursor must already be on a row, because there is no null check here. Any positive
     * is_hide counts as hidden, and the other column becomes the label.
     */
    private ItemSortState fromCursor(Cursor cur) {
        long id = cur.getLong(cur.getColumnIndex("_id"));
        int type = cur.getInt(cur.getColumnIndex("type"));
        int sort = cur.getInt(cur.getColumnIndex("sort"));
        int is_hide = cur.getInt(cur.getColumnIndex("is_hide"));
        String title = cur.getString(cur.getColumnIndex("other"));
        ItemSortState state = new ItemSortState();
        state.id = id;
        state.type = type;
        state.sort = sort;
        state.label = title;
        state.hidden = is_hide > 0;
        return state;
    }

    /**
     * Writes only type, sort and is_hide. The label is not stored, so rows read back later have a
     * null label. Returns 0 for a null state.
     */
    public int insert(ItemSortState state)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(db == null || state == null)
            return 0;

        ContentValues cv = new ContentValues();
        cv.put("type", state.type);
        cv.put("sort", state.sort);
        cv.put("is_hide", state.hidden? 1 : 0);
        try {
            db.insert("sort_cache", null, cv);
            return 1;
        }catch (Exception e)
        {
            LogUtil.logError(tag,"",e);
        }
        return 0;
    }

    /**
     * Returns the first row with this type, or null if there is none. There is no catch, so query
     * errors reach the caller.
     */
    public ItemSortState findByType(final int type)
    {
        ItemSortState state = null;
        Cursor cur = null;
        String[] args = new String[] { type+""};
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        cur = db.rawQuery("select * from sort_cache where type=?;",
                args);
        if (cur != null && cur.moveToNext())
        {
            state = fromCursor(cur);
        }
        if (cur != null)
            cur.close();
        return state;
    }

    /**
     * 查询所有记录列表
     *
     */
    public List<ItemSortState> queryAll() {
        List<ItemSortState> dataList = new ArrayList<ItemSortState>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns every row in whatever order SQLite yields, with no limit.
        Cursor cur = db.rawQuery("select * from sort_cache;",null);
        if(cur != null)
        {
            while (cur.moveToNext())
            {
                ItemSortState state = fromCursor(cur);
                dataList.add(state);
            }
            cur.close();
        }
        return dataList;
    }

    public ItemSortState update(ItemSortState state)
    {
        ItemSortState result = null;
        // The values follow the placeholder order sort, is_hide, type, and hidden is written as
        // the string "1" or "0".
        String[] args = new String[] { state.sort+"", state.hidden?1+"":0+"", state.type+""};
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("update sort_cache set sort=?,is_hide=? where type=?;",args);
            // Re-reads the stored row. If no row has this type, the update changes nothing and
            // null is returned; for example, updating type 3 before inserting it gives null.
            result = findByType(state.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
