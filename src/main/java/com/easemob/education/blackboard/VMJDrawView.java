/*
 * A drawing surface that keeps an ordered list of finished shapes and builds one in-progress shape
 * at a time, either from local touches or from remote stroke maps. Local touches are ignored in
 * network mode; otherwise a press creates the shape, moves extend it and record normalized points,
 * and a release commits it to shapeList. addShape queues remote events in waitShapeList, where a
 * background thread takes them and posts them to handler, which runs excTouch, undo or clear on
 * the handler's thread. shapeRefresh instead replays an event at once through the five-argument
 * excTouch. onDraw paints shapeList in order and then the current shape, and undo and redo move
 * shapes between shapeList and shapeRemoveList.
 */
package com.easemob.education.blackboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class VMJDrawView extends View {
    private static final String TAG = "VMJDrawView";
    /**
     * Static, so every instance of this view shares one start X, while mStartY is kept per
     * instance.
     */
    private static int mStartX;
    ShapeProperty refreshShapeProperty;
    Boolean PaintState;
    int RoleState;
    public static String pointmsg;
    /**
     * 图形顶点集合
     */
    public ArrayList<BaseShape> shapeList = new ArrayList<BaseShape>();
    /**
     * 被删除图形顶点集合
     */
    private ArrayList<BaseShape> shapeRemoveList = new ArrayList<BaseShape>();
    /**
     * Set on a press inside the drawing area; moves only extend the current shape while it is
     * true.
     */
    public boolean mIsTouchDown;
    /**
     * 当前图形
     */
    public BaseShape mcurrShape;
    /**
     * 当前图形属性 canvas
     */
    public ShapeProperty currProperty = new ShapeProperty();
    /**
     * 图形的开始顶点
     */
    private int mStartY = 0;
    /**
     * 图形上动态跟着鼠标的"结束顶点"
     */
    private int x = 0;
    private int y = 0;
    /**
     * 图形的位图
     */
    protected Bitmap mBitmap;
    Context context;
    /**
     * 判断是否为网络笔迹
     */
    private boolean mIsNetWork;
    public static final float scale = 0.7070707f;
    int index = 1;
    public int movecount = 0;
    List<Map> shapeMap = new ArrayList<>();
    int num = 0;
    int i = 1;
    /**
     * Starts in local mode, so the view's own touches draw until setmIsNetWork(true) is called.
     */
    public VMJDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setmIsNetWork(false);
        this.context = context;
    }

    private Bitmap map1;
    public boolean ismIsNetWork() {
        return mIsNetWork;
    }

    public void setmIsNetWork(boolean mIsNetWork) {
        // Logs each change of mode at error level.
        Log.e(TAG, "" + mIsNetWork);
        this.mIsNetWork = mIsNetWork;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            for (int i = 0; i < shapeList.size(); i++) {// 遍历vector画出列表中所有图形
                BaseShape _shape = shapeList.get(i);
                _shape.Draw(canvas); // extract the object and draw
            }
            if (mcurrShape != null)
                mcurrShape.Draw(canvas);
        } catch (Exception ex) {
        }
    }
    /**
     *手写笔迹事件
     * */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return touchEvent(e);
    }
    /**
     * 手写笔迹事件
     * */
    private boolean touchEvent(MotionEvent e) {//e 是触摸时间
        Log.e(TAG, "mIsNetWork=" + mIsNetWork);
        // In network mode the event is still reported as handled but nothing is drawn, so only
        // remote strokes reach the board.
        if (mIsNetWork) {
            return true;
        }
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke starts its move counter from zero.
                movecount = 0;
                mStartX = (int) e.getX();
                mStartY = (int) e.getY();
                x = mStartX;
                y = mStartY;
                // y was just set to mStartY, so this checks that the press lies inside twidth by
                // theight; a press outside leaves mcurrShape unchanged and creates no shape.
                if (mStartX < 0 || mStartY < 0 || mStartX > twidth || y > theight)
                    break;
                mIsTouchDown = true;

                // The shape class follows the current property's type; any other type leaves
                // mcurrShape null, and the rest of the stroke is ignored.
                switch (currProperty.getShapeType()) {
                    case Pen:
                        mcurrShape = new VWJPen(this);
                        break;
                    case Line:
                        mcurrShape = new VWJLine(this);
                        break;
                    case Rect:
                        mcurrShape = new VWJRect(this);
                        break;
                    case Ellipse:
                        mcurrShape = new VWJEllipse(this);
                        break;
                    case Arrow:
                        mcurrShape = new VWJArrow(this);
                        break;
                    case Eraser:
                        mcurrShape = new VWJEraser(this);
                        break;
                    default:
                        mcurrShape = null;
                        break;
                }
                if (mcurrShape != null) {
                    mcurrShape.SetProperty(currProperty.Copy());
                    // Start and end both sit at the press point, so a shape that never moves has
                    // zero extent.
                    mcurrShape.StartPoint = new PointF(mStartX, mStartY);
                    mcurrShape.EndPoint = new PointF(mStartX, mStartY);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                movecount++;
                x = (int) e.getX();
                y = (int) e.getY();
                // x and y are updated before this check, so an out-of-bounds move is skipped for
                // drawing but still counts as the last position at release.
                if (x < 0 || y < 0 || x > twidth || y > theight)
                    break;
                if (mIsTouchDown && mcurrShape != null) {
                    mcurrShape.touchMove(mStartX, mStartY, x, y);
                    // Converts the pixel position to a fraction of the drawing area rounded to
                    // four places; for x=300 and twidth=1000 the ratio is 0.3, and 1/3 becomes
                    // 0.3333. Locale.US keeps the decimal point a '.', which Float.parseFloat
                    // needs.
                    float wf = Float.parseFloat("" + x);
                    float tf = Float.parseFloat("" + twidth);
                    float ratio = wf / tf;
                    float xRatio = Float.parseFloat(String.format(Locale.US, "%.4f", ratio));
                    wf = Float.parseFloat("" + y);
                    tf = Float.parseFloat("" + theight);
                    ratio = wf / tf;
                    float yRatio = Float.parseFloat(String.format(Locale.US, "%.4f", ratio));
                    float[] points = new float[]{xRatio, yRatio};
                    // Every 200th move posts message -1, which invalidates the current shape's
                    // view, so a long stroke is redrawn during the gesture.
                    if (movecount == 200) {
                        movecount = 0;
                        handler.sendEmptyMessage(-1);
                    }
                    if (mcurrShape.mPath != null) {
                        mcurrShape.mPath.addPathPoints(points);
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                movecount = 0;
                // A tap with no move leaves x and y equal to the press point, and that shape is
                // dropped instead of committed.
                if (mStartX != x || mStartY != y) {
                    mIsTouchDown = false;
                    x = (int) e.getX();
                    y = (int) e.getY();
                    if (mcurrShape != null) {
                        shapeList.add(mcurrShape);
                        invalidate();
                    }
                }
                // Cleared on every release so the next press always starts a new shape.
                mcurrShape = null;
                break;
            default:
                break;
        }
        return true;
    }

    // 设置画图规则
    void SetPaintState(Boolean PaintState) {
        this.PaintState = PaintState;
    }

    void SetRoleState(int RoleState) {
        this.RoleState = RoleState;
    }

    /**
     * Maps the integer through DrawType.valueOf and also retypes a shape that is still being
     * drawn.
     */
    void setShape(int index) {

        currProperty.setShapeType(DrawType.valueOf(index));
        if (mcurrShape != null)
            mcurrShape.setDrawType(currProperty.getShapeType());

    }

    /**
     * Sets type, width and RGBA together, then gives any in-progress shape a fresh copy of the
     * whole property.
     */
    void setShape(int index, int cuWidth, int cuRed, int cuGreen, int cuBlue,
                  int cuAlpha) {

        currProperty.setShapeType(DrawType.valueOf(index));
        currProperty.pix = cuWidth;
        currProperty.colorR = cuRed;
        currProperty.colorG = cuGreen;
        currProperty.colorB = cuBlue;
        currProperty.colorA = cuAlpha;

        if (mcurrShape != null)
            mcurrShape.SetProperty(currProperty.Copy());
    }

    void setShapeWidth(int width) {
        currProperty.pix = width;
        if (mcurrShape != null)
            mcurrShape.setPix(currProperty.pix);
    }

    void setShapeColor(int r, int g, int b, int a) {
        currProperty.colorR = r;
        currProperty.colorG = g;
        currProperty.colorB = b;
        currProperty.colorA = a;
        if (mcurrShape != null)
            mcurrShape.setColor(currProperty.getColor());
    }


    /**
     * Moves the newest shape onto shapeRemoveList so redoShape can bring it back; on an empty list
     * it only drops the in-progress shape.
     */
    public void undoShape() {
        if (shapeList.size() > 0) {
            final BaseShape bd = shapeList.get(shapeList.size() - 1);
            shapeList.remove(shapeList.size() - 1);
            shapeRemoveList.add(bd);
            invalidate();
        }
        mcurrShape = null;
    }

    /**
     * Restores shapes last-in first-out; new strokes do not empty shapeRemoveList, so a redo after
     * drawing puts the old shape above the new one.
     */
    public void redoShape() {
        if (shapeRemoveList.size() > 0) {
            final BaseShape bd = shapeRemoveList.get(shapeRemoveList.size() - 1);
            shapeRemoveList.remove(shapeRemoveList.size() - 1);
            shapeList.add(bd);
            invalidate();
        }
    }

    // 清除画板所有笔迹
    public void clearShape() {

        if (shapeList.size() > 0) {

            shapeList.clear();
            invalidate();
        }
        mcurrShape = null;
    }

    // 清除本地画图
    public void clearShapeAll() {
        if (shapeList.size() > 0) {
            shapeList.clear();
            invalidate();
        }
    }

    /**
     * twidth and theight bound every touch and scale remote fractions to pixels, so they must be
     * set before strokes arrive.
     */
    public void setTwidth(int twidth) {
        this.twidth = twidth;
    }

    public void setTheight(int theight) {
        this.theight = theight;
    }

    private int twidth;
    private int theight;
    /**
     * Number of queued stroke messages posted since the last forced redraw; the worker thread
     * invalidates after 10.
     */
    int count = 0;

    /***
     * 添加图形
     */
    public void addShape(Map<String, String> map) {
        String points = map.get("points");
        int shapetype = 0;
        try {
            shapetype = Integer.parseInt(map.get("sharptype"));
        } catch (Exception e) {
            shapetype = DrawType.valueOf(DrawType.valueOf(map.get("sharptype")));
        }
        // With no shape in progress, currProperty is replaced by a fresh property that keeps only
        // the shape type, so colour and width reset unless this map supplies them. createShape
        // reads currProperty when the queued press is handled, not when it is queued.
        if (mcurrShape == null) {
            ShapeProperty property = new ShapeProperty();
            property.setShapeType(currProperty.getShapeType());
            currProperty = null;
            currProperty = property;
        }

        if (map.containsKey("sharpcolor")) {
            String color = map.get("sharpcolor");
            // Expects "r,g,b,a"; a non-numeric part becomes 0 through S2I, and fewer than four
            // parts throws out of this method.
            String[] split = color.split(",");
            currProperty.colorR = S2I(split[0]);
            currProperty.colorG = S2I(split[1]);
            currProperty.colorB = S2I(split[2]);
            currProperty.colorA = S2I(split[3]);
        }
        if (map.containsKey("sharpwidth")) {
            String width = map.get("sharpwidth");
            currProperty.pix = S2I(width);
        }

        // "points" holds "x,y" as fractions of the drawing area, e.g. "0.25,0.5".
        if (points != null) {
            String[] split = points.split(",");
            PointF pointF = new PointF(S2F(split[0]), S2F(split[1]));
            touchEvent(S2I(map.get("content")), pointF.X, pointF.Y, shapetype);
        } else {
            // Without points only a release is queued, at 1.0,1.0; the release branch of excTouch
            // does not read the coordinates.
            if (map.get("content").toString().equals("3")) {
                touchEvent(S2I(map.get("content")), 1.0f, 1.0f, shapetype);
            }

        }
    }

    /**
     * Same parsing as addShape, but the event runs at once on the calling thread with
     * refreshShapeProperty, and any exception, such as a missing "content", is logged.
     */
    public void shapeRefresh(Map<String, String> map)  {
        try {
            String points = map.get("points");
            int shapetype = 0;
            try {
                shapetype = Integer.parseInt(map.get("sharptype"));
            } catch (Exception e) {
                shapetype = DrawType.valueOf(DrawType.valueOf(map.get("sharptype")));
            }
            // Kept across calls while a shape is in progress, so colour and width given with the
            // press stay in force for its moves.
            if (mcurrShape == null || refreshShapeProperty == null) {
                refreshShapeProperty = new ShapeProperty();
                refreshShapeProperty.setShapeType(DrawType.valueOf(shapetype));
            }
            if (map.containsKey("sharpcolor")) {
                String color = map.get("sharpcolor");
                String[] split = color.split(",");
                refreshShapeProperty.colorR = S2I(split[0]);
                refreshShapeProperty.colorG = S2I(split[1]);
                refreshShapeProperty.colorB = S2I(split[2]);
                refreshShapeProperty.colorA = S2I(split[3]);

            }
            if (map.containsKey("sharpwidth")) {
                String width = map.get("sharpwidth");
                refreshShapeProperty.pix = S2I(width);
            }

            if (points != null) {
                String[] split = points.split(",");
                PointF pointF = new PointF(S2F(split[0]), S2F(split[1]));
                touchEventOnOver(S2I(map.get("content")), pointF.X, pointF.Y,
                        shapetype, refreshShapeProperty);
            } else {
                if (map.get("content").toString().equals("3")) {
                    touchEventOnOver(S2I(map.get("content")), 1.0f, 1.0f,
                            shapetype, refreshShapeProperty);
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }


    /**
     * Uses the integer codes of the remote protocol: 1 pen, 2 line, 3 rect, 4 ellipse, 5 arrow, 7
     * eraser; 6 and other codes give no shape. It also resets the move and finished flags for the
     * new stroke.
     */
    private void createShape(int type) {
        switch (type) {
            case 1:// 铅笔
                mcurrShape = new VWJPen(this);
                break;
            case 2:// 直线
                mcurrShape = new VWJLine(this);
                break;
            case 3:// 矩形
                mcurrShape = new VWJRect(this);
                break;
            case 4:// 椭圆
                mcurrShape = new VWJEllipse(this);
                break;
            case 5:// 箭头
                mcurrShape = new VWJArrow(this);
                break;
            case 7:
                mcurrShape = new VWJEraser(this);
                break;
            default:
                mcurrShape = null;
                break;
        }
        isMove = false;
        isOver = false;
        changeShapeStyle();
    }

    /**
     * Copies currProperty onto the current shape and places both ends at the last press point in
     * pixels.
     */
    public void changeShapeStyle() {
        if (mcurrShape != null) {
            mcurrShape.SetProperty(currProperty.Copy());
            mcurrShape.StartPoint = new PointF(mStartX, mStartY);
            mcurrShape.EndPoint = new PointF(mStartX, mStartY);
        }
    }

    // ---------------------------------------------------------------------------
    Thread thread;
    /**
     * Loop condition of the worker thread; onDestory clears it.
     */
    public boolean flag = true;

    /**
     * 关闭等待画图的线程,activity退出是调用
     */
    public synchronized void onDestory() {
        if (thread != null && thread.isAlive()) {
            flag = false;
            thread.interrupt();
        }
    }

    /**
     * Holds at most 10000 pending events; add on a full queue throws IllegalStateException back to
     * addShape's caller.
     */
    public ArrayBlockingQueue<Map<String, Object>> waitShapeList = new ArrayBlockingQueue<Map<String, Object>>(
            10000);

    // ---------------------------------------------------------------------------
    public void startThread() {
        if (thread == null) {
            thread = new Thread() {
                @Override
                public void run() {
                    while (flag) {
                        try {
                            Log.e("count", "" + count);
                            // After 10 stroke messages it posts a redraw, pauses 100 ms so the
                            // handler can catch up, and restarts the count.
                            if (count == 10) {
                                handler.sendEmptyMessage(-1);
                                Thread.sleep(100);
                                count = 0;
                            } else {
                                // Blocks until an event is queued.
                                Map<String, Object> take = waitShapeList.take();
                                if (take != null) {
                                    // A new Message has what 0, so a plain stroke map falls
                                    // through to the last branch of handleMessage.
                                    Message msg = Message.obtain();
                                    // A map with key "1" clears the board (what 3) and one with
                                    // key "2" undoes (what 2); neither counts toward the redraw
                                    // batch.
                                    if (take.get("1") != null) {
                                        msg.what = 3;
                                        handler.sendMessage(msg);
                                    } else {
                                        if (take.get("2") != null) {
                                            msg.what = 2;
                                            handler.sendMessage(msg);
                                        } else {
                                            msg.obj = take;
                                            handler.sendMessage(msg);
                                            count++;
                                        }
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            Log.e("ArrayBlockingQueue", "" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            };
            thread.start();
        }

    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the view, and all queued events run there one at a time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // -2 redraws only after a queued release has set isOver.
            if (msg.what == -2) {
                if (mcurrShape != null && isOver) {
                    mcurrShape.mView.invalidate();
                }

            } else if (msg.what == -1) {
                if (mcurrShape != null) {
                    mcurrShape.mView.invalidate();
                }

            } else if (msg.what == 2) {
                undoShape();
            } else if (msg.what == 3) {
                clearShape();
            } else {
                Map<String, Object> take = (Map<String, Object>) msg.obj;
                // Values were stored as Integer and Float by touchEvent and are read back through
                // toString.
                synchronized (take) {
                    excTouch(Integer.parseInt(take.get("mouseevent").toString()),
                            Float.parseFloat(take.get("x").toString()), Float.parseFloat(take.get("y").toString()),
                            Integer.parseInt(take.get("shapeType").toString()));
                }
            }
        }
    };
    boolean isMove = false;
    boolean isOver = false;
    /**
     * Last remote position in pixels, kept apart from the local touch position in x and y.
     */
    int xc, yc;

    /**
     * Packs one remote event into a map and queues it without waiting for drawing.
     */
    private boolean touchEvent(int mouseEvent, float x1, float y1, int type) {
        startThread();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mouseevent", mouseEvent);
        map.put("x", x1);
        map.put("y", y1);
        map.put("shapeType", type);
        waitShapeList.add(map);
        return true;
    }

    private void touchEventOnOver(int mouseEvent, float x1, float y1, int type,
                                  ShapeProperty currProperty) {

        excTouch(mouseEvent, x1, y1, type, currProperty);
    }

    /**
     * Counts moves in the shapeRefresh path; the 101st move since the last reset forces a redraw.
     */
    int number = 0;
    // mouseEvent: 1 按下, 2 移动, 3 抬起
    private void excTouch(int mouseEvent, float x1, float y1, int type,
                          ShapeProperty currProperty) {
        try {
            switch (mouseEvent) {
                case 1:
                    mStartX = (int) (twidth * x1);
                    mStartY = (int) (theight * y1);
                    xc = mStartX;
                    yc = mStartY;
                    if (mStartX < 0 || mStartY < 0 || mStartX > twidth || y1 > theight) {

                    } else {
                        mIsTouchDown = true;
                        mIsTouchDown = true;
                        // A shape whose release never came is committed before the new press
                        // begins its own.
                        if (mcurrShape != null) {
                            shapeList.add(mcurrShape);
                            invalidate();
                            count = 0;
                            mcurrShape = null;
                        }
                        if (mcurrShape == null)
                            createShape(type);
                        if (mcurrShape != null) {

                            // Replaces the copy set by createShape with the passed property
                            // object, so later changes to refreshShapeProperty reach this shape.
                            mcurrShape.SetProperty(currProperty);
                            // The end point holds the fractions as received, not the scaled
                            // pixels.
                            mcurrShape.EndPoint.X = x1;
                            mcurrShape.EndPoint.Y = y1;
                        }
                    }
                    break;
                case 2:
                    number++;
                    if (number > 100) {
                        number = 0;
                        handler.sendEmptyMessage(-1);
                    }
                    // Pixels are truncated, so the ratio below is recomputed from them; 0.3337
                    // with twidth=1000 gives 333 and then 0.333.
                    xc = (int) (x1 * twidth);
                    yc = (int) (y1 * theight);
                    if (xc < 0 || yc < 0 || xc > twidth || yc > theight) {

                    } else if (mIsTouchDown && mcurrShape != null) {

                        mcurrShape.touchMove(mStartX, mStartY, xc, yc);

                        float wf = Float.parseFloat("" + xc);
                        float tf = Float.parseFloat("" + twidth);
                        float ratio = wf / tf;
                        float xRatio = Float.parseFloat(String.format(Locale.US, "%.4f", ratio));
                        wf = Float.parseFloat("" + yc);
                        tf = Float.parseFloat("" + theight);
                        ratio = wf / tf;
                        float yRatio = Float.parseFloat(String.format(Locale.US, "%.4f", ratio));
                        float[] points = new float[]{xRatio, yRatio};
                        if (mcurrShape != null) {
                            mcurrShape.mPath.addPathPoints(points);
                        }
                    }
                    break;

                case 3:
                    // The last move position closes the shape, which is kept only if it moved from
                    // the press point; a redraw is posted if moves happened since the last forced
                    // one.
                    if (mcurrShape != null && (mStartX != xc || mStartY != yc)) {
                        mcurrShape.touchMove(mStartX, mStartY, xc, yc);
                        shapeList.add(mcurrShape);
                        invalidate();
                        if (number != 0) {
                            handler.sendEmptyMessage(-1);
                        }
                        number = 0;
                    }
                    mcurrShape = null;
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handler-side replay of queued events; unlike the five-argument form it keeps the property
     * copy made by createShape.
     */
    private void excTouch(int mouseEvent, float x1, float y1, int type) {
        try {

            switch (mouseEvent) {
                case 1:
                    mStartX = (int) (twidth * x1);
                    mStartY = (int) (theight * y1);
                    xc = mStartX;
                    yc = mStartY;
                    if (mStartX < 0 || mStartY < 0 || mStartX > twidth || y1 > theight) {

                    } else {
                        mIsTouchDown = true;
                        if (mcurrShape != null) {
                            shapeList.add(mcurrShape);
                            invalidate();
                            count = 0;
                            mcurrShape = null;
                        }
                        if (mcurrShape == null)
                            createShape(type);
                        if (mcurrShape != null) {

                            mcurrShape.EndPoint.X = x1;
                            mcurrShape.EndPoint.Y = y1;
                        }
                    }
                    break;
                case 2:
                    xc = (int) (x1 * twidth);
                    yc = (int) (y1 * theight);
                    if (xc < 0 || yc < 0 || xc > twidth || yc > theight) {

                    } else if (mIsTouchDown && mcurrShape != null) {
                        // Marks that this stroke moved; a release without it resets the batch
                        // count.
                        isMove = true;
                        mcurrShape.touchMove(mStartX, mStartY, xc, yc);

                        float wf = Float.parseFloat("" + xc);
                        float tf = Float.parseFloat("" + twidth);
                        float ratio = wf / tf;
                        float xRatio = Float.parseFloat(String.format(Locale.US, "%.4f", ratio));
                        wf = Float.parseFloat("" + yc);
                        tf = Float.parseFloat("" + theight);
                        ratio = wf / tf;
                        float yRatio = Float.parseFloat(String.format(Locale.US, "%.4f", ratio));
                        float[] points = new float[]{xRatio, yRatio};
                        if (mcurrShape.mPath != null) {

                            mcurrShape.mPath.addPathPoints(points);

                        }


                    }
                    break;

                case 3:
                    // Ends the stroke so later moves are ignored until the next press, and isOver
                    // lets message -2 redraw.
                    mIsTouchDown = false;
                    if (mcurrShape != null && (mStartX != xc || mStartY != yc)) {
                        shapeList.add(mcurrShape);
                        invalidate();
                        // Resets the worker thread's batch count, as the press branch does when it
                        // commits a shape.
                        count = 0;
                    }
                    if (!isMove) {
                        count = 0;
                    }
                    isMove = false;
                    isOver = true;

                    mcurrShape = null;

                    break;
            }

        } catch (Exception e) {
        }
    }


    /**
     * Returns 0 for text that is not a whole number, including null; "12" gives 12, "1.5" gives 0.
     */
    private int S2I(String number) {
        int result = 0;
        try {
            result = Integer.parseInt(number);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 for unparsable text such as "abc", while null makes Float.parseFloat throw
     * NullPointerException, which this method does not catch.
     */
    private float S2F(String number) {
        float result = 0;
        try {
            result = Float.parseFloat(number);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
