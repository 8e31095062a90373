/*
 * Applies remote whiteboard messages to a drawing view and sizes that view inside its container.
 * operation takes the JSONObject carried by a CustomMessage and branches on its typeId. For
 * several types it first drops messages whose sendUserId equals the logged-in user. It then
 * forwards points, tool type, colour or pen width to drawView. The two resetPostilSize overloads
 * rewrite drawView's layout params and margins to fill or centre it in a parent. All of this acts
 * on views bound through @BindView, so calls must come after binding, and operation does nothing
 * while mcu is null.
 */
package com.easemob.education.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.blackboard.DrawType;
import com.easemob.education.blackboard.ShapeProperty;
import com.easemob.education.blackboard.VMJDrawViewT;
import com.easemob.education.blackboard.bean.ScrawlData;
import com.easemob.education.classroom.utils.PduType;
import com.easemob.education.jni.MediaControlUnit;
import com.easemob.education.model.bean.CustomMessage;
import com.easemob.education.ui.SimpleFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白板对外调用的主要方法类；对白板画笔收到的远程消息进行解析和反馈
 */
@SuppressLint("ValidFragment")
public class BlackboardWritingFragment extends SimpleFragment {
    public static final String TAG = "BlackboardWriting";
    /**
     * Drawing surface that receives every point, tool type, colour and width change applied by
     * operation; startBlackBoard shows or hides it.
     */
    @BindView(R.id.vmj)
    VMJDrawViewT drawView;
    /**
     * Container whose current measured size the two-argument resetPostilSize uses to fill or
     * centre drawView.
     */
    @BindView(R.id.black)
    RelativeLayout black;
    /**
     * Gate for operation: messages are applied only while this is non-null, and the no-argument
     * constructor leaves it null.
     */
    private MediaControlUnit mcu;
    private String userId;//当前进入教室用户的id
    private String roomId;//当前所在教室号

    @SuppressLint("ValidFragment")
    public BlackboardWritingFragment(MediaControlUnit mcu, String userId, String roomId) {
        this.mcu = mcu;
        this.userId = userId;
        this.roomId = roomId;
    }

    public BlackboardWritingFragment() {
    }

    /**
     * 白板打开关闭的触发
     */
    public void startBlackBoard(boolean open_close) {
        // GONE, unlike INVISIBLE, also gives up drawView's space in the layout.
        if (open_close) {
            drawView.setVisibility(View.VISIBLE);
        } else {
            drawView.setVisibility(View.GONE);
        }
    }

    /**
     * 白板控制的主要方法
     *
     * @param message 收到的远程消息
     */
    public void operation(CustomMessage message) {
        if (mcu != null) {
            try {
                // The payload must be a JSONObject with an int typeId; a cast failure or a missing
                // key lands in the outer catch, so the message is dropped.
                JSONObject obj = (JSONObject) message.getObj();
                if (obj.getInt("typeId") == 100)//100为画笔远程数据，只处理非当前用户的远程画笔数据
                {
                    // sendUserId is an int in the JSON while the stored user id is a string, so it
                    // is prefixed with "" before comparing; e.g. 42 becomes "42". A match returns
                    // before anything is drawn.
                    if (TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId().equals("" + obj.getInt("sendUserId"))) {
                        return;
                    }


                    if (!TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId().equals("" + obj.getInt("sendUserId"))) {//对发送用户的过滤，即不能接收自己发送的远程消息

                        // Each remote point becomes one ScrawlData queued on drawView, and content
                        // carries its role in the stroke.
                        ScrawlData data = new ScrawlData();
                        data.content = obj.getInt("content");
                        // With coordinates the point is always queued. Without them it is queued
                        // unless content is 2, the value the 109 branch uses for middle points.
                        if (obj.has("x") && obj.has("y")) {
                            data.x = (float) obj.getDouble("x");
                            data.y = (float) obj.getDouble("y");
                            drawView.addDataToLink(data);
                        } else {
                            if (data.content != 2) {
                                drawView.addDataToLink(data);
                            }

                        }
                    }
                } else if (obj.getInt("typeId") == 102)//老师结束板书
                {
                    Toast.makeText(getActivity(), "老师结束板书。", Toast.LENGTH_SHORT).show();
                } else if (obj.getInt("typeId") == 103)//鼠标类型
                {
                    if (TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId().equals("" + obj.getInt("sendUserId"))) {
                        return;
                    }

                    // content 10 clears every shape and 8 calls revocation; any other value is
                    // mapped through DrawType.valueOf to choose the tool.
                    if (obj.getInt("content") == 10) {
                        drawView.clearAllShape();
                    } else if (obj.getInt("content") == 8) {
                        drawView.revocation();
                    } else {
                        drawView.setShapeTpye(DrawType.valueOf(obj.getInt("content")));
                    }

                } else if (obj.getInt("typeId") == 104)//画笔颜色改变
                {
                    if (TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId().equals("" + obj.getInt("sendUserId"))) {
                        return;
                    }
                    // The colour is a nested object, applied only when all four channels a, r, g
                    // and b are present; otherwise the current colour stays.
                    if (obj.has("content")) {
                        JSONObject obt = obj.getJSONObject("content");

                        if (obt.has("a") && obt.has("r") && obt.has("g") && obt.has("b")) {
                            drawView.setCurrPropertyColor(obt.getInt("a"), obt.getInt("r"), obt.getInt("g"), obt.getInt("b"));
                        }

                    }

                } else if (obj.getInt("typeId") == 105)//画笔尺寸改变
                {
                    if (TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId().equals("" + obj.getInt("sendUserId"))) {
                        return;
                    }

                    drawView.setCurrPropertyPix(obj.getInt("content"));
                } else if (obj.getInt("typeId") == 106) {
                    // 不处理
                } else if (obj.getInt("typeId") == 107) {
                    // 不处理
                } else if (obj.getInt("typeId") == PduType.LIBPDU_OPENED_BANSHU) {
                    // 不处理
                } else if (obj.getInt("typeId") == 109) {
                    // A whole shape arrives at once. One ShapeProperty is built from lineWidth,
                    // shapeColor and shapeType and shared by every point. The points are then
                    // queued in order with from set to 109. No sender check is made in this
                    // branch.
                    if (obj.has("content")) {

                        try {

                            // creatShapeProperty supplies the starting values, so any field absent
                            // from content keeps them.
                            ShapeProperty mShapeProperty = drawView.creatShapeProperty();
                            JSONObject objx = obj.getJSONObject("content");
                            if (objx.has("lineWidth")) {
                                try {
                                    mShapeProperty.pix = (objx.getInt("lineWidth"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (objx.has("shapeColor")) {
                                JSONObject obt = objx.getJSONObject("shapeColor");
                                if (obt.has("a") && obt.has("r") && obt.has("g") && obt.has("b")) {
                                    mShapeProperty.colorA = (obt.getInt("a"));
                                    mShapeProperty.colorR = (obt.getInt("r"));
                                    mShapeProperty.colorG = (obt.getInt("g"));
                                    mShapeProperty.colorB = (obt.getInt("b"));
                                }

                            }
                            if (objx.has("shapeType")) {

                                mShapeProperty.setShapeType(DrawType.valueOf(objx.getInt("shapeType")));
                            }
                            if (objx.has("points")) {
                                JSONArray arr = objx.getJSONArray("points");
                                // Roles come from the array index: three points give 1, 2, 3, two
                                // give 1, 3, and a single point gets 1 because i == 0 is tested
                                // first. A point lacking x or y is skipped but still uses its
                                // index.
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject opint = arr.getJSONObject(i);
                                    if (opint.has("x") && opint.has("y")) {
                                        ScrawlData data = new ScrawlData();
                                        data.from = 109;
                                        data.mShapeProperty = mShapeProperty;
                                        data.x = (float) opint.getDouble("x");
                                        data.y = (float) opint.getDouble("y");
                                        // 首点为 1，末点为 3，中间点为 2
                                        if (i == 0) {
                                            data.content = 1;
                                        } else if (i == arr.length() - 1) {
                                            data.content = 3;
                                        } else {
                                            data.content = 2;
                                        }
                                        drawView.addDataToLink(data);

                                    }
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
                else if (obj.getInt("typeId") == 111) {
                    try {
                        //自定义笔的颜色
                        JSONObject obt = obj.getJSONObject("penColor");
                        drawView.setCurrPropertyColor(obt.getInt("a"), obt.getInt("r"), obt.getInt("g"), obt.getInt("b"));
                        drawView.setShapeTpye(DrawType.valueOf(obj.getInt("penShapeType")));//自定义笔的构建类型
                        //自定义笔的宽度
                        drawView.setCurrPropertyPix(obj.getInt("penWidth"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void clear() {
        // Lets clear be called before binding or after unbind without effect.
        if (drawView != null) {
            drawView.clearAllShape();
        }
    }

    /**
     * @param boardWidth  白板的宽度，与 boardHeight 同为 -1 时铺满父控件
     * @param boardHeight 白板的高度
     */
    public void resetPostilSize(int boardWidth, int boardHeight) {
        // These are black's current sizes, which are 0 until the container has been laid out.
        int height = black.getHeight();
        int width = black.getWidth();
        // -1 for both makes drawView exactly the container's size; margins left by an earlier call
        // remain in the params.
        if ((boardWidth == -1 && boardHeight == -1)) {
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) drawView.getLayoutParams();
            mainParams.width = width;
            mainParams.height = height;
            drawView.setLayoutParams(mainParams);
        } else {

            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) drawView.getLayoutParams();
            mainParams.width = boardWidth;
            mainParams.height = boardHeight;
            // When one dimension matches the container, only the other axis gets equal margins;
            // e.g. container 1000x600 and board 1000x450 give top and bottom margins of
            // (600-450)/2 = 75.
            if (boardWidth == width) {
                if (boardHeight == height) {
                    drawView.setLayoutParams(mainParams);
                } else {
                    int x = (height - boardHeight) / 2;
                    mainParams.setMargins(0, x, 0, x);
                    drawView.setLayoutParams(mainParams);
                }
            } else {
                if (boardHeight == height) {
                    if (boardWidth == width) {
                        drawView.setLayoutParams(mainParams);
                    } else {
                        int p = (width - boardWidth) / 2;
                        mainParams.setMargins(p, 0, p, 0);
                        drawView.setLayoutParams(mainParams);
                    }
                } else {

                    // Neither dimension matches, so both axes are centred; e.g. container 1000x600
                    // and board 800x450 give top 75 and left 100. setTop and setLeft move the view
                    // immediately, and the margins keep that position on the next layout.
                    int tops = (height - boardHeight) / 2;
                    drawView.setTop(tops);
                    int left = (width - boardWidth) / 2;
                    drawView.setLeft(left);
                    mainParams.setMargins(left, tops, left, tops);
                    drawView.setLayoutParams(mainParams);
                }
            }
            drawView.invalidate();
        }
    }

    /**
     * @param parentWidth  父控件的宽度
     * @param parentHeight 父控件的高度
     * @param boardWidth   白板的宽度
     * @param boardHeight  白板的高度
     */
    public void resetPostilSize(int parentWidth, int parentHeight, int boardWidth, int boardHeight) {


        // Same centring as the last case above but with a caller-supplied parent size, so black
        // need not be measured. Integer division drops odd pixels, e.g. (601-450)/2 = 75, and a
        // board larger than its parent gives negative margins.
        RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) drawView.getLayoutParams();
        mainParams.width = boardWidth;
        mainParams.height = boardHeight;

        int tops = (parentHeight - boardHeight) / 2;
        drawView.setTop(tops);
        int left = (parentWidth - boardWidth) / 2;
        drawView.setLeft(left);
        mainParams.setMargins(left, tops, left, tops);
        drawView.setLayoutParams(mainParams);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lackboard_writing;
    }

    @Override
    protected void initEventAndData() {

    }


}
