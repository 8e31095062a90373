/*
 * Extends the platform MediaController so that extra views given to showOnce appear with the bar,
 * and are set to GONE and forgotten when it hides.
 */
package com.easemob.education.video;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放控制栏；showOnce 的 view 随控制栏一起显示，控制栏隐藏时一起隐藏
 */
public class VRMediaController extends MediaController implements IMediaController {

    private List<View> showOnceViews = new ArrayList<>();

    public VRMediaController(Context context) {
        super(context);
    }

    @Override
    public void showOnce(View view) {
        showOnceViews.add(view);
        view.setVisibility(View.VISIBLE);
        show();
    }

    @Override
    public void hide() {
        super.hide();
        for (View view : showOnceViews) {
            view.setVisibility(View.GONE);
        }
        // Because the list is cleared, a view reappears with the next show only if it is passed to
        // showOnce again.
        showOnceViews.clear();
    }
}
