/*
 * Creates the search cache table ysgd_search_table, with a text primary key and id, content and
 * time columns all stored as TEXT, and drops and recreates it when the database version number
 * rises.
 */
package com.easemob.education.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//搜索缓存表设计
public class SearchOpenHelp extends SQLiteOpenHelper {


    public SearchOpenHelp(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ysgd_search_table(" +
                "_id TEXT PRIMARY KEY," +
                "_search_id TEXT," +
                "_search_content TEXT," +
                "_search_time TEXT);");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every cached search row rather than migrating it, so old history is
        // lost on any version bump.
        db.execSQL("DROP TABLE IF EXISTS ysgd_search_table");
        onCreate(db);
    }
}
