/*
 * Gives RecyclerView rows a holder that looks up child views by id and caches them, so that
 * adapters can bind data with chained calls. Every setter first resolves its view through getView,
 * so each id is looked up with findViewById at most once while its result is non-null, then casts
 * it to the widget type it needs. Each setter returns the holder itself, letting binds be written
 * as holder.setText(...).setImageResource(...). Image setters hand remote or file sources to
 * Glide, which loads them asynchronously into the cached ImageView.
 */
package com.easemob.education.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.ShadeButtom;

import java.io.File;

/**
 * Description : 继承ViewHolder基类,提供底层公共方式的操作
 */

public class RecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * View cache keyed by resource id, filled lazily by getView and kept for the holder's
     * lifetime.
     */
    private final SparseArray<View> mViews;

    public RecyclerHolder(View itemView) {
        super(itemView);
        // Twelve is only the initial capacity; SparseArray grows as more ids are cached.
        mViews = new SparseArray<>(12); // 缓存所有的view,避免多次findViewById
    }

    /**
     * Lets adapters with many bound views size the cache up front and avoid regrowth.
     */
    public RecyclerHolder(View itemView, int initialCapacity) {
        super(itemView);
        mViews = new SparseArray<>(initialCapacity); // 缓存所有的view,避免多次findViewById
    }

    /**
     * Returns the live cache rather than a copy, so anything a caller puts or removes changes what
     * later getView calls return.
     */
    public SparseArray<View> getAllView() {
        return mViews;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A cached null is the same as a miss here, so an id absent from the layout is searched
        // again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked because of erasure; a wrong widget type surfaces as a
        // ClassCastException at the caller's assignment, not here.
        return (T) view;
    }

    /**
     * 设置按钮文字
     *
     * @param viewId       按钮资源id
     * @param text         按钮显示文字
     */
    public RecyclerHolder setShadeText(int viewId, String text) {
        ShadeButtom shadeButtom = getView(viewId);
        shadeButtom.setText(text);
        return this;
    }

    /**
     * 设置Text 内容。
     *
     * @param viewId 控件的id
     * @param val    显示的文字
     */
    public RecyclerHolder setText(int viewId, String val) {
        TextView textView = getView(viewId);
        textView.setText(val);
        return this;
    }

    public RecyclerHolder setText(int viewId, CharSequence charSequence) {
        TextView textView = getView(viewId);
        textView.setText(charSequence);
        return this;
    }

    /**
     * 设置按钮文字
     *
     * @param viewId       按钮资源id
     * @param textResource 字符资源
     */
    public RecyclerHolder setText(int viewId, int textResource) {
        TextView textView = getView(viewId);
        textView.setText(textResource);
        return this;
    }

    /**
     * 设置按钮文字颜色资源
     *
     * @param buttonResource 按钮资源id
     */
    public RecyclerHolder setTextColor(int buttonResource, int colorResource) {
        TextView textView = getView(buttonResource);
        // colorResource must be a color resource id, not an ARGB value, since it is resolved
        // through Resources.getColor.
        textView.setTextColor(itemView.getResources().getColor(colorResource));
        return this;
    }

    /**
     * 设置按钮文字大小资源
     *
     * @param viewId 按钮资源id
     */
    public RecyclerHolder setTextSize(int viewId, int dimenRes) {
        TextView textView = getView(viewId);
        // getDimensionPixelOffset truncates to whole pixels, e.g. 14.6px becomes 14, and
        // COMPLEX_UNIT_PX stops setTextSize from scaling it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources()
                .getDimensionPixelOffset(dimenRes));
        return this;
    }

    /**
     * 设置加粗设置
     */
    public RecyclerHolder setTextStyle(int viewId, boolean isBold){
        TextView textView = getView(viewId);
        // Fake bold is applied on the paint, so the TextView keeps its typeface and only the
        // stroke is emboldened.
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(isBold);
        return this;
    }

    /**
     * 设置按钮显示背景的资源
     *
     * @param viewId      按钮的id
     * @param drawableRes 通用背景资源
     */
    public RecyclerHolder setTextResource(int viewId, Drawable drawableRes) {
        TextView textView = getView(viewId);
        textView.setBackground(drawableRes);
        return this;
    }

    /**
     * 设置控件背景资源
     *
     * @param viewId      按钮的id
     * @param drawableRes 通用背景资源
     */
    public RecyclerHolder setBackgroundResource(int viewId, int drawableRes) {
        View view = getView(viewId);
        view.setBackgroundResource(drawableRes);

        return this;
    }

    public RecyclerHolder setBackgroundResource(Context context, int viewId, String path) {
        View view = getView(viewId);
        // Any path containing "http" anywhere is passed to Glide as a URL string; every other path
        // is treated as a local file. A null path throws NullPointerException here.
        if (path.indexOf("http") != -1) {
            Glide.with(context)
                    .load(path)
                    .into((ImageView) view);
        } else {

            Glide.with(context)
                    .load(new File(path))
                    .into((ImageView) view);
        }
        return this;
    }

    /**
     * 设置LinearLayout控件设置背景图片
     *
     * @param viewId      按钮的id
     * @param drawableRes 通用背景资源
     */
    public RecyclerHolder setLinearLayoutBackgroundResource(int viewId, int drawableRes) {
        LinearLayout linearLayout = getView(viewId);
        linearLayout.setBackgroundResource(drawableRes);

        return this;
    }

    /**
     * 设置RelativeLayout控件设置背景图片
     *
     * @param viewId      按钮的id
     * @param drawableRes 通用背景资源
     */
    public RecyclerHolder setRelativeLayoutBackgroundResource(int viewId, int drawableRes) {
        RelativeLayout layout = getView(viewId);
        layout.setBackgroundResource(drawableRes);

        return this;
    }

    /**
     * 设置控件显示图片
     *
     * @param viewId      控件的id
     * @param drawableRes 图片资源
     */
    public RecyclerHolder setImageResource(int viewId, Drawable drawableRes) {

        ImageView imageView = getView(viewId);
        // The drawable is set as the view's background, not its image source, so an existing src
        // image still draws over it.
        imageView.setBackground(drawableRes);

        return this;
    }

    /**
     * 设置控件显示图片
     *
     * @param viewId    控件的id
     * @param drawable  图片源地址
     */
    public RecyclerHolder setImageResource(int viewId, String drawable) {
        ImageView imageView = getView(viewId);
        // Glide is bound to the view's context, and bg_photo_normal shows until the load finishes.
        Glide.with(imageView.getContext())
                .load(drawable)
                .placeholder(R.drawable.bg_photo_normal)
                .into(imageView);
        return this;
    }

    /**
     * 设置控件显示头像图片
     */
    public RecyclerHolder setHeadImageResource(int viewId, String drawable) {
        // Views that are not RoundImageView are left untouched and the call silently returns the
        // holder.
        if (getView(viewId) instanceof RoundImageView) {
            RoundImageView imageView = getView(viewId);
            imageView.setType(RoundImageView.TYPE_CIRCLE);
           Glide.with(imageView.getContext())
                    .load(drawable)
                    .fitCenter()
                    .placeholder(R.drawable.bg_photo_normal_small)
                    .into(imageView);
        }
        return this;
    }


    public RecyclerHolder setCircleImageResource(int viewId, String drawable) {
        if (getView(viewId) instanceof ImageView) {
            ImageView imageView = getView(viewId);
            // Loading with the application context ties the request to the app's lifecycle rather
            // than to a single screen.
            Glide.with(TApplication.getInstance())
                    .load(drawable)
                    .asBitmap()
                    .error(R.drawable.bg_photo_normal)
                    .fitCenter()
                    .placeholder(R.drawable.bg_photo_normal)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The decoded bitmap is wrapped in a RoundedBitmapDrawable marked
                            // circular, which clips it to a circle instead of relying on a custom
                            // view.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(TApplication.getInstance().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        return this;
    }

    /**
     * 设置控件显示图片圆角
     *
     * @param viewId      控件的id
     * @param drawable    图片源地址
     */
    public RecyclerHolder setRoundImageResource(int viewId, int radius, String drawable, int defaultDra) {
        if (getView(viewId) instanceof RoundImageView) {
            RoundImageView imageView = getView(viewId);
            imageView.setType(RoundImageView.TYPE_ROUND);
            // TYPE_ROUND together with the radius makes RoundImageView draw rounded corners;
            // defaultDra is shown as the placeholder while loading.
            imageView.setRoundRadius(radius);

            Glide.with(imageView.getContext())
                    .load(drawable)
                    .fitCenter()
                    .placeholder(defaultDra)
                    .into(imageView);
        }

        return this;
    }

    /**
     * 设置控件显示图片
     *
     * @param viewId    控件的id
     * @param drawable  图片源地址
     * @param errorRes  占位图资源
     */
    public RecyclerHolder setImageResource(int viewId, String drawable, int errorRes) {
        ImageView imageView = getView(viewId);
        // errorRes is passed only as the placeholder, and dontAnimate makes the loaded image
        // replace it without a cross-fade.
        Glide.with(imageView.getContext())
                .load(drawable)
                .dontAnimate()
                .placeholder(errorRes)
                .into(imageView);
        return this;
    }

    /**
     * 设置控件显示图片
     *
     * @param viewId    控件的id
     * @param bm        图片bitmap
     */
    public RecyclerHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView imageView = getView(viewId);
        // The bitmap is shown as-is without Glide, so the caller is responsible for its size and
        // scaling.
        imageView.setImageBitmap(bm);
        return this;
    }
}
