/*
 * Keeps a small search-history table in a local SQLite database behind one shared instance.
 * getInstance builds the instance lazily, and its constructor opens the writable database once, so
 * every later call reuses that connection. insertSearch calls getAll and deletByContent so that a
 * repeated term is removed before it is added again. getAll returns at most the last five rows it
 * reads.
 */
package com.easemob.education.db.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.easemob.education.TApplication;
import com.easemob.education.db.SearchOpenHelp;
import com.easemob.education.db.bean.SearchEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchManager {
    private SQLiteDatabase db;
    private final static String TAG = "YSGDDBHelper";
    private static SearchManager dBsearchManager;

    private SearchManager(Context c) {
        SearchOpenHelp dbsearchHelper = new SearchOpenHelp(c, "ysgd_search_db", null, TApplication.getInstance().getVersion());
        // getWritableDatabase lets the helper create the schema, or upgrade it when the stored
        // version differs from the application's version.
        db = dbsearchHelper.getWritableDatabase();
    }

    /**
     * Synchronized so that two threads cannot both see null and build two instances; only the
     * first caller's context is ever used.
     */
    public synchronized static SearchManager getInstance(Context context) {
        if (dBsearchManager == null) {
            dBsearchManager = new SearchManager(context);
        }
        return dBsearchManager;
    }
    /**

     * 插入数据，已有相同内容的记录先删除

     */

    public void insertSearch(SearchEntity entity){
        // Null or empty terms are ignored, so blank searches never enter the history.
        if (entity.getSearch_content() == null || entity.getSearch_content().equals(""))
            return;
        // Example: with rows a, b, c, inserting b deletes b and appends it again, giving a, c, b,
        // so a repeated term moves to the end.
        List<SearchEntity> mSearchEntity=getAll();
        for(int i=0;i<mSearchEntity.size();i++){
            if(mSearchEntity.get(i).getSearch_content().equals(entity.getSearch_content())){
                deletByContent(mSearchEntity.get(i).getSearch_content());
            }
        }
        ContentValues insertSearchValues = new ContentValues();
        insertSearchValues.put("_search_content", entity.getSearch_content());
        insertSearchValues.put("_search_time", entity.getGetSearch_time());
        db.insert("ysgd_search_table", null, insertSearchValues);
    }


    /**

     * 获取缓存消息（最多最近5条）

     */

    public List<SearchEntity> getAll() {
        Log.d(TAG, "开始查询搜索缓存数据");
        List<SearchEntity> mSearch=new ArrayList<SearchEntity>();
        Cursor cursor = db.query("ysgd_search_table", null, null, null, null, null, null);	;
        // moveToFirst is false for an empty table, and the method then returns an empty list.
        if (cursor.moveToFirst()) {
            final int _search_content_index = cursor.getColumnIndex("_search_content");
            final int _search_time_index = cursor.getColumnIndex("_search_time");
            do {
                SearchEntity searchEntity=new SearchEntity(cursor.getString(_search_content_index),cursor.getString(_search_time_index));
                mSearch.add(searchEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.d(TAG, "开始查询搜索缓存数据:" + System.currentTimeMillis() );
        // Example: eight rows give subList(3, 8), the last five read; the result is a view backed
        // by mSearch.
        if (mSearch.size()>5) {
            return mSearch.subList(mSearch.size() - 5, mSearch.size());

        } else {
            return mSearch;
        }
    }

    /**

     * 根据内容删除搜索缓存
     *
     */

    public void deletByContent(String content){

        if(content==null){
            return;
        }
        // The content is bound as a query argument, and every row with equal text is removed.
        db.delete("ysgd_search_table", "_search_content = ?", new String[] { content });
    }


    /**

     * 删除所有缓存记录

     */

    public void deletAll(){
        Log.d(TAG, "开始删除搜索数据:");
        // A null where clause deletes every row in the table.
        db.delete("ysgd_search_table",  null, null);
        System.out.println("删除搜索数据结束:"+System.currentTimeMillis());
    }
}
