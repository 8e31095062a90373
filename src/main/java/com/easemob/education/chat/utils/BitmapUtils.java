/*
 * Loads an image file already shrunk by a power-of-two sample size, so a large picture is never
 * decoded at full size.
 */
package com.easemob.education.chat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * 按目标宽高（wh[0]、wh[1]，小于等于 0 为原图大小）缩小读取图片文件；hd 为 false 时用 RGB_565 省内存
     */
    public static Bitmap createNewBitmapAndCompressByFile(String path, int[] wh, boolean hd) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the bounds into options. A file that cannot be decoded leaves
        // them at zero or below and returns null.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // wh must hold at least two entries. The size doubles while half of the current step still
        // covers the target: 4000x3000 toward 1000x750 goes 1, 2, 4 and stops at 4, giving about
        // 1000x750.
        if (wh[0] > 0 && wh[1] > 0) {
            while (options.outWidth / (sampleSize * 2) >= wh[0] && options.outHeight / (sampleSize * 2) >= wh[1]) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = hd ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        }
    }
}
