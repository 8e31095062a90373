/*
 * Creates folders and writes JPEG images under the app folder from Constants, building each path
 * by joining strings onto PATH_SDCARD.
 */
package com.easemob.education.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 在应用目录下创建文件夹（可多级，如 "a/b"）
     */
    public static void creatFile(String dirName) {
        File dir = new File(Constants.PATH_SDCARD + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 把图片保存为应用目录下的 name.jpg
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        // The folder must exist before the stream opens, or the file cannot be created; an
        // existing file with the same name is overwritten.
        new File(Constants.PATH_SDCARD).mkdirs();
        try (FileOutputStream out = new FileOutputStream(Constants.PATH_SDCARD + name + ".jpg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
