/*
 * Supplies images for Html.fromHtml text. getDrawable returns an empty placeholder drawable at
 * once and starts an asynchronous Glide bitmap load. When the bitmap arrives, it is scaled against
 * the screen size captured at construction and stored in the placeholder with matching bounds. The
 * TextView is then redrawn and given its text again so the image appears. Relative sources are
 * joined to a prefix passed to the constructor, and a flag chooses between shrinking oversized
 * images and stretching narrow ones.
 */
package com.easemob.education.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 用 Glide 异步加载图片，加载完成后放入 URLDrawable 并刷新 TextView
 */

public class URLImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView tv;
    String heardHttp = "";
    /**
     * Screen width and height in pixels, read once in each constructor; actX is the scaling
     * target, while actY only takes part in the oversize check.
     */
    private int actX;
    private int actY;
    /**
     * When true, images larger than the screen are shrunk to screen width; when false, images
     * narrower than the screen are enlarged to it.
     */
    private Boolean flag = true; // 默认 是个如果图片宽度 小于 屏幕 就 不进行放大

    /**
     * Placeholder returned before loading finishes; draw paints nothing until the load callback
     * assigns bitmap.
     */
    public class URLDrawable extends BitmapDrawable {

        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    public URLImageGetter(Context c, TextView t) {
        this.context = c;
        this.tv = t;

        //获取屏幕宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取手机尺寸
        actX = dm.widthPixels;
        actY = dm.heightPixels;

    }

    public URLImageGetter(Context c, TextView t, String s) {
        this.context = c;
        this.tv = t;

        //获取屏幕宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取手机尺寸
        actX = dm.widthPixels;
        actY = dm.heightPixels;

        heardHttp = s;
    }

    public URLImageGetter(Context c, TextView t, String s, Boolean flag) {
        this.context = c;
        this.tv = t;

        //获取屏幕宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取手机尺寸
        actX = dm.widthPixels;
        actY = dm.heightPixels;
        heardHttp = s;
        this.flag = flag;
    }

    @Override
    public Drawable getDrawable(String source) {
        String url = source;
        // A source without "http" is treated as relative and prefixed with heardHttp.
        if (!source.contains("http")) {
            url = heardHttp + source;
        }
        final URLDrawable mDrawable = new URLDrawable();

        // Glide.with rejects a destroyed Activity, so the empty placeholder is returned without
        // starting a load.
        if ((context instanceof Activity) && ((Activity) context).isDestroyed()) {
            return mDrawable;
        }
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int bmpWidth = resource.getWidth();
                int bmpHeight = resource.getHeight();
                if (flag) {
                    if (bmpWidth > actX || bmpHeight > actY) {
                        Matrix matrix = new Matrix();
                        // Both axes use min(1, actX / bmpWidth): a 2160 px wide bitmap on a 1080
                        // px screen scales by 0.5, while a bitmap that exceeds only the screen
                        // height keeps a factor of 1.
                        matrix.postScale(Math.min(1f, (float) ((actX * 1.0) / bmpWidth)), Math.min(1f, (float) ((actX * 1.0) / bmpWidth)));
                        resource = Bitmap.createBitmap(resource, 0, 0, bmpWidth, bmpHeight, matrix, true);
                    }
                } else {
                    if (bmpWidth < actX) {
                        Matrix matrix = new Matrix();
                        // Stretches to screen width and keeps the aspect ratio; for example, a 540
                        // px wide image on a 1080 px screen scales by 2 on both axes.
                        matrix.postScale(((float) ((actX * 1.0) / bmpWidth)), ((float) ((actX * 1.0) / bmpWidth)));
                        resource = Bitmap.createBitmap(resource, 0, 0, bmpWidth, bmpHeight, matrix, true);
                    }
                }

                mDrawable.bitmap = resource;
                // Bounds must match the final bitmap so the text layout reserves the right space
                // for it.
                mDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                tv.invalidate();
                // Setting the same text again makes the TextView lay out once more and pick up the
                // placeholder's new bounds.
                tv.setText(tv.getText());
            }

            @Override
            public Request getRequest() {
                return null;
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void setRequest(Request request) {
            }
        });

        return mDrawable;
    }
}
