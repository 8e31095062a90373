/*
 * Glide bitmap transformation that scales an image to fill the requested size while keeping its
 * aspect ratio, then center-crops it. The output bitmap is taken from Glide's pool.
 */
package com.easemob.education.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 变换：按目标宽高等比缩放后居中裁剪
 */
public class CropTransformation extends BitmapTransformation {

    public CropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Some bitmaps report a null config, so they fall back to ARGB_8888 for the pooled target.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        return TransformationUtils.centerCrop(pool.get(outWidth, outHeight, config), toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        // Glide uses this ID in its cache key. It is constant because the transformation has no
        // parameters.
        return "CropTransformation()";
    }
}
