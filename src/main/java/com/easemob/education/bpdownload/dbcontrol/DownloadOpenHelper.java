/*
 * Defines the SQLite schema for the download database, which has three tables: per-task download
 * records, pairs of users and finished courses, and each user's chosen video quality. The
 * column-name constants are public so other classes can build queries from them. Every data column
 * is created as VARCHAR, so sizes and flags are stored as text. Any version upgrade drops all
 * three tables and recreates them empty.
 */
package com.easemob.education.bpdownload.dbcontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 
 * Description: 管理SQL的操作
 */

public class DownloadOpenHelper extends SQLiteOpenHelper {

	/**
	 * Database file name that callers pass to the constructor; the helper does not set it itself.
	 */
	public static final String DATABASE_NAME = "filedownloader_db";

	// 下载任务信息相关参数
	public static final String DOWNLOADINFO_TABEL_NAME = "downloadinfo_table";
	public static final String DOWNLOAD_SIZE = "_downLoadSize"; 		//下载进度
	public static final String DOWNLOAD_FILENAME = "_fileName"; 	//文件名字
	public static final String DOWNLOAD_FILEPATH = "_filePath"; 	//文件下载路径
	public static final String DOWNLOAD_FILESIZE = "_fileSize"; 	//文件大小
	public static final String URL = "_url";							//文件下载地址
	public static final String TASK_ID = "_taskID";					//任务的ID
	public static final String COURSE_ID = "_courseID";                 //课程的ID
	public static final String USER_ID = "_userID";					//用户的id
	public static final String TITLE = "_title";						//标题
	public static final String IS_CACHE = "_downLoadIsCache";			//是否缓存
	public static final String IS_DELETE = "_downLoadIsDelete";			//是否删除
	/**
	 * None of these three constants is used as a column name in the tables created below.
	 */
	public static final String IS_CACHE_TRUE = "_downLoadCacheTrue";
	public static final String DELETE_TURE = "_deleteTrue";
	public static final String DELETE_FALSE = "_deleteFalse";

	// 已下载完成的课程参数
	public static final String DOWNLOAD_FINISH_USERID = "_userIDFinish"; //用户ID
	public static final String DOWNLOAD_FINISH_COURSEID = "_courseIDFinish"; //课程ID
	public static final String DOWNLOADFINISH_TABLE_NAME = "downloadinfofinish_table";

	// 视频质量选择相关参数
	public static final String VIDEO_QUALITY_USERID = "_userIDFinish"; //用户ID
	/**
	 * This table's user column reuses the name "_userIDFinish", the same as the finished-course
	 * user column; this does no harm because the two columns are in different tables.
	 */
	public static final String VIDEO_QUALITY = "_videoQuality"; //用户选择的视频清晰度
	public static final String VIDEO_QUALITY_TABLE_NAME = "videoQuality_table";

	public DownloadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
			// onUpgrade also calls this after dropping the tables, and IF NOT EXISTS stops it from
			// failing if a table is still present.
			db.execSQL("CREATE TABLE IF NOT EXISTS "+ DOWNLOADINFO_TABEL_NAME +" ("
					+ "id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
					+ USER_ID +" VARCHAR, "
					+ TASK_ID +" VARCHAR, "
					+ COURSE_ID +" VARCHAR, "
					+ URL +" VARCHAR, "
					+ DOWNLOAD_FILEPATH +" VARCHAR, "
					+ DOWNLOAD_FILENAME +" VARCHAR, "
					+ DOWNLOAD_FILESIZE +" VARCHAR, "
					+ TITLE +" VARCHAR, "
					+ IS_CACHE +" VARCHAR, "
					+ IS_DELETE +" VARCHAR, "
					+ DOWNLOAD_SIZE +" VARCHAR )");


			db.execSQL("CREATE TABLE IF NOT EXISTS "+ DOWNLOADFINISH_TABLE_NAME +" ("
					+ "id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
					+ DOWNLOAD_FINISH_USERID +" VARCHAR, "
					+ DOWNLOAD_FINISH_COURSEID +" VARCHAR )");

			db.execSQL("CREATE TABLE IF NOT EXISTS "+ VIDEO_QUALITY_TABLE_NAME +" ("
					+ "id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
					+ VIDEO_QUALITY_USERID +" VARCHAR, "
					+ VIDEO_QUALITY +" VARCHAR )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// All stored download, finished-course and quality rows are lost here, because nothing is
		// migrated between versions.
		db.execSQL("DROP TABLE IF EXISTS "+DOWNLOADINFO_TABEL_NAME);
		db.execSQL("DROP TABLE IF EXISTS "+DOWNLOADFINISH_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS "+VIDEO_QUALITY_TABLE_NAME);
		onCreate(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
}
