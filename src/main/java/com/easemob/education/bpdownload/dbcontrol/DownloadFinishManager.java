/*
 * Records and counts finished downloads in SQLite, keyed by a user ID and a course ID. Each method
 * opens the database through DownloadOpenHelper and closes it before returning.
 */
package com.easemob.education.bpdownload.dbcontrol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.education.TApplication;

/**
 * Description: 已下载完成的视频记录，每下载完成一个视频记一条（用户ID，课程ID）
 */
public class DownloadFinishManager {
    private DownloadOpenHelper dbhelper;

    public DownloadFinishManager(Context context) {
        // The database version comes from TApplication, so the helper's upgrade path runs whenever
        // that value changes.
        dbhelper = new DownloadOpenHelper(context, DownloadOpenHelper.DATABASE_NAME, null, TApplication.getInstance().getVersion());
    }

    public void saveDownLoadFinish(String userID, String courseID) {
        ContentValues values = new ContentValues();
        values.put(DownloadOpenHelper.DOWNLOAD_FINISH_USERID, userID);
        values.put(DownloadOpenHelper.DOWNLOAD_FINISH_COURSEID, courseID);
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        // Nothing prevents duplicates: saving the same user and course twice stores two rows.
        db.insert(DownloadOpenHelper.DOWNLOADFINISH_TABLE_NAME, null, values);
        db.close();
    }

    public int getDownLoadFinishCount(String userID, String courseID) {
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        // The IDs are bound as query arguments rather than joined into the SQL text.
        Cursor cursor = db.rawQuery("SELECT * from " + DownloadOpenHelper.DOWNLOADFINISH_TABLE_NAME + " WHERE "
                        + DownloadOpenHelper.DOWNLOAD_FINISH_USERID + " = ? AND "
                        + DownloadOpenHelper.DOWNLOAD_FINISH_COURSEID + " = ? ",
                new String[]{userID, courseID});
        // This counts every matching row, so after two saves of the same pair it returns 2, and 0
        // when none match.
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }
}
