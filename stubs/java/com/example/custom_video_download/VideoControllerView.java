// Stand-in for the maker's video player module (com.example.custom_video_download): BDVideoView's control bar
// (back, play/pause/retry, full screen).
package com.example.custom_video_download;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VideoControllerView extends LinearLayout {

    final TextView back, play, screen;

    VideoControllerView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        back = addButton("返回");
        play = addButton("暂停");
        screen = addButton("全屏");
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(30, 20, 30, 20);
        addView(button);
        return button;
    }

    public void hideScreenIcon() {
        screen.setVisibility(GONE);
    }
}
