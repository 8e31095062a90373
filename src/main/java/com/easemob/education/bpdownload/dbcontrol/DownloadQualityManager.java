/*
 * Stores and reads a user's chosen video quality in the quality table of the download database.
 * Each public call opens the database through the helper and closes it before returning.
 */
package com.easemob.education.bpdownload.dbcontrol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.education.TApplication;

/**
 * Description: 管理数据库的操作类
 */
public class DownloadQualityManager {
    private DownloadOpenHelper dbhelper;
    private SQLiteDatabase db;

    //初始化数据库
    public DownloadQualityManager(Context context) {
        // The schema version comes from the application, so when that version rises, the helper
        // drops and recreates every table.
        dbhelper = new DownloadOpenHelper(context, DownloadOpenHelper.DATABASE_NAME, null, TApplication.getInstance().getVersion());
    }

    private int doSaveTimes = 0;
    /**
     * 保存用户视频质量到数据库
     *
     * @param userID
     */
    public void saveUserVideoQuality(String userID, String qualityType) {
        ContentValues values = new ContentValues();
        values.put(DownloadOpenHelper.VIDEO_QUALITY_USERID, userID);
        values.put(DownloadOpenHelper.VIDEO_QUALITY, qualityType);

        try {
            db = dbhelper.getWritableDatabase();
            // Every call inserts a new row instead of updating the existing one, so one user can
            // build up several quality rows.
            db.insert(DownloadOpenHelper.VIDEO_QUALITY_TABLE_NAME, null, values);
            db.close();
        } catch (Exception e){
            doSaveTimes ++;
            if (doSaveTimes >= 5){
                doSaveTimes = 0;
            }

            if (db !=null){
                db.close();
            }
        }
        doSaveTimes = 0;
    }

    // 获取用户选择的视频清晰度
    public String getUserVideoQuality(String userID){
        db = dbhelper.getWritableDatabase();
        Cursor cursor = null;
        String qualityType = "FD";

        try {
            cursor = db.rawQuery("SELECT * from " + DownloadOpenHelper.VIDEO_QUALITY_TABLE_NAME + " WHERE "
                            + DownloadOpenHelper.VIDEO_QUALITY_USERID + " = ? ",
                    new String[]{userID});

            // If a user has several rows, the value from the last row the cursor returns is kept;
            // if the user has none, the default "FD" is returned.
            while (cursor.moveToNext()) {
                qualityType = cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.VIDEO_QUALITY));
            }
            cursor.close();
        } catch (Exception e){
            e.printStackTrace();
        }

        db.close();
        return qualityType;
    }
}
