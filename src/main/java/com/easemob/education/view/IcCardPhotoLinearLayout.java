/*
 * Builds two side-by-side picker tiles for the front and back photo of an ID card. Tapping a tile
 * has the host Activity start AlbumActivity for a result with request code 7 or 8. That Activity
 * must pass its onActivityResult here, where the returned Uri is stored and loaded into the tile
 * with Glide. isFinish then reports whether both Uris are set.
 */
package com.easemob.education.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.ui.activity.AlbumActivity;
import com.easemob.education.utils.ScreenUtils;

/**
 * 身份证正反面照片：点击从相册选图，所在Activity需把onActivityResult转给本控件
 */
public class IcCardPhotoLinearLayout extends LinearLayout {

    /**
     * These codes travel through the host Activity, so it must not use 7 or 8 for other requests,
     * or those results would land here.
     */
    public static final int REQUEST_FRONT = 7;
    public static final int REQUEST_BACK = 8;

    /**
     * Index 0 holds the front and index 1 the back, matching REQUEST_FRONT and REQUEST_BACK.
     */
    private ImageView[] photos = new ImageView[2];
    private Uri[] photoUris = new Uri[2];

    public IcCardPhotoLinearLayout(Context context) {
        super(context);
        initView();
    }

    public IcCardPhotoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IcCardPhotoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        int padding = ScreenUtils.dip2px(getContext(), 10);
        setPadding(padding, padding, padding, padding);
        String[] titles = {"身份证正面", "身份证反面"};
        for (int i = 0; i < 2; i++) {
            // A final copy, so each tile's click listener captures its own code.
            final int requestCode = i == 0 ? REQUEST_FRONT : REQUEST_BACK;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            photos[i] = new ImageView(getContext());
            photos[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            photos[i].setImageResource(R.drawable.bg_photo_normal);
            item.addView(photos[i], new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 90)));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextColor(Color.GRAY);
            title.setGravity(Gravity.CENTER);
            item.addView(title);
            // The click needs the view's Context to be an Activity; any other Context fails the
            // cast.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).startActivityForResult(new Intent(getContext(), AlbumActivity.class), requestCode);
                }
            });
            // Zero width with weight 1 splits the row evenly between the two tiles; the second
            // gets a left margin of the same 10dp as the padding.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(i == 0 ? 0 : padding, 0, 0, 0);
            addView(item, params);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, results with no Uri and those of other requests are ignored, so the
        // host can pass every result through.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || (requestCode != REQUEST_FRONT && requestCode != REQUEST_BACK)) {
            return;
        }
        int index = requestCode == REQUEST_FRONT ? 0 : 1;
        photoUris[index] = data.getData();
        Glide.with(getContext()).load(photoUris[index]).placeholder(R.drawable.bg_photo_normal).centerCrop().into(photos[index]);
    }

    /**
     * 正反面照片都选好了
     */
    public boolean isFinish() {
        // Shows a toast as a side effect before returning false.
        if (photoUris[0] == null || photoUris[1] == null) {
            Toast.makeText(getContext(), "请上传身份证正反面照片。", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
