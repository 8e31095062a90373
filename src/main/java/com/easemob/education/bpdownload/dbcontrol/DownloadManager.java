/*
 * Stores and reads download records in one SQLite table, converting each row to an SQLDownLoadInfo
 * bean and back. A record is keyed by a user ID together with a task ID and grouped by course ID.
 * New data goes through saveDownLoadInfo, which updates the matching row or inserts one, while the
 * switch methods only flip the cache or delete flag of rows that already exist, so a record must
 * be saved before it can be switched. Removal comes in two forms: the switch-to-delete methods
 * keep the row and mark it, the delete methods remove it. Each method opens a writable database
 * from the shared helper, stores it in the db field and closes it before returning.
 */
package com.easemob.education.bpdownload.dbcontrol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.education.TApplication;
import com.easemob.education.bpdownload.dbcontrol.bean.SQLDownLoadInfo;

import java.util.ArrayList;
import java.util.List;

/** 
 * Description: 管理数据库的操作类
 */
public class DownloadManager {
    /**
     * Created once per manager; each method asks it for a fresh writable handle rather than
     * keeping one open.
     */
    private DownloadOpenHelper dbhelper;
    /**
     * Holds the handle opened by the most recent method call; each method overwrites it and closes
     * it again before it returns, so no handle stays open between calls.
     */
    private SQLiteDatabase db;

    //初始化数据库
    public DownloadManager(Context context) {
        // The helper receives its own database name constant and the version value reported by the
        // application object.
        dbhelper = new DownloadOpenHelper(context, DownloadOpenHelper.DATABASE_NAME, null, TApplication.getInstance().getVersion());
    }

    /**
     * Counts failed attempts of saveDownLoadInfo; it bounds the retry in the catch block and is
     * reset to 0 once the attempts end.
     */
    private int doSaveTimes = 0;
    /**
     * 保存下载信息到数据库
     *
     * @param sqlDownLoadInfo
     */
    public void saveDownLoadInfo(SQLDownLoadInfo sqlDownLoadInfo) {
        // Every bean field except the cache flag is written, so an update keeps the row's existing
        // cache state and an insert leaves that column to the table's default; the bean's delete
        // flag is written as given, so a save can change it.
        ContentValues values = new ContentValues();
        values.put(DownloadOpenHelper.USER_ID, sqlDownLoadInfo.getUserID());
        values.put(DownloadOpenHelper.TASK_ID, sqlDownLoadInfo.getTaskID());
        values.put(DownloadOpenHelper.COURSE_ID, sqlDownLoadInfo.getCourseID());
        values.put(DownloadOpenHelper.DOWNLOAD_SIZE, sqlDownLoadInfo.getDownloadSize());
        values.put(DownloadOpenHelper.DOWNLOAD_FILENAME, sqlDownLoadInfo.getFileName());
        values.put(DownloadOpenHelper.DOWNLOAD_FILEPATH, sqlDownLoadInfo.getFilePath());
        values.put(DownloadOpenHelper.DOWNLOAD_FILESIZE, sqlDownLoadInfo.getFileSize());
        values.put(DownloadOpenHelper.URL, sqlDownLoadInfo.getUrl());
        values.put(DownloadOpenHelper.TITLE, sqlDownLoadInfo.getTitle());
        values.put(DownloadOpenHelper.IS_DELETE, sqlDownLoadInfo.getIsDelete());

        Cursor cursor = null;
        try {
            db = dbhelper.getWritableDatabase();
            // Looks for an existing row with the same user and task pair to choose between update
            // and insert, which keeps that pair acting as the row's key.
            cursor = db.rawQuery("SELECT * from " + DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME + " WHERE "
                    + DownloadOpenHelper.USER_ID + " = ? AND "
                    + DownloadOpenHelper.TASK_ID + " = ? ",
                    new String[]{sqlDownLoadInfo.getUserID(),sqlDownLoadInfo.getTaskID()});
            // If any row matches, all matching rows get the same values; otherwise exactly one new
            // row is inserted.
            if (cursor.moveToNext()) {
                db.update(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, values, DownloadOpenHelper.USER_ID + " = ? AND "
                        + DownloadOpenHelper.TASK_ID + " = ? ",
                        new String[]{sqlDownLoadInfo.getUserID(),sqlDownLoadInfo.getTaskID()});
            } else {
                db.insert(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, null, values);
            }
            cursor.close();
            // On the success path the cursor and handle are closed here; the catch block closes
            // them when a step throws.
            db.close();
        } catch (Exception e){
            // The counter rises and the whole save is re-run while it stays below 5, so one call
            // makes at most five attempts. Example: failures one to four raise the count to 4 with
            // a retry each time; a fifth failure raises it to 5, stops retrying and resets it to
            // 0, and the record stays unsaved.
            doSaveTimes ++;
            if (doSaveTimes < 5){
                saveDownLoadInfo(sqlDownLoadInfo);
            } else {
                doSaveTimes = 0;
            }

            // The cursor is still null when the exception was thrown before the query returned,
            // hence the check.
            if (cursor != null){
                cursor.close();
            }
            if (db !=null){
                db.close();
            }
        }
        // Reached after success and after the catch alike, so the next call starts counting from
        // zero.
        doSaveTimes = 0;
    }

    /**
     * 改变任务到缓存列表
     *
     * @param userID
     * @param taskID
     */
    public void switchDownloadTaskToCache(String userID ,String taskID){
        // The lookup decides whether a row exists; a missing user and task pair leaves the table
        // unchanged. The lookup opens and closes its own handle before this method opens another.
        SQLDownLoadInfo sqlDownLoadInfo = getDownLoadInfoByID(userID,taskID);
        if (sqlDownLoadInfo == null){
            return;
        }

        db = dbhelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the cache column changes; the WHERE uses the IDs read back from the stored row,
        // which equal the arguments because the lookup matched on them.
        values.put(DownloadOpenHelper.IS_CACHE, DownloadOpenHelper.IS_CACHE_TRUE);
        db.update(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, values, DownloadOpenHelper.USER_ID + " = ? AND "
                        + DownloadOpenHelper.TASK_ID + " = ? ",
                new String[]{sqlDownLoadInfo.getUserID(),sqlDownLoadInfo.getTaskID()});
        db.close();
    }

    /**
     * Marks every row of one course for the user as cached. The list lookup returns an empty list
     * rather than null when nothing matches, so then the loop runs zero times. There is one update
     * per row, each keyed by user and task, all on a single handle closed after the loop.
     */
    public void switchDownloadTaskAllToCache(String userID,String courseID){
        List<SQLDownLoadInfo> sqlDownLoadInfos = getDownLoadInfoByIDByCourse(userID,courseID);
        if (sqlDownLoadInfos == null){
            return;
        }
        db = dbhelper.getWritableDatabase();
        for (int i = 0; i < sqlDownLoadInfos.size(); i ++){
            SQLDownLoadInfo sqlDownLoadInfo = sqlDownLoadInfos.get(i);
            ContentValues values = new ContentValues();
            values.put(DownloadOpenHelper.IS_CACHE, DownloadOpenHelper.IS_CACHE_TRUE);
            db.update(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, values, DownloadOpenHelper.USER_ID + " = ? AND "
                            + DownloadOpenHelper.TASK_ID + " = ? ",
                    new String[]{sqlDownLoadInfo.getUserID(),sqlDownLoadInfo.getTaskID()});
        }
        db.close();
    }

    /**
     * 改变任务到删除状态
     *
     * @param userID
     * @param taskID
     */
    public void switchDownloadTaskToDelete(String userID ,String taskID){
        // Soft delete: the row stays in the table with its delete flag set, and
        // getDownLoadInfoByIDByCourseReally and getDownloadCacheNumber then skip it, while
        // deleteDownLoadInfo removes the row instead. Nothing happens when the pair has no row.
        SQLDownLoadInfo sqlDownLoadInfo = getDownLoadInfoByID(userID,taskID);
        if (sqlDownLoadInfo == null){
            return;
        }
        db = dbhelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DownloadOpenHelper.IS_DELETE, DownloadOpenHelper.DELETE_TURE);
        db.update(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, values, DownloadOpenHelper.USER_ID + " = ? AND "
                        + DownloadOpenHelper.TASK_ID + " = ? ",
                new String[]{sqlDownLoadInfo.getUserID(),sqlDownLoadInfo.getTaskID()});
        db.close();
    }

    /**
     * Course-wide soft delete, built like switchDownloadTaskAllToCache but setting the delete
     * flag; a course with no rows leaves the table unchanged.
     */
    public void switchDownloadTaskAllToDelete(String userID, String courseID){
        List<SQLDownLoadInfo> sqlDownLoadInfos = getDownLoadInfoByIDByCourse(userID,courseID);
        if (sqlDownLoadInfos == null){
            return;
        }
        db = dbhelper.getWritableDatabase();
        for (int i = 0; i < sqlDownLoadInfos.size(); i ++){
            SQLDownLoadInfo sqlDownLoadInfo = sqlDownLoadInfos.get(i);
            ContentValues values = new ContentValues();
            values.put(DownloadOpenHelper.IS_DELETE, DownloadOpenHelper.DELETE_TURE);
            db.update(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, values, DownloadOpenHelper.USER_ID + " = ? AND "
                            + DownloadOpenHelper.TASK_ID + " = ? ",
                    new String[]{sqlDownLoadInfo.getUserID(),sqlDownLoadInfo.getTaskID()});
        }
        db.close();
    }

    /**
     * Counts rows of the user's course that are both flagged cached and not flagged deleted,
     * checking the flags in Java rather than in the SQL.
     */
    public int getDownloadCacheNumber(String userID,String courseID){
        db = dbhelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * from " + DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME + " WHERE "
                        + DownloadOpenHelper.USER_ID + " = ? AND "
                        + DownloadOpenHelper.COURSE_ID + " = ? ",
                new String[]{userID,courseID});
        int number = 0;
        while (cursor.moveToNext()) {
            String isCache = cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_CACHE));
            String isDelete = cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_DELETE));
            // TextUtils.equals treats two nulls as equal and a null against a non-null as unequal,
            // so a row whose flag column is null is not counted. The delete variable is true when
            // the row is not deleted. Example: rows (cached, not deleted), (cached, deleted) and
            // (not cached, not deleted) give a count of 1.
            boolean cache = TextUtils.equals(DownloadOpenHelper.IS_CACHE_TRUE,isCache);
            boolean delete = TextUtils.equals(DownloadOpenHelper.DELETE_FALSE,isDelete);
            if (cache && delete){
                number ++;
            }
        }
        cursor.close();
        db.close();
        return number;
    }

    /**
     * Returns the record for one user and task pair, or null when none exists; the single-task
     * switch methods rely on that null to skip absent tasks.
     */
    public SQLDownLoadInfo getDownLoadInfoByID(String userID,String taskID){
        List<SQLDownLoadInfo> sqlDownLoadInfos = new ArrayList<SQLDownLoadInfo>();
        db = dbhelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * from " + DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME + " WHERE "
                        + DownloadOpenHelper.USER_ID + " = ? AND "
                        + DownloadOpenHelper.TASK_ID + " = ? ",
                new String[]{userID,taskID});
        // Every matching row is read into the list, but only the one the query yields first is
        // returned; with no ORDER BY that order is left to SQLite.
        while (cursor.moveToNext()) {
            SQLDownLoadInfo sqlDownLoadInfo = new SQLDownLoadInfo();
            sqlDownLoadInfo.setDownloadSize(cursor.getLong(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_SIZE)));
            sqlDownLoadInfo.setFileName(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILENAME)));
            sqlDownLoadInfo.setFilePath(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILEPATH)));
            sqlDownLoadInfo.setFileSize(cursor.getLong(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILESIZE)));
            sqlDownLoadInfo.setUrl(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.URL)));
            sqlDownLoadInfo.setTaskID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.TASK_ID)));
            sqlDownLoadInfo.setCourseID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.COURSE_ID)));
            sqlDownLoadInfo.setUserID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.USER_ID)));
            sqlDownLoadInfo.setTitle(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.TITLE)));
            sqlDownLoadInfo.setIsCache(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_CACHE)));
            sqlDownLoadInfo.setIsDelete(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_DELETE)));
            sqlDownLoadInfos.add(sqlDownLoadInfo);
        }
        cursor.close();
        db.close();

        if (sqlDownLoadInfos.size() > 0){
            return sqlDownLoadInfos.get(0);
        }
        return null;
    }

    /**
     * Returns every record of the user's course, soft-deleted ones included; the list is never
     * null and is empty when nothing matches.
     */
    public List<SQLDownLoadInfo> getDownLoadInfoByIDByCourse(String userID,String courseID){
        List<SQLDownLoadInfo> sqlDownLoadInfos = new ArrayList<SQLDownLoadInfo>();
        db = dbhelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * from " + DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME + " WHERE "
                        + DownloadOpenHelper.USER_ID + " = ? AND "
                        + DownloadOpenHelper.COURSE_ID + " = ? ",
                new String[]{userID,courseID});
        while (cursor.moveToNext()) {
            SQLDownLoadInfo sqlDownLoadInfo = new SQLDownLoadInfo();
            sqlDownLoadInfo.setDownloadSize(cursor.getLong(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_SIZE)));
            sqlDownLoadInfo.setFileName(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILENAME)));
            sqlDownLoadInfo.setFilePath(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILEPATH)));
            sqlDownLoadInfo.setFileSize(cursor.getLong(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILESIZE)));
            sqlDownLoadInfo.setUrl(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.URL)));
            sqlDownLoadInfo.setTaskID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.TASK_ID)));
            sqlDownLoadInfo.setCourseID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.COURSE_ID)));
            sqlDownLoadInfo.setUserID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.USER_ID)));
            sqlDownLoadInfo.setTitle(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.TITLE)));
            sqlDownLoadInfo.setIsCache(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_CACHE)));
            sqlDownLoadInfo.setIsDelete(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_DELETE)));
            sqlDownLoadInfos.add(sqlDownLoadInfo);
        }
        cursor.close();
        db.close();
        return sqlDownLoadInfos;
    }

    /**
     * Same rows as getDownLoadInfoByIDByCourse minus those whose delete flag differs from the
     * not-deleted value.
     */
    public List<SQLDownLoadInfo> getDownLoadInfoByIDByCourseReally(String userID,String courseID){
        List<SQLDownLoadInfo> sqlDownLoadInfos = getDownLoadInfoByIDByCourse(userID,courseID);

        //剔除掉已删除的数据
        List<SQLDownLoadInfo> infos = new ArrayList<SQLDownLoadInfo>();
        for (int i = 0; i < sqlDownLoadInfos.size(); i ++){
            // A null delete flag does not equal the not-deleted value, so such rows are dropped as
            // if deleted.
            if (TextUtils.equals(DownloadOpenHelper.DELETE_FALSE,sqlDownLoadInfos.get(i).getIsDelete()))
                infos.add(sqlDownLoadInfos.get(i));
        }
        return infos;
    }

    /**
     * 获取所有的下载信息
     *
     * @return
     */
    public ArrayList<SQLDownLoadInfo> getAllDownLoadInfo() {
        ArrayList<SQLDownLoadInfo> sqlDownLoadInfos = new ArrayList<SQLDownLoadInfo>();
        db = dbhelper.getWritableDatabase();
        // Reads the whole table across all users, with no filter on the cache or delete flags.
        Cursor cursor = db.rawQuery("SELECT * from " + DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, null);
        while (cursor.moveToNext()) {
            SQLDownLoadInfo sqlDownLoadInfo = new SQLDownLoadInfo();
            sqlDownLoadInfo.setDownloadSize(cursor.getLong(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_SIZE)));
            sqlDownLoadInfo.setFileName(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILENAME)));
            sqlDownLoadInfo.setFilePath(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILEPATH)));
            sqlDownLoadInfo.setFileSize(cursor.getLong(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILESIZE)));
            sqlDownLoadInfo.setUrl(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.URL)));
            sqlDownLoadInfo.setTaskID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.TASK_ID)));
            sqlDownLoadInfo.setCourseID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.COURSE_ID)));
            sqlDownLoadInfo.setUserID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.USER_ID)));
            sqlDownLoadInfo.setTitle(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.TITLE)));
            sqlDownLoadInfo.setIsCache(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_CACHE)));
            sqlDownLoadInfo.setIsDelete(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_DELETE)));
            sqlDownLoadInfos.add(sqlDownLoadInfo);
        }
        cursor.close();
        db.close();
        return sqlDownLoadInfos;
    }

    /**
     * 获取某用户的下载信息
     *
     * @param userID
     * @return
     */
    public ArrayList<SQLDownLoadInfo> getUserDownLoadInfo(String userID) {
        ArrayList<SQLDownLoadInfo> sqlDownLoadInfos = new ArrayList<SQLDownLoadInfo>();
        db = dbhelper.getWritableDatabase();
        // String.valueOf on a null user ID yields the text "null", so the query then matches only
        // rows stored with that literal text instead of throwing.
        Cursor cursor = db.rawQuery("SELECT * from " + DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME + " WHERE " + DownloadOpenHelper.USER_ID + " = ?", new String[]{String.valueOf(userID)});
        while (cursor.moveToNext()) {
            SQLDownLoadInfo sqlDownLoadInfo = new SQLDownLoadInfo();
            sqlDownLoadInfo.setDownloadSize(cursor.getLong(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_SIZE)));
            sqlDownLoadInfo.setFileName(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILENAME)));
            sqlDownLoadInfo.setFilePath(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILEPATH)));
            sqlDownLoadInfo.setFileSize(cursor.getLong(cursor.getColumnIndex(DownloadOpenHelper.DOWNLOAD_FILESIZE)));
            sqlDownLoadInfo.setUrl(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.URL)));
            sqlDownLoadInfo.setTaskID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.TASK_ID)));
            sqlDownLoadInfo.setCourseID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.COURSE_ID)));
            sqlDownLoadInfo.setUserID(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.USER_ID)));
            sqlDownLoadInfo.setTitle(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.TITLE)));
            sqlDownLoadInfo.setIsCache(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_CACHE)));
            sqlDownLoadInfo.setIsDelete(cursor.getString(cursor.getColumnIndex(DownloadOpenHelper.IS_DELETE)));
            sqlDownLoadInfos.add(sqlDownLoadInfo);
        }
        cursor.close();
        db.close();
        return sqlDownLoadInfos;
    }

    /**
     * 更新下载信息
     *
     * @param userID
     * @param taskID
     * @param url
     * @param fileSize
     */
    public void updateDownLoadInfo(String userID, String taskID, String url, String fileSize) {
        // Changes only the URL and file size of the matching row and leaves progress and flags as
        // they are; with no matching row nothing is written.
        db = dbhelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DownloadOpenHelper.URL, url);
        values.put(DownloadOpenHelper.DOWNLOAD_FILESIZE, fileSize);
        db.update(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, values, DownloadOpenHelper.USER_ID + " = ? AND " + DownloadOpenHelper.TASK_ID + " = ? ", new String[]{userID, taskID});
        db.close();
    }

    /**
     * 删除下载信息
     *
     * @param userID
     * @param taskID
     */
    public void deleteDownLoadInfo(String userID, String taskID) {
        db = dbhelper.getWritableDatabase();
        // Hard delete of one user and task pair; unlike switchDownloadTaskToDelete, the record is
        // gone afterwards and getDownLoadInfoByID returns null for it.
        db.delete(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, DownloadOpenHelper.USER_ID + " = ? AND " + DownloadOpenHelper.TASK_ID + " = ? ", new String[]{userID, taskID});
        db.close();
    }

    public void deleteDownLoadInfoForCousrse(String userID,String courseID){
        db = dbhelper.getWritableDatabase();
        // Removes every row of the user's course, whatever its cache or delete flag.
        db.delete(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, DownloadOpenHelper.USER_ID + " = ? AND " + DownloadOpenHelper.COURSE_ID + " = ? ", new String[]{userID, courseID});
        db.close();
    }

    /**
     * 删除某用户的所有下载信息
     *
     * @param userID
     */
    public void deleteUserDownLoadInfo(String userID) {
        db = dbhelper.getWritableDatabase();
        // Removes all of the user's rows across every course.
        db.delete(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, DownloadOpenHelper.USER_ID + " = ? ", new String[]{userID});
        db.close();
    }

    /**
     * 删除所有的下载信息
     */
    public void deleteAllDownLoadInfo() {
        db = dbhelper.getWritableDatabase();
        // A null WHERE clause makes SQLiteDatabase.delete remove every row of the table, for all
        // users.
        db.delete(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, null, null);
        db.close();
    }

}
