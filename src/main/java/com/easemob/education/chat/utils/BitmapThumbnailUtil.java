/*
 * Makes a small JPEG copy of an image file. The source dimensions are read first without loading
 * pixels, a subsampling factor brings the decoded height near 120 pixels, and the result is
 * written at quality 100 to the target path. decodeWithFixDimension closes the stream opened here.
 */
package com.easemob.education.chat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapThumbnailUtil {

    public static boolean createNewBitmapAndCompressByFile(String frompath, String topath) {
        FileInputStream fisFull = null;

        File originalSubImageFile = new File(frompath);

        BitmapFactory.Options optionsSub = new BitmapFactory.Options();
        // A bounds-only decode fills outHeight without allocating pixels, and the sample size is
        // computed from that height.
        optionsSub.inJustDecodeBounds = true;
        optionsSub.inDither = false;
        BitmapFactory.decodeFile(frompath, optionsSub);

        //创建 new 小图，  保存到指定的目录，然后压缩
        try {
            fisFull = new FileInputStream(originalSubImageFile);
            return decodeWithFixDimension(fisFull, topath, optionsSub, true);
        } catch (FileNotFoundException e) {
        }
        // Reached only when the source file cannot be opened.
        return false;
    }

    // 根据固定的高度来进行压缩
    private static boolean decodeWithFixDimension(InputStream is, String toPath, BitmapFactory.Options options, boolean hd) {
        try {
            int toHeight = 120;

            if (options.outHeight < toHeight) {
                options.inSampleSize = 1;
            } else {
                // The integer division happens before 0.5 is added, and the cast drops the
                // fraction, so the factor is outHeight / 120 rounded down. A 1000-pixel-high image
                // gives 8, which decodes to about 125 pixels high.
                options.inSampleSize = (int) (options.outHeight / toHeight + 0.5f);
            }

            // Must be turned off again, or the next decode would once more return only bounds.
            options.inJustDecodeBounds = false;

            try {
                Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                if (bitmap == null) { // 不是能解码的图片
                    return false;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                try {
                    File f = new File(toPath);
                    if (!f.exists()) {
                        f.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(f);
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            } catch (OutOfMemoryError e) {
                System.gc();
            }

        } finally {
            // The stream passed in is closed here on every path.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return true;
    }

    private static String creatNewPath(String frompath) {
        return null;
    }
}
