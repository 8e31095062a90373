/*
 * Keeps three parallel grids of square tiles for the classroom's participants: video surfaces,
 * progress overlays and function panels (avatar, nickname and a camera toggle), with every child
 * tagged by its user id as an Integer. The add methods build a surface, an overlay and a panel
 * together. Removal and reordering look children up by that tag, and closeCameraVideo removes the
 * same index from each grid, so it relies on the grids holding each user at matching positions.
 * The local camera is driven by the SurfaceHolderCallback in shc, which is bound to the surface
 * tagged with the logged-in user's id, while media requests go out as PDUs through the
 * MediaControlUnit. initInstance must run before anything else, the context must be a
 * RoomActivity, and most public methods end by calling stateLoading and then stateMain on it.
 */
package com.easemob.education.classroom.control;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.classroom.bean.UserEntity;
import com.easemob.education.classroom.control.selfcamera.SurfaceHolderCallback;
import com.easemob.education.classroom.utils.PduType;
import com.easemob.education.jni.MediaControlUnit;
import com.easemob.education.jni.MediaType;
import com.easemob.education.jni.StatusCallbackUnit;
import com.easemob.education.jni.UiVideoData;
import com.easemob.education.jni.UserMedia;
import com.easemob.education.mcu.yuvgl.MyGlsurface;
import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.http.request.RequestUserInfo;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.ui.activity.RoomActivity;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.view.FlowGroupView;
import com.easemob.education.view.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoManager {
    /**
     * Grid children carry Integer tags holding user ids; the (int) casts used on them throughout
     * throw ClassCastException if any child is added with another kind of tag.
     */
    private FlowGroupView videoGridView, progressVideoGridView, functionGridView;
    /**
     * Always cast to RoomActivity, for the teacher id, the hand-up user, the VIP flag and the
     * loading/main state calls, so any other Activity fails at the first cast.
     */
    private Activity context;
    private ScrollView scrollView;
    private MediaControlUnit mcu;
    private StatusCallbackUnit statusCallback;
    /**
     * Null until addSelfCameraVideo finds the own surface; stopSelfCameraVideo2 and clearShc set
     * it back to null so the next add builds a fresh callback.
     */
    public SurfaceHolderCallback shc;
    /**
     * When false, addSelfCameraVideo and addSelfCameraVideo3 report a camera-open failure to shc
     * and paint the first video tile purple.
     */
    private boolean extral_openCameraState;
    /**
     * Toggled only by the function-panel camera button: false means the own camera is live, true
     * means the user switched it off.
     */
    boolean isCloseMySelfCarmer = false;
    /**
     * Sent as criId with every user-detail request; empty until setRoomId runs.
     */
    String criId = "";
    boolean teacherCloseVideo = false;

    public boolean isCloseMySelfCarmer() {
        return isCloseMySelfCarmer;
    }

    public MediaControlUnit getMcu() {
        return mcu;
    }

    /**
     * The room id is read when each request is built, so tiles added before this call fetch their
     * avatar and name with an empty room id.
     */
    public void setRoomId(String id) {
        criId = id;

    }

    /**
     * Returns a new object on every call, so state such as shc and isCloseMySelfCarmer is never
     * shared between callers.
     */
    public static VideoManager getInstance() {
        return new VideoManager();
    }

    /**
     * Stores references only, with no null checks; the add, close and reorder paths test the three
     * grids for null themselves before touching them.
     */
    public void initInstance(Activity context, FlowGroupView videoGridView, FlowGroupView progressVideoGridView, FlowGroupView functionGridView, ScrollView scrollView, MediaControlUnit mcu, StatusCallbackUnit statusCallback, boolean openCameraState) {
        this.context = context;
        this.videoGridView = videoGridView;
        this.progressVideoGridView = progressVideoGridView;
        this.functionGridView = functionGridView;
        this.scrollView = scrollView;
        this.mcu = mcu;
        this.statusCallback = statusCallback;
        this.extral_openCameraState = openCameraState;
    }

    public void addSelfCameraVideo() {

        addSelfCameraVideo(true);


    }

    /**
     * Adds the logged-in user's tile if missing and binds the camera callback to it. The own id is
     * parsed from stored user info on each use, so a non-numeric id throws NumberFormatException.
     * The 5-argument addSurface with index 0 puts the own surface first; its function panel also
     * goes to index 0, while addProgress appends its overlay at the end.
     */
    public void addSelfCameraVideo(boolean hasVideo) {

        if (videoGridView != null && progressVideoGridView != null && functionGridView != null) {
            // CheckTheRepeat returning null means no tile yet carries the own id; hasVideo false
            // or audio-only mode produce a purple tile instead of a live one.
            if (CheckTheRepeat(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) == null) {
                if (mcu.isOnlyReceivingAudio() || !hasVideo) {
                    addSurface(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()), false, false, false, 0);

                }
                else
                {
                    addSurface(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()), false, true, false, 0);
                }

            }
            // Describes the own common-video stream for the camera callback.
            UiVideoData sData = new UiVideoData();
            sData._mediatype = MediaType.COMMON_VIDEO;
            sData._userid = Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
            // The callback is created once and never in audio-only mode; if several tiles carried
            // the own id, the last match would win.
            if (shc == null && mcu.isOnlyReceivingAudio() != true) {
                for (int i = 0; i < videoGridView.getChildCount(); i++) {
                    if ((int) videoGridView.getChildAt(i).getTag() == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                        shc = new SurfaceHolderCallback((SurfaceView) videoGridView.getChildAt(i), sData, mcu);
                    }
                }

            }


            // Child 0 is painted because the own surface was inserted at index 0 above; if the
            // tile already existed it may sit elsewhere.
            if (!extral_openCameraState) {
                if (shc != null) {
                    shc.disposeOpenCameraFail();
                }

                ((MyGlsurface) videoGridView.getChildAt(0)).setBackground(context.getResources().getDrawable(R.drawable.shape_purple));
            }
            // Hides the progress overlays; see orderByCamera.
            orderByCamera();
        }

        ((RoomActivity) context).stateLoading();
        ((RoomActivity) context).stateMain();


    }

    /**
     * Same flow as addSelfCameraVideo(boolean), but the flag means audio-only, so true both forces
     * a purple tile and prevents the camera callback from being created.
     */
    public void addSelfCameraVideo3(boolean onlyAudio) {


        if (videoGridView != null && progressVideoGridView != null && functionGridView != null) {
            if (CheckTheRepeat(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) == null) {
                if (mcu.isOnlyReceivingAudio() || onlyAudio) {
                    addSurface(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()), false, false, false, 0);

                }
                else
                {
                    addSurface(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()), false, true, false, 0);
                }

            }
            UiVideoData sData = new UiVideoData();
            sData._mediatype = MediaType.COMMON_VIDEO;
            sData._userid = Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
            if (shc == null && mcu.isOnlyReceivingAudio() != true && onlyAudio == false) {
                for (int i = 0; i < videoGridView.getChildCount(); i++) {
                    if ((int) videoGridView.getChildAt(i).getTag() == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                        shc = new SurfaceHolderCallback((SurfaceView) videoGridView.getChildAt(i), sData, mcu);
                    }
                }

            }


            if (!extral_openCameraState) {
                if (shc != null) {
                    shc.disposeOpenCameraFail();
                }

                ((MyGlsurface) videoGridView.getChildAt(0)).setBackground(context.getResources().getDrawable(R.drawable.shape_purple));
            }
            orderByCamera();
        }

        ((RoomActivity) context).stateLoading();
        ((RoomActivity) context).stateMain();


    }

    /**
     * Stops capture and closes video but keeps shc, so openSelfCameraVideo can restart the same
     * callback.
     */
    public void stopSelfCameraVideo() {
        if (shc != null) {
            shc.stopCamera();
             shc.closeVideo();
        }
    }

    /**
     * Stops capture and drops the callback; the next addSelfCameraVideo builds a new one from the
     * surface tagged with the own id.
     */
    public void stopSelfCameraVideo2() {
        if (shc != null) {
            shc.stopCamera();
            shc = null;
        }
    }

    /**
     * Stopping first lets initCamera start from a released camera; openVideo then resumes sending.
     * Nothing happens when no callback exists.
     */
    public void openSelfCameraVideo() {

        if (shc != null) {
            shc.stopCamera();
            shc.initCamera();
           shc.openVideo();
        }
    }

    /**
     * Adds a tile for a remote user, appended at the end. Id 0 is ignored. The first tile into
     * three empty grids skips every duplicate check. Otherwise a user already in the video grid,
     * or the current hand-up user, counts as a repeat and only triggers orderByCamera. The
     * logged-in user's own id is skipped here, since addSelfCameraVideo adds that tile. Audio-only
     * mode forces a purple tile whatever hasVideo says.
     */
    public void addCameraVideo(UserEntity userEntity, boolean isAutoScroll, boolean hasVideo) {
        if (userEntity.getUserId() != 0) {
            if (videoGridView != null && progressVideoGridView != null && functionGridView != null) {

                if (videoGridView.getChildCount() == 0 && progressVideoGridView.getChildCount() == 0 && functionGridView.getChildCount() == 0) {
                    //第一個加進來的
                    addSurface(userEntity.getUserId(), isAutoScroll, hasVideo, true);
                } else {

                    boolean isReapeat = false;
                    for (int i = 0; i < videoGridView.getChildCount(); i++) {
                        if ((int) videoGridView.getChildAt(i).getTag() == userEntity.getUserId()) {
                            isReapeat = true;
                            break;
                        }
                    }
                    if (userEntity.getUserId() == ((RoomActivity) context).getDragFragment().getNowHandupUserId()) {
                        isReapeat = true;
                    }
                    if (!isReapeat) {
                        if (userEntity.getUserId() == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {

                        } else {
                            if (getMcu().isOnlyReceivingAudio()) {
                                addSurface(userEntity.getUserId(), isAutoScroll, false, true);

                            } else {
                                addSurface(userEntity.getUserId(), isAutoScroll, hasVideo, true);
                            }

                        }
                    } else {
                        orderByCamera();
                    }


                }
            }

            ((RoomActivity) context).stateLoading();
            ((RoomActivity) context).stateMain();
        }

    }

    /**
     * Same checks as the appending overload, but the new surface and panel go to position index,
     * which must lie within 0..childCount of each grid or addView throws.
     */
    public void addCameraVideo(UserEntity userEntity, boolean isAutoScroll, boolean hasVideo, int index) {
        if (userEntity.getUserId() != 0) {
            if (videoGridView != null && progressVideoGridView != null && functionGridView != null) {

                if (videoGridView.getChildCount() == 0 && progressVideoGridView.getChildCount() == 0 && functionGridView.getChildCount() == 0) {
                    //第一個加進來的
                    addSurface(userEntity.getUserId(), isAutoScroll, hasVideo, true);
                } else {

                    boolean isReapeat = false;
                    for (int i = 0; i < videoGridView.getChildCount(); i++) {
                        if ((int) videoGridView.getChildAt(i).getTag() == userEntity.getUserId()) {
                            isReapeat = true;
                            break;
                        }
                    }
                    if (userEntity.getUserId() == ((RoomActivity) context).getDragFragment().getNowHandupUserId()) {
                        isReapeat = true;
                    }
                    if (!isReapeat) {
                        if (userEntity.getUserId() == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {

                        } else {
                            if (getMcu().isOnlyReceivingAudio()) {
                                addSurface(userEntity.getUserId(), isAutoScroll, false, true, index);

                            } else {
                                addSurface(userEntity.getUserId(), isAutoScroll, hasVideo, true, index);
                            }

                        }
                    } else {
                        orderByCamera();
                    }


                }
            }

            ((RoomActivity) context).stateLoading();
            ((RoomActivity) context).stateMain();
        }

    }

    /**
     * Creates one user's surface, overlay and panel. The id-0 and teacher-id rejections sit inside
     * the loop over existing tiles, so on an empty grid they never run and the tile is added
     * anyway.
     */
    private void addSurface(int userId, boolean isAutoScroll, boolean hasVideo, boolean showProgress) {
        for (int k = 0; k < videoGridView.getChildCount(); k++) {
            // Tags are compared through toString and parseInt here, unlike the direct int casts
            // elsewhere; both require numeric tags.
            if (Integer.parseInt(videoGridView.getChildAt(k).getTag().toString()) == userId || userId == 0 || userId == ((RoomActivity) context).getTeacherId()) {
                return;
            }

        }
        // Returning here leaves all three grids unchanged.
        if (scrollView == null) {
            return;
        }
        MyGlsurface surfaceView = new MyGlsurface(context);
        surfaceView.setTag(userId);


        // Side length of a square tile for a two-column layout: (ScreenWidth - 30dp) / 2. For
        // example, ScreenWidth 1080 px with dip2px returning 90 for 30 dp gives (1080 - 90) / 2 =
        // 495 px.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams((TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2, (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2);

        mlp.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 0), ScreenUtils.dip2px(context, 0));
        surfaceView.setLayoutParams(mlp);
        // A null background marks a tile showing live video and the purple shape marks video off;
        // later code, including the check just below, reads getBackground() to tell the two apart.
        if (!hasVideo) {
            surfaceView.setBackground(context.getResources().getDrawable(R.drawable.shape_purple));
        } else {
            surfaceView.setBackground(null);
        }
        videoGridView.addView(surfaceView);
        // The overlay shows progress only for a live-video tile when showProgress is set;
        // addProgress hides it in the end in every case.
        if (progressVideoGridView != null) {
            if (surfaceView.getBackground() == null) {
                //说明打开了视频
                addProgress(userId, showProgress);
            } else {
                //仅声音
                addProgress(userId, false);
            }
        }

        // Both branches add the same appended panel, except that the own user's panel goes to
        // index 0 inside addFuction.
        if (functionGridView != null) {
            if (showProgress) {
                addFuction(userId);
            } else {
                addFuction(userId);
            }
        }
        // Posting defers the scroll until after the pending layout pass that measures the new
        // child, so fullScroll reaches the true bottom. new Handler() binds to the calling
        // thread's looper, so this must run on a looper thread such as the UI thread.
        if (isAutoScroll) {
            new android.os.Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Index variant. It detects duplicates in the function grid rather than the video grid, and it
     * does not reject id 0 or the teacher's id.
     */
    private void addSurface(int userId, boolean isAutoScroll, boolean hasVideo, boolean showProgress, int index) {
        for (int k = 0; k < functionGridView.getChildCount(); k++) {
            if (Integer.parseInt(functionGridView.getChildAt(k).getTag().toString()) == userId) {
                Log.e("", "");
                return;
            }

        }
        if (scrollView == null) {
            return;
        }

        MyGlsurface surfaceView = new MyGlsurface(context);
        surfaceView.setTag(userId);


        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams((TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2, (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2);

        mlp.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 0), ScreenUtils.dip2px(context, 0));
        surfaceView.setLayoutParams(mlp);
        if (!hasVideo) {
            surfaceView.setBackground(context.getResources().getDrawable(R.drawable.shape_purple));
        } else {
            surfaceView.setBackground(null);
        }
        // Only the surface and panel honour index; addProgress still appends the overlay at the
        // end.
        videoGridView.addView(surfaceView, index);
        if (progressVideoGridView != null) {
            if (surfaceView.getBackground() == null) {
                //说明打开了视频
                addProgress(userId, showProgress);
            } else {
                //仅声音
                addProgress(userId, false);
            }
        }

        if (functionGridView != null) {
            if (showProgress) {
                addFuction(userId, index);
            } else {
                addFuction(userId, index);
            }
        }
        if (isAutoScroll) {
            new android.os.Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Builds a detached purple tile of the standard size, tagged with userId. The reorder methods
     * insert it in place of a removed surface.
     */
    public MyGlsurface creatSurface(int userId) {
        MyGlsurface surfaceView = new MyGlsurface(context);
        surfaceView.setTag(userId);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams((TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2, (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2);
        mlp.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 0), ScreenUtils.dip2px(context, 0));
        surfaceView.setLayoutParams(mlp);
        surfaceView.setBackground(context.getResources().getDrawable(R.drawable.shape_purple));
        return surfaceView;
    }

    /**
     * With isRemove true, deletes child i from all three grids and stops at the first match; the
     * break also keeps the loop from reading past the shrunken grid. With isRemove false, it
     * paints the matching tile purple and calls orderByCamera, then keeps scanning.
     */
    public void closeCameraVideo(UserEntity userEntity, boolean isRemove) {
        if (videoGridView != null && progressVideoGridView != null && functionGridView != null) {
            if (videoGridView.getChildCount() == 0) {
                return;
            } else {
                int j = videoGridView.getChildCount();
                for (int i = 0; i < j; i++) {
                    if ((int) videoGridView.getChildAt(i).getTag() == userEntity.getUserId()) {
                        if (isRemove == true) {
                            videoGridView.removeView(videoGridView.getChildAt(i));
                            progressVideoGridView.removeView(progressVideoGridView.getChildAt(i));
                            functionGridView.removeView(functionGridView.getChildAt(i));
                            break;
                        } else {
                            videoGridView.getChildAt(i).setBackground(context.getResources().getDrawable(R.drawable.shape_purple));
                            orderByCamera();

                        }
                    }
                }
            }
        }
        ((RoomActivity) context).stateLoading();
        ((RoomActivity) context).stateMain();
    }

    /**
     * Reorders nothing. When the grid has more than one tile, every overlay at an index below the
     * video tile count is set GONE, whichever branch matches. With zero or one tile nothing
     * changes.
     */
    public void orderByCamera() {
        if (videoGridView != null && progressVideoGridView != null && functionGridView != null) {
            if (videoGridView.getChildCount() > 1) {
                int j = videoGridView.getChildCount();
                for (int i = 0; i < j; i++) {
                    if ((int) videoGridView.getChildAt(i).getTag() == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                        View view = progressVideoGridView.getChildAt(i);
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        View view = progressVideoGridView.getChildAt(i);
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        ((MyGlsurface) videoGridView.getChildAt(i)).getBackground();
                    }
                }
            }

        }
        ((RoomActivity) context).stateLoading();
        ((RoomActivity) context).stateMain();
    }

    /**
     * Builds a translucent white overlay (ARGB #66ffffff) with a centred 30 dp spinner, sized like
     * a tile, and appends it to the progress grid. The visibility chosen from isDisplay is
     * replaced by GONE just before adding, so every overlay starts hidden.
     */
    private void addProgress(int userId, boolean isDisplay) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.parseColor("#66ffffff"));
        relativeLayout.setTag(userId);
        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 30), ScreenUtils.dip2px(context, 30));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);
        relativeLayout.addView(progressBar);

        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams((TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2, (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2);
        mlp.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 0), ScreenUtils.dip2px(context, 0));
        relativeLayout.setLayoutParams(mlp);
        if (isDisplay) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.INVISIBLE);
        }

        relativeLayout.setVisibility(View.GONE);
        progressVideoGridView.addView(relativeLayout);
    }

    /**
     * Inflates the avatar/name/camera-button panel for user i. The logged-in user's panel is
     * inserted at index 0 and all others are appended. It then requests the user's details to fill
     * the avatar and name.
     */
    private void addFuction(int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_function_, null);
        view.setTag(i);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams((TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2, (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2);
        mlp.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 0), ScreenUtils.dip2px(context, 0));
        view.setLayoutParams(mlp);
        if (i == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
            functionGridView.addView(view, 0);
        } else {
            functionGridView.addView(view);
        }
        ImageView imageView = view.findViewById(R.id.openVideo);
        // The button acts only on the own panel, with mcu set and class started. Audio-only mode
        // and a teacher lock show a toast instead. Otherwise it toggles the own camera on the
        // first tile tagged with the own id or -1.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mcu == null) {
                    return;
                }

                if (!statusCallback.isStartClass()) {
                    return;
                }
                if ((int) view.getTag() != Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                    return;
                }
                if (mcu.isOnlyReceivingAudio()) {
                    Toast.makeText(context, "当前为只听音频状态。", Toast.LENGTH_SHORT).show();
                } else {
                    if (((RoomActivity) context).isTeacherCloseMyVideo()) {
                        Toast.makeText(context, "老师关闭了您的视频，不可以自己开启哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int j = 0; j < videoGridView.getChildCount(); j++) {
                            int userId = (int) videoGridView.getChildAt(j).getTag();
                            if (userId == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()) || userId == -1) {

                                // Switching off paints the tile purple, stops capture through
                                // stopSelfCameraVideo (keeping shc) and records the state.
                                // Switching on clears the background and sends OPEN_USER_MEDIA for
                                // the own common video, without restarting local capture here.
                                if (isCloseMySelfCarmer == false) {
                                    videoGridView.getChildAt(j).setBackground(context.getResources().getDrawable(R.drawable.shape_purple));
                                    progressVideoGridView.getChildAt(j).setVisibility(View.GONE);
                                    stopSelfCameraVideo();
                                    isCloseMySelfCarmer = true;
                                    return;

                                } else {

                                    videoGridView.getChildAt(j).setBackground(null);
                                    progressVideoGridView.getChildAt(j).setVisibility(View.GONE);

                                    UserMedia userMedia = new UserMedia();
                                    userMedia._mediaType = MediaType.COMMON_VIDEO;
                                    userMedia._userid = Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                                    mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_OPEN_USER_MEDIA, userMedia);
                                    isCloseMySelfCarmer = false;
                                    return;
                                }


                            }
                        }
                    }

                }
            }
        });
        // Asynchronous: the avatar and nickname are filled in when the request completes, after
        // this method has returned.
        getUserInfo(i + "", (RoundImageView) view.findViewById(R.id.headImg), (TextView) view.findViewById(R.id.userName));

    }


    /**
     * Index variant of addFuction. The own panel still goes to index 0, others go to index. Its
     * toggle also swaps the button's drawable between videooff and video to show the new state.
     */
    private void addFuction(int i, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_function_, null);
        view.setTag(i);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams((TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2, (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2);
        mlp.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 0), ScreenUtils.dip2px(context, 0));
        view.setLayoutParams(mlp);
        if (i == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
            functionGridView.addView(view, 0);
        } else {
            functionGridView.addView(view, index);
        }
        ImageView imageView = view.findViewById(R.id.openVideo);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mcu == null) {
                    return;
                }

                if (!statusCallback.isStartClass()) {
                    return;
                }
                if ((int) view.getTag() != Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                    return;
                }
                if (mcu.isOnlyReceivingAudio()) {
                    Toast.makeText(context, "当前为只听音频状态。", Toast.LENGTH_SHORT).show();
                } else {
                    if (((RoomActivity) context).isTeacherCloseMyVideo()) {
                        Toast.makeText(context, "老师关闭了您的视频，不可以自己开启哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int j = 0; j < videoGridView.getChildCount(); j++) {
                            int userId = (int) videoGridView.getChildAt(j).getTag();
                            if (userId == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()) || userId == -1) {

                                if (isCloseMySelfCarmer == false) {
                                    videoGridView.getChildAt(j).setBackground(context.getResources().getDrawable(R.drawable.shape_purple));
                                    progressVideoGridView.getChildAt(j).setVisibility(View.GONE);
                                    stopSelfCameraVideo();
                                    isCloseMySelfCarmer = true;
                                    imageView.setBackground(context.getResources().getDrawable(
                                            R.drawable.videooff));
                                    return;

                                } else {

                                    videoGridView.getChildAt(j).setBackground(null);
                                    progressVideoGridView.getChildAt(j).setVisibility(View.GONE);

                                    UserMedia userMedia = new UserMedia();
                                    userMedia._mediaType = MediaType.COMMON_VIDEO;
                                    userMedia._userid = Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                                    mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_OPEN_USER_MEDIA, userMedia);
                                    isCloseMySelfCarmer = false;


                                    imageView.setBackground(context.getResources().getDrawable(
                                            R.drawable.video));
                                    return;
                                }


                            }
                        }
                    }

                }
            }
        });
        getUserInfo(i + "", (RoundImageView) view.findViewById(R.id.headImg), (TextView) view.findViewById(R.id.userName));

    }

    /**
     * Builds a request carrying uiId and criId, signs those two fields through MD5Utils with the
     * key string and uppercases the result, then serialises the request to JSON. A Retrofit client
     * built per call sends it as the user/queryDetail call. On success it loads the avatar with
     * Glide, falling back to the placeholder drawable, and sets the nickname. It returns an empty
     * string at once, so callers get nothing from the reply itself.
     */
    private String getUserInfo(String userId, RoundImageView roundImageView, TextView userName) {
        RequestUserInfo options = new RequestUserInfo();
        options.setUiId(userId);
        options.setCriId(criId);
        Map<String, String> map = new HashMap<String, String>();
        map.put("uiId", options.getUiId());
        map.put("criId", options.getCriId());
        options.setSign(MD5Utils.MD5Sign(MD5Utils.MD5Order(map, "key=SIGN_KEY_PLACEHOLDER")).toUpperCase());
        String gsons = new Gson().toJson(options).toString();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.classroom.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(retrofit.create(ApiService.class).UserWork("user", "queryDetail",
                gsons)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>() {

                    @Override
                    public void onNext(final JsonElement json) {
                        // An absent or empty payload leaves the panel's default avatar and name
                        // untouched.
                        if (json == null || json.toString().length() == 0) {
                            return;
                        }
                        ResponseLogin responseLogin = GsonParseUtils.parseJSON(json.toString(), ResponseLogin.class);

                        Glide.with(TApplication.getInstance())
                                .load("http://api.classroom.example/uds/upload/" + responseLogin.getImagePath()).fitCenter()
                                .placeholder(R.drawable.bg_photo_normal_small)
                                .into(roundImageView);
                        userName.setText(responseLogin.getNickName());
                    }

                    // A failed request is only logged, so the panel keeps its defaults.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("", "");

                    }

                }));
        return "";

    }

    /**
     * Sends the same signed detail request. If the reply's course-join info marks the user as VIP
     * (isVip returns 1), a tile is added through addCameraVideo with auto-scroll and a purple
     * background. Non-VIP users and failed requests add nothing.
     */
    public void getUserInfo(int userId, UserEntity userEntity) {
        RequestUserInfo options = new RequestUserInfo();
        options.setUiId(userId + "");
        options.setCriId(criId);
        Map<String, String> map = new HashMap<String, String>();
        map.put("uiId", options.getUiId());
        map.put("criId", options.getCriId());
        options.setSign(MD5Utils.MD5Sign(MD5Utils.MD5Order(map, "key=SIGN_KEY_PLACEHOLDER")).toUpperCase());
        String gsons = new Gson().toJson(options).toString();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.classroom.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(retrofit.create(ApiService.class).UserWork("user", "queryDetail",
                gsons)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>() {

                    @Override
                    public void onNext(final JsonElement json) {
                        if (json == null || json.toString().length() == 0) {
                            return;
                        }
                        ResponseLogin responseLogin = GsonParseUtils.parseJSON(json.toString(), ResponseLogin.class);
                        if (1 == responseLogin.isVip(responseLogin.getCourseJoinInfo())) {
                            addCameraVideo(userEntity, true, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                }));

    }

    /**
     * isOpen true sends CANCEL_VIDEO for every user in mcu's has-video map and paints all tiles
     * purple. isOpen false sends GET_VIDEO for each of them and clears the background only on
     * tiles whose tag appears in that map. For a VIP user the own camera follows the same
     * direction, and both sending branches are skipped while the teacher has locked the user's
     * video.
     */
    public void OpenOrCloseVideo(boolean isOpen, boolean isVisitor) {
        if (mcu == null) {
            return;
        }
        //取消或获取全部的视频
        Iterator iter = mcu.getHasVideoMedia().entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();


            UserMedia sMedia = new UserMedia();
            // Map keys are unboxed to int, so the has-video map must be keyed by Integer user ids.
            sMedia._userid = (int) entry.getKey();
            sMedia._mediaType = MediaType.COMMON_VIDEO;
            if (isOpen) {
                mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_CANCEL_VIDEO, sMedia);
            } else {
                mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_GET_VIDEO, sMedia);
            }
        }

        //关闭或打开我自己的摄像头
        if (((RoomActivity) context).extral_IsVip == 1) {
            UserMedia sMedia = new UserMedia();
            sMedia._userid = Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
            sMedia._mediaType = MediaType.COMMON_VIDEO;
            // The local callback is dropped even when the teacher lock blocks the CLOSE_USER_MEDIA
            // message.
            if (isOpen) {
                stopSelfCameraVideo2();
                if (!((RoomActivity) context).isTeacherCloseMyVideo()) {
                    mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_CLOSE_USER_MEDIA, sMedia);
                } else {
                    //老师关闭了您的视频，不可以自己开启。
                }

            } else {
                if (!((RoomActivity) context).isTeacherCloseMyVideo()) {
                    mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_OPEN_USER_MEDIA, sMedia);
                    // When the logged-in user is the current hand-up user, no own tile is added
                    // here after OPEN_USER_MEDIA is sent.
                    if (((RoomActivity) context).getDragFragment().getNowHandupUserId() == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                    } else {
                        addSelfCameraVideo();
                    }


                } else {
                    //老师关闭了您的视频，不可以自己开启。
                }

            }
        }
        // A surface's background is the only marker of video state here: purple for off, null for
        // live.
        int size = videoGridView.getChildCount();
        for (int i = 0; i < size; i++) {
            if (isOpen) {
                videoGridView.getChildAt(i).setBackground(context.getResources().getDrawable(R.drawable.shape_purple));

            } else {
                View view = videoGridView.getChildAt(i);
                if (view != null) {
                    Iterator iterator = mcu.getHasVideoMedia().entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if ((int) view.getTag() == (int) entry.getKey()) {
                            view.setBackground(null);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a VIP who is not a visitor is affected. isOpen true stops and drops the local camera.
     * isOpen false re-adds the own tile and camera unless the teacher has locked the video. No
     * media PDU is sent from here, unlike OpenOrCloseVideo.
     */
    public void OpenOrCloseCamera(boolean isOpen, boolean isVisitor) {

        //关闭或打开我自己的摄像头
        if (((RoomActivity) context).extral_IsVip == 1 && !isVisitor) {
            if (isOpen) {
                stopSelfCameraVideo2();
            } else {
                if (!((RoomActivity) context).isTeacherCloseMyVideo()) {
                    addSelfCameraVideo();
                } else {
                    //老师关闭了您的视频，不可以自己开启。
                }

            }
        }
        ((RoomActivity) context).stateLoading();
        ((RoomActivity) context).stateMain();
    }

    /**
     * Stores the teacher's lock flag on this instance.
     */
    public void videoController(boolean cantClick) {
        teacherCloseVideo = cantClick;
    }

    /**
     * Returns the first surface tagged userId, or null when none is present; callers treat null as
     * "no tile yet".
     */
    public MyGlsurface CheckTheRepeat(int userId) {
        MyGlsurface myGlsurface = null;
        for (int i = 0; i < videoGridView.getChildCount(); i++) {
            View view = videoGridView.getChildAt(i);
            if ((int) view.getTag() == userId) {

                myGlsurface = (MyGlsurface) view;
                break;
            }
        }
        return myGlsurface;
    }

    /**
     * Looks for the surface tagged -1, the same tag the function-panel toggles accept alongside
     * the own id.
     */
    public MyGlsurface CheckTheRepeat() {
        MyGlsurface myGlsurface = null;
        for (int i = 0; i < videoGridView.getChildCount(); i++) {
            View view = videoGridView.getChildAt(i);
            if ((int) view.getTag() == -1) {

                myGlsurface = (MyGlsurface) view;
                break;
            }
        }
        return myGlsurface;
    }

    /**
     * Inserts a purple surface at index 0 without any duplicate check. addProgress appends an
     * overlay, which is then moved to index 0 so it sits at the same position as the surface. The
     * function panel is built for the logged-in user's id rather than userId, and addFuction puts
     * it at index 0. So with userId -1 the surface is tagged -1 while the panel carries the real
     * id.
     */
    public void addSelfCameraVideo2(int userId) {
        if (scrollView == null) {
            return;
        }
        MyGlsurface surfaceView = new MyGlsurface(context);
        surfaceView.setTag(userId);


        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams((TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2, (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(context, 30)) / 2);

        mlp.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 0), ScreenUtils.dip2px(context, 0));
        surfaceView.setLayoutParams(mlp);
        surfaceView.setBackground(context.getResources().getDrawable(R.drawable.shape_purple));


        videoGridView.addView(surfaceView, 0);
        if (progressVideoGridView != null) {
            //与视频格子同一位置的进度格子
            addProgress(userId, false);
            View progress = progressVideoGridView.getChildAt(progressVideoGridView.getChildCount() - 1);
            progressVideoGridView.removeView(progress);
            progressVideoGridView.addView(progress, 0);
        }


        surfaceView.setBackground(context.getResources().getDrawable(R.drawable.shape_purple));
        if (functionGridView != null) {
            addFuction(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()));
        }

    }

    /**
     * Moves user number's tiles near the front, for a user whose camera is on. The surface is not
     * moved: it is replaced by a fresh purple surface from creatSurface. The overlay and panel are
     * moved as they are. The position comes from the child count after removal; for example, with
     * VIP 1 and four tiles the count is 3, so the tiles go to index 1, just after the first tile.
     */
    public void videoOrderTrue(int number) {
        for (int i = 0; i < videoGridView.getChildCount(); i++) {
            View view = videoGridView.getChildAt(i);
            if ((int) view.getTag() == number) {
                videoGridView.removeView(view);
                videoGridView.addView(creatSurface(number), sureViewLocation(videoGridView.getChildCount(), true));
                break;
            }
        }
        for (int i = 0; i < progressVideoGridView.getChildCount(); i++) {
            View view = progressVideoGridView.getChildAt(i);
            if ((int) view.getTag() == number) {
                progressVideoGridView.removeView(view);
                progressVideoGridView.addView(view, sureViewLocation(progressVideoGridView.getChildCount(), true));
                break;
            }
        }
        for (int i = 0; i < functionGridView.getChildCount(); i++) {
            View view = functionGridView.getChildAt(i);
            if ((int) view.getTag() == number) {
                functionGridView.removeView(view);
                functionGridView.addView(view, sureViewLocation(functionGridView.getChildCount(), true));
                break;
            }
        }
    }

    /**
     * Moves user number's tiles to the end of each grid, again replacing the surface with a fresh
     * purple one. With four tiles, removal leaves 3, and sureViewLocation(3, false) returns 3, the
     * last position.
     */
    public void videoOrderFalse(int number) {
        for (int i = 0; i < videoGridView.getChildCount(); i++) {
            View view = videoGridView.getChildAt(i);
            if ((int) view.getTag() == number) {
                videoGridView.removeView(view);
                videoGridView.addView(creatSurface(number), sureViewLocation(videoGridView.getChildCount(), false));
                break;
            }
        }
        for (int i = 0; i < progressVideoGridView.getChildCount(); i++) {
            View view = progressVideoGridView.getChildAt(i);
            if ((int) view.getTag() == number) {
                progressVideoGridView.removeView(view);
                progressVideoGridView.addView(view, sureViewLocation(progressVideoGridView.getChildCount(), false));
                break;
            }
        }
        for (int i = 0; i < functionGridView.getChildCount(); i++) {
            View view = functionGridView.getChildAt(i);
            if ((int) view.getTag() == number) {
                functionGridView.removeView(view);
                functionGridView.addView(view, sureViewLocation(functionGridView.getChildCount(), false));
                break;
            }
        }
    }

    /**
     * With a camera on: 0 when extral_IsVip is 0, otherwise 1 if any tile remains, else 0. With
     * the camera off the result equals childCount in every case, including 0 when both the count
     * and the flag are 0, so the tile is appended.
     */
    int sureViewLocation(int childCount, boolean isCameraOpen) {
        int result = 0;
        if (isCameraOpen) {
            if (((RoomActivity) context).extral_IsVip == 0) {
                result = 0;
            } else {
                if (childCount > 0) {
                    result = 1;
                }

            }
        } else {
            if (((RoomActivity) context).extral_IsVip != 0 || childCount > 0) {
                result = childCount;
            }
        }
        return result;
    }

    /**
     * Drops the reference without stopping capture, unlike stopSelfCameraVideo2.
     */
    public void clearShc() {
        if (shc != null) {
            shc = null;
        }
    }

    /**
     * Delegates to the camera callback; nothing happens until shc has been created.
     */
    public void resetMediaCode(boolean isOpen) {
        if (shc != null) {
            shc.resetMediaCode(isOpen);
        }
    }
}
