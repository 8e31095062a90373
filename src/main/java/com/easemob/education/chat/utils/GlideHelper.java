/*
 * Wraps Glide image requests for activities, support and platform fragments, and plain contexts,
 * each method building one load-and-display request into an ImageView. Callers get the shared
 * instance from peekInstance and then call a loader. Nothing is returned, since Glide fills the
 * view asynchronously. Most loaders check the host's lifecycle first, then chain a 500 ms
 * cross-fade, a placeholder, source-data disk caching and, where a size array is given, a resize
 * before into(). Every loader catches any Exception and discards it, so a failure while building
 * the request gives the caller no signal.
 */
package com.easemob.education.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.education.TApplication;

import java.io.File;

public class GlideHelper {
    /**
     * Lazily created single instance; the class keeps no other state, so the instance only serves
     * as a handle for calling the loaders.
     */
    private static GlideHelper mGlide;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GlideHelper peekInstance(){
        if(mGlide == null){
            mGlide = new GlideHelper();
        }
        return mGlide;
    }

    /**
     * Loads a local file resized to layout_wh[0] by layout_wh[1] pixels, so {300, 200} requests a
     * 300x200 decode instead of one sized from the view. An array shorter than two throws inside
     * the try, the exception is swallowed, and nothing loads.
     */
    public void getFileBitmap(final Activity activity, final File filePath, final int[] layout_wh, final ImageView view, final int errorimg) {
        try {
            // Glide rejects requests bound to a destroyed activity, so this check skips the load
            // instead; otherwise the request is tied to the activity's lifecycle.
            if (!activity.isDestroyed())
                Glide.with(activity).load(filePath).crossFade(500).placeholder(errorimg).
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(view);
        } catch (Exception e) {
            // The caught exception is dropped here, and the method returns normally whatever went
            // wrong.
            e.getMessage();
        }
    }

    /**
     * Same file load as the sized overload but without override, so Glide sizes the decode to the
     * ImageView.
     */
    public void getFileBitmap(final Activity activity, final File filePath, final ImageView image, final int errorimg) {
        try {
            if (!activity.isDestroyed())
                Glide.with(activity).load(filePath).crossFade(500).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Loads an Android resource ID rather than a file; errorimg is passed as the placeholder
     * drawable, and no separate error drawable is set.
     */
    public void getIdBitmap(final Activity activity, final int resid, final ImageView image, final int errorimg) {
        try {
            if (!activity.isDestroyed())
                Glide.with(activity).load(resid).crossFade(500).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Differs from getIdBitmap only by omitting crossFade, so the resource appears without the 500
     * ms fade.
     */
    public void getBitmap(final Activity activity, final int resid, final ImageView image, final int errorimg) {
        try {
            if (!activity.isDestroyed())
                Glide.with(activity).load(resid).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Loads the resource through asGif(), so Glide treats it as an animated GIF rather than a
     * still bitmap; no placeholder is set.
     */
    public void getGifBitmap(final Fragment fragment, final int gifRes, final ImageView imageView, final int errorimg) {
        try {
            // A fragment's getActivity() is null while it is detached, and Glide cannot bind a
            // request to it then, so the load is skipped.
            if (fragment.getActivity() != null)
                Glide.with(fragment).load(gifRes).asGif().into(imageView);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void getFileBitmap(final Activity activity, final String filePath, final ImageView image, final int errorimg) {
        try {
            if (!activity.isDestroyed())
                Glide.with(activity).load(filePath).crossFade(500).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Takes a plain Context, so there is no destroyed or detached check; Glide binds the request
     * to whatever that context is.
     */
    public void getFileBitmap(final Context context, final String filePath, final ImageView image, final int errorimg, boolean isRound) {
        try {
            // isRound adds a RoundedCornersTransformation built with 10 and 0; otherwise the chain
            // matches the unrounded string load.
            if (isRound)
                Glide.with(context).load(filePath).crossFade(500).bitmapTransform(new RoundedCornersTransformation(context, 10, 0)).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            else
                Glide.with(context).load(filePath).crossFade(500).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Rounded loads here pass 12 and 0 to RoundedCornersTransformation, while the Context
     * overloads pass 10 or 8, so changing one value leaves the others as they are.
     */
    public void getUrlBitmap(final Activity activity, final String path, final int[] layout_wh, final ImageView image, final int errorimg, boolean isRound) {
        try {
            if (!activity.isDestroyed()) {
                if (isRound)
                    Glide.with(activity).load(path).crossFade(500).bitmapTransform(new RoundedCornersTransformation(activity, 12, 0)).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
                else
                    Glide.with(activity).load(path).crossFade(500).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Keeps the same sizing, placeholder and lifecycle rule as the Activity getUrlBitmap, with
     * CropCircleTransformation taking the place of the rounded-corner choice.
     */
    public void getUrlBitmap2(final Activity activity, final String path, final int[] layout_wh, final ImageView image, final int errorimg, boolean isRound) {
        try {
            if (!activity.isDestroyed()) {
                // Always cropped to a circle; isRound is ignored
                Glide.with(activity).load(path).crossFade(500).bitmapTransform(new CropCircleTransformation(activity)).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Context version of the sized URL load; rounded images pass 8 and 0, and a null or short
     * layout_wh ends in the swallowed exception.
     */
    public void getUrlBitmap(final Context context, final String path, final int[] layout_wh, final ImageView image, final int errorimg, boolean isRound) {
        try {
            if (isRound)
                Glide.with(context).load(path).crossFade(500).bitmapTransform(new RoundedCornersTransformation(context, 8, 0)).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
            else
                Glide.with(context).load(path).crossFade(500).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Applies CropTransformation, not CropCircleTransformation, whatever the method name suggests.
     */
    public void getUrlCropCircleBitmap(final Activity activity, final String path, final int[] layout_wh, final ImageView image, final int errorimg) {
        try {
            if (!activity.isDestroyed()) {
                // A zero errorimg means no placeholder, so the chain skips placeholder() rather
                // than passing resource ID 0.
                if (errorimg == 0)
                    Glide.with(activity).load(path).crossFade(500).bitmapTransform(new CropTransformation(activity)).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
                else
                    Glide.with(activity).load(path).crossFade(500).bitmapTransform(new CropTransformation(activity)).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Sized URL load with neither a placeholder nor a transformation; only the cross-fade, source
     * disk caching and resize are applied.
     */
    public void getUrlBitmap(final Activity activity, final String path, final int[] layout_wh, final ImageView image) {
        try {
            if (!activity.isDestroyed())
                Glide.with(activity).load(path).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Platform Fragment counterpart of the sized file load; the request follows the fragment's
     * lifecycle rather than an activity's.
     */
    public void getFileBitmap(final android.app.Fragment fragment, final File filePath, final int[] layout_wh, final ImageView view, final int errorimg) {
        try {
            if (fragment.getActivity() != null)
                Glide.with(fragment).load(filePath).crossFade(500).placeholder(errorimg).
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(view);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The rounded transformation is built from TApplication.getInstance() rather than from the
     * fragment.
     */
    public void getUrlBitmap(final android.app.Fragment fragment, final String path, final int[] layout_wh, final ImageView image, final int errorimg, boolean isRound) {
        try {
            if (fragment.getActivity() != null) {
                if (isRound)
                    Glide.with(fragment).load(path).crossFade(500).bitmapTransform(new RoundedCornersTransformation(TApplication.getInstance(), 12, 0)).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
                else
                    Glide.with(fragment).load(path).crossFade(500).placeholder(errorimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Same as the overload above minus the placeholder, which is why there is no errorimg
     * parameter.
     */
    public void getUrlBitmap(final android.app.Fragment fragment, final String path, final int[] layout_wh, final ImageView image, boolean isRound) {
        try {
            if (fragment.getActivity() != null) {
                if (isRound)
                    Glide.with(fragment).load(path).crossFade(500).bitmapTransform(new RoundedCornersTransformation(TApplication.getInstance(), 12, 0)).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
                else
                    Glide.with(fragment).load(path).crossFade(500).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(layout_wh[0], layout_wh[1]).into(image);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * Clears both caches; the method returns once memory is cleared, before the disk cache is
     * emptied.
     */
    public void ClearCache() {
        Glide.get(TApplication.getInstance()).clearMemory();//在主线程
        // A new thread is started on every call, so repeated calls can run several disk clears at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(TApplication.getInstance()).clearDiskCache();//必须在后台线程
            }
        }).start();
    }
}
