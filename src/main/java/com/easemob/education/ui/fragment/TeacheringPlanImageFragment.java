/*
 * Displays pages of a shared file as images inside a RoomActivity and passes their sizes to the
 * activity's resetPostilSize methods. Room messages enter through sendMsg: type 72 sets uploader,
 * file name and page, and type 74 changes only the page. Both build a local PNG path from roomId,
 * fileName and curPage, store it in nowImagePath and call getImageShare. getImageShare shows a
 * cached bitmap through Glide or asks ImageHelper to download it. setScollViewBitmap loads a path
 * only while it still equals nowImagePath. setRoomId must be called before onAttach, because the
 * downloader is built there from roomId.
 */
package com.easemob.education.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.chat.download.DownController;
import com.easemob.education.chat.download.ImageHelper;
import com.easemob.education.chat.download.ImageHelperData;
import com.easemob.education.ui.activity.RoomActivity;
import com.easemob.education.utils.Constants;
import com.easemob.education.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 展示教学计划的图片
 */
@SuppressLint("ValidFragment")
public class TeacheringPlanImageFragment extends Fragment{
    public static final String TAG = "TeacheringPlanImage";
    private ImageView mShareImage;
    /**
     * Set by casting the host in onAttach, so a host other than RoomActivity throws
     * ClassCastException.
     */
    private RoomActivity mActivity;
    /**
     * Holds the same JSON field as fileUploaderUserId, read once as int and once as string.
     */
    private int upLoadUser;
    private String fileName;
    private String fileUploaderUserId;
    private int curPage;
    private String ip;
    private String roomId;
    /**
     * Path of the page currently wanted; it is empty after clear, so no path matches it.
     */
    private String nowImagePath = "";
    /**
     * Stays null if building the downloader in onAttach fails.
     */
    private ImageHelper imageHelper;

    public TeacheringPlanImageFragment(String ip){
        this.ip = ip;
    }

    public TeacheringPlanImageFragment() {

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (RoomActivity) activity;
        // Integer.parseInt(null) throws NumberFormatException, so a roomId not yet set lands in
        // the empty catch and leaves imageHelper null.
        try {
            DownController obServer =
                    new DownController(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()),
                            Integer.parseInt(roomId),
                            TApplication.getInstance().getChat_ip(),
                            1901,
                            "");
            imageHelper = new ImageHelper(obServer, activity);
        }catch (Exception e){
        }
    }

    public void setRoomId(String roomId){
        this.roomId = roomId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.teacher_plan_image_layout, null);
        mShareImage = (ImageView) view.findViewById(R.id.share_image);
        // The listener only logs the new size; sizes for resetPostilSize are computed elsewhere.
        mShareImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.e(TAG, "view_w="+v.getWidth() +"*****view_h="+v.getHeight());
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void sendMsg(int msgTypeId, JSONObject data) {
        // Any type other than 72 or 74 is ignored.
        switch (msgTypeId){
            case 72:
                init72(data);
                break;
            case 74:
                init74(data);
                break;
        }
    }

    /**
     * Reuses fileName and uploader from the last type 72 message; before any such message fileName
     * is null and the path contains the text "null".
     */
    private void init74(JSONObject data) {
        try {
            if(data.has("curPage")){
                curPage = data.getInt("curPage");
            }
            String dirName = roomId + "/" + fileName;
            FileUtils.creatFile(roomId);
            FileUtils.creatFile(dirName);

            // Example: roomId "12", fileName "plan", curPage 3 gives PATH_SDCARD_ROOT +
            // "/12/plan/plan_3.png".
            nowImagePath = Constants.PATH_SDCARD_ROOT + "/" + dirName + "/" + fileName+"_" + curPage + ".png";
            getImageShare(upLoadUser, mShareImage,
                    nowImagePath,
                    fileUploaderUserId,
                    dirName,
                    0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * 展示服务器过来的图片
     * @param data
     */
    private void init72(JSONObject data) {
        // getInt on a non-numeric uploader id throws JSONException, which skips the rest of this
        // message.
        try {
            if(data.has("fileUploaderUserId")){
                upLoadUser = data.getInt("fileUploaderUserId");
                fileUploaderUserId = data.getString("fileUploaderUserId");
            }
            if(data.has("fileName")){
                String name = data.getString("fileName");
                // A name with '/', '\\' or NUL, or equal to "." or "..", drops the whole message,
                // so dirName stays one level below roomId.
                if (!isPlainFileName(name)) {
                    return;
                }
                fileName = name;
            }
            // A message without curPage keeps the previous page.
            if(data.has("curPage")){
                curPage = data.getInt("curPage");
            }
            String dirName = roomId + "/" + fileName;
            FileUtils.creatFile(roomId);
            FileUtils.creatFile(dirName);

            nowImagePath = Constants.PATH_SDCARD_ROOT + "/" + dirName + "/" + fileName+"_" + curPage + ".png";
            getImageShare(upLoadUser, mShareImage,
                    nowImagePath,
                    fileUploaderUserId,
                    dirName,
                    0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 共享图片
     *
     * @param upLoadId
     * @param container
     * @param imgName
     */
    protected void getImageShare(int upLoadId,
                                 ImageView container,
                                 String imgName,
                                 String fileUploaderUserId,
                                 String dirName,
                                 int pageNum) {
        // Callers create the same directory already; here it is done again for any other caller.
        FileUtils.creatFile(dirName);
        ImageHelperData imageHelperData = new ImageHelperData(
                upLoadId,
                container.getId(),
                -1,
                -1,
                imgName,
                pageNum);
        // A null bitmap means the file is not available yet, so a download is started instead of
        // showing anything.
        Bitmap bitmap = imageHelper.getBitmap(imageHelperData);
        if (bitmap == null) {
            imageHelper.downIamge(container, imageHelperData);
        } else {
            // The share view is filled through Glide from nowImagePath rather than from the bitmap
            // just read, so the listener can report the loaded size; callers pass nowImagePath as
            // imgName, so both name the same file.
            if (container.getId() == R.id.share_image) {
                Glide.with(TApplication.getInstance()).load(nowImagePath)
                        .asBitmap()
                        .fitCenter()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                                // Returning false leaves Glide's normal failure handling in place.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Reports the bitmap's pixel size, not the size shown on screen;
                                // calculatePostilSize works out the scaled size.
                                resetPostilSize(resource.getWidth(), resource.getHeight());
                                // Returning false lets Glide still put the bitmap into
                                // mShareImage.
                                return false;
                            }
                        }).into(mShareImage);
            } else {
                container.setImageBitmap(bitmap);
            }
        }
    }

    private void resetPostilSize(int w, int h) {
        mActivity.resetPostilSize(w, h);
    }

    /**
     * Example: "plan" passes, while "a/b" and ".." fail.
     */
    private static boolean isPlainFileName(String name) {
        return name != null
                && !name.equals(".")
                && !name.equals("..")
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0;
    }

    /**
     * 路径为当前图片时加载并显示
     *
     * @param imgPath
     */
    public void setScollViewBitmap(String imgPath) {
        // A path for a page no longer current is ignored, so a late result cannot replace the
        // visible page.
        if (imgPath.equals(nowImagePath)) {

            Glide.with(TApplication.getInstance()).load(imgPath)
                    .asBitmap()
                    .fitCenter()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String s, Target<Bitmap> target, boolean b, boolean b1) {
                            resetPostilSize(resource.getWidth(), resource.getHeight());
                            return false;
                        }
                    }).into(mShareImage);
        }
    }

    /**
     * Passes -1 for both sizes once no image is shown.
     */
    public void clear(){
        mShareImage.setImageBitmap(null);
        nowImagePath = "";
        mActivity.resetPostilSize(-1, -1);
    }

    /**
     * 根据容器w，h 和图片实际显示的w，h
     * 计算设置批注区域的大小
     * @param imgContentW 容器宽度
     * @param imgContentH 容器高度
     */
    public void calculatePostilSize(int imgContentW, int imgContentH){
        // With no drawable yet, nothing is reported.
        Drawable drawable = mShareImage.getDrawable();
        if(drawable != null) {
            int drawableW = drawable.getBounds().width();
            int drawableH = drawable.getBounds().height();
            Matrix matrix = mShareImage.getImageMatrix();
            // getValues fills the first nine entries, so ten is enough.
            float[] m = new float[10];
            matrix.getValues(m);
            float scale_x = m[Matrix.MSCALE_X];
            float scale_y = m[Matrix.MSCALE_Y];
            Log.e(TAG, "scale_X = " + scale_x + ", scale_Y = " + scale_y);
            // Example: an 800x600 drawable scaled by 0.5 gives 400x300.
            int resultW = (int) (drawableW*scale_x);
            int resultH = (int) (drawableH*scale_y);
            Log.e(TAG, "caculate_W = " + resultW + ", caculate_H = " + resultH);
            resetPostilSize(imgContentW, imgContentH, resultW, resultH);
        }
    }

    private void resetPostilSize(int imgContentW, int imgContentH, int resultW, int resultH) {
        mActivity.resetPostilSize(imgContentW, imgContentH, resultW, resultH);
    }

    /**
     * Before the view is laid out its width and height are 0, which are then passed on as the
     * container size.
     */
    public void recalculatePostilSize(){
        calculatePostilSize(mShareImage.getWidth(), mShareImage.getHeight());
    }
}
