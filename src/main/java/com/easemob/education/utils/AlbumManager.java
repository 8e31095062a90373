/*
 * Lists the device's external image media as AlbumBean objects, keeping only rows whose file still
 * exists on disk. A single unfiltered MediaStore query supplies path, id, date added, longitude,
 * latitude, size and display name. Rows are copied in cursor order, and the finished list is
 * reversed before it is returned.
 */
package com.easemob.education.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.easemob.education.TApplication;
import com.easemob.education.model.bean.AlbumBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumManager {

    /**
     * Runs on the calling thread. It returns an empty list when the cursor is null or has no rows.
     */
    public static List<AlbumBean> getLocalAlbum(Context context) {
        String[] projectionPhotos = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME};
        Uri Images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selectionByGallery = null;
        String[] selectionArgsByGallery = null;
        // A null selection and null sort order mean every image row comes back in the provider's
        // default order.
        Cursor photoCursor = context.getContentResolver()
                .query(Images, projectionPhotos, selectionByGallery,
                        selectionArgsByGallery, null);
        // This line and the one after the loop print wall-clock milliseconds, so the query's
        // duration can be read from the log.
        System.out.println("开始查询本地图片:" + System.currentTimeMillis());
        List<AlbumBean> listMineItem = new ArrayList<>();
        try {
            if (photoCursor != null) {
                // If the cursor has no first row, the loop is skipped and the list stays empty.
                if (photoCursor.moveToFirst()) {
                    int index_path = photoCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    int index_id = photoCursor
                            .getColumnIndex(MediaStore.Images.Media._ID);

                    int index_time = photoCursor
                            .getColumnIndex(MediaStore.Images.Media.DATE_ADDED);

                    int index_longitude = photoCursor
                            .getColumnIndex(MediaStore.Images.Media.LONGITUDE);
                    int index_latitude = photoCursor
                            .getColumnIndex(MediaStore.Images.Media.LATITUDE);

                    int index_pictureSize = photoCursor
                            .getColumnIndex(MediaStore.Images.Media.SIZE);

                    int index_picName = photoCursor
                            .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    do {
                        String path = photoCursor.getString(index_path);
                        File file = new File(path);
                        // Inside the do-while, continue jumps to moveToNext, so a row whose file
                        // is missing is skipped without ending the scan.
                        if (!file.exists()) {
                            continue;
                        }
                        AlbumBean item = new AlbumBean();
                        item.setAlbum_path(photoCursor.getString(index_path));
                        // The thumbnail path field receives the row's _ID value, not a file path.
                        item.setAlbum_thumbnail_path(photoCursor.getString(index_id));
                        // DATE_ADDED is stored in seconds since the epoch, not milliseconds.
                        item.setAlbum_time(photoCursor.getLong(index_time));
                        item.setAlbum_longitude(photoCursor.getDouble(index_longitude));
                        item.setAlbum_latitude(photoCursor.getDouble(index_latitude));
                        item.setAlbum_size(photoCursor.getLong(index_pictureSize));
                        item.setAlbum_name(photoCursor.getString(index_picName));
                        listMineItem.add(item);
                    } while (photoCursor.moveToNext());

                }
            }
        } catch (Exception e) {
            // Items added before the failure are kept and still returned. The toast uses the
            // application instance, not the caller's context.
            e.printStackTrace();
            Toast.makeText(TApplication.getInstance(), "查询本地相册失败。", Toast.LENGTH_SHORT).show();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (photoCursor != null) {
                photoCursor.close();
                photoCursor = null;
            }
        }
        System.out.println("本地图片查询结束" + System.currentTimeMillis());
        Collections.reverse(listMineItem);
        return listMineItem;
    }
}
