/*
 * Shows two floating video panes over a classroom screen: one for the teacher's stream and one for
 * whichever user is currently promoted. The hosting RoomActivity pushes decoded YUV frames in
 * through acceptVideo and room messages in through sendMsg. Promote and demote messages change
 * nowHandupUserId (-1 means nobody), and the fragment asks the activity to promote or lower that
 * user's video, or to start or stop local camera capture when that user is the local one. onAttach
 * and onCreateView must run first, because most methods use the activity and views they set.
 */
package com.easemob.education.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.classroom.control.selfcamera.SurfaceHolderCallback;
import com.easemob.education.jni.MediaType;
import com.easemob.education.jni.UiVideoData;
import com.easemob.education.mcu.yuvgl.MyGlsurface;
import com.easemob.education.mcu.yuvgl.YUVData;
import com.easemob.education.ui.activity.RoomActivity;
import com.easemob.education.view.TouchView;

import org.json.JSONException;
import org.json.JSONObject;

public class DragFragment extends Fragment {
  /**
   * Each TouchView container pairs with a MyGlsurface below; both members of a pair are always
   * shown or hidden together.
   */
  private TouchView handUpVideo, teacherVideo;
  /**
   * Values of the viewtype argument of acceptVideo.
   */
  public static final int TEACHER_VIDEO = 1, HANDUP_VIDEO = 2;
  private MyGlsurface teacherVideoSurface, handUpVideoSurface;
  RoomActivity     activity;
  /**
   * Id of the promoted user, or -1 when none; promoteVideo and lowerVideo ignore ids of zero or
   * less.
   */
  private int nowHandupUserId = -1;

  /**
   * Cleared by OpenOrCloseVideo(true), so acceptVideo drops frames until video is reopened.
   */
  boolean upData = true;

  public int getNowHandupUserId(){
    return nowHandupUserId;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws ClassCastException if the host is not a RoomActivity.
    this.activity = (RoomActivity) activity;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.drag_fragment_layout, null);
    teacherVideo = (TouchView) view.findViewById(R.id.teacher_video);
    teacherVideoSurface = (MyGlsurface) view.findViewById(R.id.teacher_video_surface);
    handUpVideo = (TouchView) view.findViewById(R.id.hand_up_video);
    handUpVideoSurface = (MyGlsurface) view.findViewById(R.id.hand_up_video_surface);
    // Both panes start hidden; the first frame for a pane in acceptVideo reveals it.
    handUpVideo.setVisibility(View.GONE);
    teacherVideo.setVisibility(View.GONE);
    // Puts the GL surfaces above the window so the frames draw over other content.
    teacherVideoSurface.setZOrderOnTop(true);
    handUpVideoSurface.setZOrderOnTop(true);
    return view;
  }

  /**
   * A pane pair is made visible if either half is hidden, then the frame is uploaded. Any viewtype
   * other than the two constants is ignored.
   */
  public void acceptVideo(int viewtype, YUVData data) {
    if (upData)
      switch (viewtype) {
        case TEACHER_VIDEO:
          if(teacherVideo.getVisibility() == View.GONE ||
              teacherVideoSurface.getVisibility() == View.GONE){
            teacherVideo.setVisibility(View.VISIBLE);
            teacherVideoSurface.setVisibility(View.VISIBLE);
          }
          teacherVideoSurface.uplaodTexture(data);
          break;
        case HANDUP_VIDEO:
          if(handUpVideo.getVisibility() == View.GONE ||
           handUpVideoSurface.getVisibility() == View.GONE){
            handUpVideo.setVisibility(View.VISIBLE);
            handUpVideoSurface.setVisibility(View.VISIBLE);
          }
          handUpVideoSurface.uplaodTexture(data);
        default:
      }
  }

  /**
   * Type 301 carries upUserId or downUserId, type 305 carries MediaCenterUserId; other types are
   * ignored.
   */
  public void sendMsg(int msgtype, JSONObject message) {
    switch (msgtype) {
      case 301:
        conduct(message);
        break;
      case 305:
        conduct305(message);
        break;
      default:
        break;
    }
  }

  /**
   * Promotes a remote user and first lowers the previous one. An id equal to the local user's id
   * changes nothing. Only JSONException is caught, so a non-numeric local id escapes as
   * NumberFormatException.
   */
  private void conduct305(JSONObject message){
    try {
      if(message.has("MediaCenterUserId")){
        int upUserId = message.getInt("MediaCenterUserId");
        String userId =
            TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId();
        // Example: the local id is "12", the message id is 7, and user 5 is up: 5 is lowered and
        // hidden, then 7 becomes current and is promoted.
        if(Integer.parseInt(userId) != upUserId){
          if(nowHandupUserId != -1){
            lowerVideo(nowHandupUserId);
            handUpVideo.setVisibility(View.GONE);
            handUpVideoSurface.setVisibility(View.GONE);
          }
          nowHandupUserId = upUserId;
          promoteVideo(nowHandupUserId);
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * When the local user goes up, local capture starts through promoteCameraVideo; other users go
   * through promoteVideo. A down message only acts when it names the current user.
   */
  private void conduct(JSONObject message) {
    try {
      if (message.has("upUserId")) {
        int upUserId = message.getInt("upUserId");
        String userId =
            TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId();
        if (Integer.parseInt(userId) != upUserId) {
          if (nowHandupUserId != -1) {
            lowerVideo(nowHandupUserId);
            handUpVideo.setVisibility(View.GONE);
            handUpVideoSurface.setVisibility(View.GONE);
          }
          nowHandupUserId = upUserId;
          promoteVideo(nowHandupUserId);
        } else {
          if(nowHandupUserId != -1){
            lowerVideo(nowHandupUserId);
            handUpVideo.setVisibility(View.GONE);
            handUpVideoSurface.setVisibility(View.GONE);
          }
          nowHandupUserId = upUserId;
          promoteCameraVideo(nowHandupUserId);
        }
      } else if (message.has("downUserId")) {
        int downUserId = message.getInt("downUserId");
        String userId =
            TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId();
        if (Integer.parseInt(userId) != downUserId) {
          if (downUserId == nowHandupUserId) {
            nowHandupUserId = -1;
            lowerVideo(downUserId);
            handUpVideo.setVisibility(View.GONE);
            handUpVideoSurface.setVisibility(View.GONE);
          }
        } else {
          if (downUserId == nowHandupUserId) {
            // This must be read before the hiding below: it records whether the pane was already
            // hidden, and that is passed on as onlyAudio.
            boolean hideSurface = false;
            nowHandupUserId = -1;
            if (handUpVideoSurface.getVisibility() == View.GONE) {
              hideSurface = true;
            }

            lowerCameraVideo(downUserId, hideSurface);
            handUpVideo.setVisibility(View.GONE);
            handUpVideoSurface.setVisibility(View.GONE);
          }
        }
      }
    } catch (Exception e) {
      // Catches every exception, including a failed parseInt of the local id, and shows it in a
      // long toast.
      Toast.makeText(activity, "上下台异常 exception="+e.toString(), Toast.LENGTH_LONG).show();
    }
  }

  private void lowerCameraVideo(int userId, boolean onlyAudio) {
    // Local capture is stopped before the activity is told about the demotion.
    activity.getVideoManager().stopSelfCameraVideo2();
    activity.lowerCameraVideo(userId, onlyAudio);
  }

  /**
   * The activity reports whether the local user publishes together. If it does not, the pane is
   * hidden again. Capture starts only if it does and the MCU is not receiving audio only. The
   * non-short-circuit & still calls isOnlyReceivingAudio when the result is false.
   */
  public void promoteCameraVideo(int userId) {
    if (userId > 0) {
      boolean togatherPublish = activity.promoteCameraVideo(userId);
      if (handUpVideo.getVisibility() == View.GONE ||
          handUpVideoSurface.getVisibility() == View.GONE) {
        handUpVideo.setVisibility(View.VISIBLE);
        handUpVideoSurface.setVisibility(View.VISIBLE);
      }
      if (!togatherPublish) {
        handUpVideo.setVisibility(View.GONE);
        handUpVideoSurface.setVisibility(View.GONE);
      }
      if (togatherPublish & (!activity.getVideoManager().getMcu().isOnlyReceivingAudio())) {
        CreatShc();
      }
    }
  }

  /**
   * Builds a COMMON_VIDEO descriptor for the local user and stops any earlier callback's camera,
   * so one callback at a time drives the camera. It then binds a new callback to the promoted pane
   * using the current screen orientation.
   */
  private void CreatShc(){
    UiVideoData uiVideoData = new UiVideoData();
    uiVideoData._mediatype = MediaType.COMMON_VIDEO;
    String selfUserId =
        TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId();
    uiVideoData._userid = Integer.parseInt(selfUserId);
    if(activity.getVideoManager().shc != null){
      activity.getVideoManager().shc.stopCamera();
    }
    activity.getVideoManager().shc = new SurfaceHolderCallback(handUpVideoSurface,
        uiVideoData, activity.getVideoManager().getMcu(), getResources().getConfiguration().orientation);
  }

  public void promoteVideo(int userId) {
    if (userId > 0) {
      activity.promoteVideo(userId);
    }

  }

  public void lowerVideo(int userId) {
    if (userId > 0) {
      activity.lowerVideo(userId);
    }
  }

  /**
   * Closing hides every pane and stops frame uploads. Reopening shows the teacher pane, and shows
   * the promoted pane only if someone is up. If that user is local, the pane is shown and capture
   * restarts only when the teacher has not closed the local video.
   */
  public void OpenOrCloseVideo(boolean close) {
    if (close) {
      upData = false;
      teacherVideoSurface.setVisibility(View.GONE);
      teacherVideo.setVisibility(View.GONE);
      handUpVideo.setVisibility(View.GONE);
      handUpVideoSurface.setVisibility(View.GONE);
    } else {
      upData = true;
      teacherVideo.setVisibility(View.VISIBLE);
      teacherVideoSurface.setVisibility(View.VISIBLE);
      if (nowHandupUserId == -1)
        return;
      if (Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper()
          .getUserInfo().getId()) != nowHandupUserId) {
        handUpVideo.setVisibility(View.VISIBLE);
        handUpVideoSurface.setVisibility(View.VISIBLE);
      } else if (!activity.isTeacherCloseMyVideo()) {
        handUpVideo.setVisibility(View.VISIBLE);
        handUpVideoSurface.setVisibility(View.VISIBLE);
        CreatShc();
      }
    }
  }

  /**
   * Opening restarts local capture into the promoted pane no matter who is up.
   */
  public void OpenOrCloseCramer(boolean open) {
    if (!open) {
      handUpVideo.setVisibility(View.GONE);
      handUpVideoSurface.setVisibility(View.GONE);
    } else {
      handUpVideo.setVisibility(View.VISIBLE);
      handUpVideoSurface.setVisibility(View.VISIBLE);
      CreatShc();
    }
  }

  /**
   * The teacher check comes first. For the promoted user, the pane is hidden, but the id is
   * cleared only when lowerHands is true, so a later OpenOrCloseVideo(false) can show that pane
   * again.
   */
  public void checkLeave(int userId, boolean lowerHands) {
    if (userId == activity.getTeacherId()) {
      teacherVideoSurface.setVisibility(View.GONE);
      teacherVideo.setVisibility(View.GONE);
    } else if (userId == nowHandupUserId) {
      if (lowerHands)
        nowHandupUserId = -1;
      handUpVideo.setVisibility(View.GONE);
      handUpVideoSurface.setVisibility(View.GONE);
    }
  }

  /**
   * Clears the promoted user and hides the pane without calling lowerVideo.
   */
  public void classStop() {
    nowHandupUserId = -1;
    handUpVideo.setVisibility(View.GONE);
    handUpVideoSurface.setVisibility(View.GONE);
  }

}
