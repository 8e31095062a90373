/*
 * A whiteboard view that replays a queue of normalized stroke events as shapes on screen. Callers
 * enqueue ScrawlData through addDataToLink. A background RxJava loop, started by the two-argument
 * constructor, blocks on the queue and hands each item to the main thread. drawPath then routes
 * each item to the down/move/up handlers: items tagged from 109 build mShapeFor109 with the item's
 * own property, and the others build mcurrShape from currProperty. Each path point is stored as a
 * fraction of the view size, so onSizeChanged and a stroke finishing after a resize can rebuild
 * every shape's geometry for the new width and height.
 */
package com.easemob.education.blackboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.education.blackboard.bean.ScrawlData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public class VMJDrawViewT extends View {
    private static final String TAG = "VMJDrawViewT";
    /**
     * PEN_DOWN and PEN_MOVE match the content codes drawPath dispatches on; pen-up arrives as
     * content 3, while PEN_UP (0) is only written to the pen status fields.
     */
    private static final int PEN_UP = 0;
    private static final int PEN_DOWN = 1;
    private static final int PEN_MOVE = 2;
    private final Context context;

    public VMJDrawViewT(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor sets the default red pen and starts the queue-draining loop.
     */
    public VMJDrawViewT(Context context, AttributeSet set) {
        super(context, set);
        setmIsNetWork(false);
        this.context = context;
        currProperty = creatShapeProperty();
        this.drawForLink();             // 启动绘制线程
    }

    public ArrayList<BaseShape> getShapeList() {
        return this.shapeList;
    }

    /*
     * 当前属性
     */
    public ShapeProperty getCurrProperty() {
        return currProperty;
    }

    public void setCurrProperty(ShapeProperty currProperty) {
        this.currProperty = currProperty;
    }

    //对外接口
    public void addDataToLink(ScrawlData data) {

        // An item without a property gets a fresh one carrying currProperty's colour, width and
        // shape type, so it is drawn with the settings in force when it was enqueued rather than
        // when it is drawn.
        if(data.mShapeProperty==null){
            if(currProperty==null)
                currProperty =creatShapeProperty();

            data.mShapeProperty =creatShapeProperty();
            data.mShapeProperty.colorA=(currProperty.colorA);
            data.mShapeProperty.colorB= (currProperty.colorB);
            data.mShapeProperty.colorG=(currProperty.colorG);
            data.mShapeProperty.colorR=(currProperty.colorR);
            data.mShapeProperty.pix =(currProperty.pix);
            data.mShapeProperty.setShapeType(currProperty.getShapeType());
        }
        // Appended at the tail; the background loop takes from the head, so items are drawn in
        // arrival order.
        dataLink.add(data);
    }


    /**
     * Builds a cold Observable whose emitter loops on the io scheduler, so take() blocks a worker
     * thread and not the UI thread. The subscription is held in mCom so onDestory can dispose it.
     */
    private void drawForLink() {
        Observable.create(new ObservableOnSubscribe<ScrawlData>() {
            @Override
            public void subscribe(ObservableEmitter<ScrawlData> e) throws Exception {
                while (runFlag) {
                    // take() blocks until an item is queued; runFlag is rechecked only after each
                    // item is emitted, which is why onDestory pushes one extra item.
                    e.onNext(dataLink.take());
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScrawlData>() {
                    Disposable d;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.d = d;
                        mCom.add(d);
                    }

                    @Override
                    public void onNext(ScrawlData scrawlData) {
                        if (scrawlData != null) {
                            VMJDrawViewT.this.drawPath(scrawlData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error the old subscription is dropped and a fresh loop is
                        // started, so one failing item does not stop later drawing.
                        mCom.remove(d);
                        drawForLink();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void drawPath(ScrawlData scrawlData) {

        // A content of 1 starts a shape, 2 extends it and 3 finishes it; any other value is
        // ignored. Coordinates are passed with isyuan false, meaning they are fractions to be
        // scaled by the view size.
        if (scrawlData.content == PEN_DOWN) {
            // Items whose from equals 109 use the overloads that take the item's ShapeProperty and
            // build mShapeFor109; all others build mcurrShape from currProperty.
            if (scrawlData.from == 109) {
                actionDown(scrawlData.x, scrawlData.y, false, scrawlData.mShapeProperty);
            } else
                actionDown(scrawlData.x, scrawlData.y, false);
        } else if (scrawlData.content == PEN_MOVE) {
            if (scrawlData.from == 109)
                actionMove(scrawlData.x, scrawlData.y, false, scrawlData.mShapeProperty);
            else
                actionMove(scrawlData.x, scrawlData.y, false);
        } else if (scrawlData.content == 3) {
            if (scrawlData.from == 109)
                actionUp(scrawlData.x, scrawlData.y, false, scrawlData.mShapeProperty);
            else
                actionUp(scrawlData.x, scrawlData.y, false);
        }
    }

    /**
     * Default settings: freehand pen, width 2, red.
     */
    public ShapeProperty creatShapeProperty() {
        ShapeProperty shapeProperty = new ShapeProperty();
        shapeProperty.setShapeType(DrawType.Pen);
        shapeProperty.pix =(2);
        shapeProperty.setColor(Color.RED);
        return shapeProperty;
    }

    public void creatShapePropertyForOther() {
        ShapeProperty shapeProperty = new ShapeProperty();
        shapeProperty.setShapeType(DrawType.Pen);
        shapeProperty.pix =(2);
        shapeProperty.setColor(Color.RED);
    }

    /**
     * Stops the loop: runFlag is cleared, pending items are dropped, and an empty item is pushed
     * to the head so a blocked take() returns and the while condition can see the false flag.
     */
    public void onDestory() {
        runFlag = false;
        dataLink.clear();
        ScrawlData scrawlData = new ScrawlData();
        dataLink.addFirst(scrawlData);
        // Disposing the subscription stops further items from reaching drawPath.
        mCom.clear();
    }

    /*
     * 清除所有图像
     */
    public void clearAllShape() {
        // Setting couldNotAccpet makes the 109 move and up handlers ignore input until the next
        // 109 down clears the flag.
        couldNotAccpet = true;
        dataLink.clear();
        shapeList.clear();
        mcurrShape = null;
        mShapeFor109 = null;
        invalidate();
    }

    /*
     * 撤销
     */
    synchronized public void revocation() {
        Log.e(TAG, "shapeList.size()=" + shapeList.size());
        // Undo drops the newest queued item if any are pending; only when the queue is empty is
        // the last finished shape removed. For example, with 2 queued items and 5 shapes, one call
        // leaves 1 item and 5 shapes.
        if (dataLink.size() > 0) {
            dataLink.removeLast();

        } else if (shapeList.size() > 0) {
            shapeList.remove(shapeList.size() - 1);
            invalidate();
        }

    }

    /*
     * 设置画的类型（直线、正方形、椭圆等）
     */
    public void setShapeTpye(DrawType shapeTpye) {
        if (currProperty == null)
            currProperty =creatShapeProperty();
        // A null type falls back to Pen.
        currProperty.setShapeType(shapeTpye == null ? DrawType.Pen : shapeTpye);
    }

    /*
     * 设置颜色
     */
    public void setCurrPropertyColor(int A, int R, int G, int B) {
        if (currProperty == null)
            currProperty = creatShapeProperty();
        currProperty.colorA = (A);
        currProperty.colorR = (R);
        currProperty.colorG = (G);
        currProperty.colorB = (B);
    }

    /*
     * 设置笔触
     */
    public void setCurrPropertyPix(int pix) {
        if (currProperty == null)
            currProperty = creatShapeProperty();
        // Widths of zero or less are clamped to 1; for example, 0 becomes 1 and 5 stays 5.
        currProperty.pix = pix <= 0 ? 1 : pix;
    }

    /*
     * 创建图像对象
     */
    private void creatBaseShape(DrawType shapeTpye) {
        // The switch reads currProperty's shape type, not the argument; an unlisted type produces
        // a pen.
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
                mcurrShape = new VWJPen(this);
        }
    }

    //**对109创建图像对象
    private void creatBaseShape109(DrawType shapeTpye) {

        // Here the argument itself selects the shape, which is how remote items keep their own
        // type independent of currProperty.
        switch (shapeTpye) {

            case Pen:
                mShapeFor109 = new VWJPen(this);
                break;
            case Line:
                mShapeFor109 = new VWJLine(this);
                break;
            case Rect:
                mShapeFor109 = new VWJRect(this);
                break;
            case Ellipse:
                mShapeFor109 = new VWJEllipse(this);
                break;
            case Arrow:
                mShapeFor109 = new VWJArrow(this);
                break;
            case Eraser:
                mShapeFor109 = new VWJEraser(this);
                break;
            default:
                mShapeFor109 = new VWJPen(this);

        }
    }

    private BaseShape mcurrShape;

    private void actionUp(float fx, float fy) {
        actionUp(fx, fy, true);
    }

    private void actionMove(float fx, float fy) {
        actionMove(fx, fy, true);
    }

    private void actionDown(float fx, float fy) {
        actionDown(fx, fy, true);
    }

    /**
     * True after clearAllShape; read only by the 109 move and up handlers.
     */
    private boolean couldNotAccpet = false;

    /*
     * 手指抬起时
     */
    private BaseShape myShape;

    /**
     * isyuan true means pixel coordinates; false means fractions, scaled here by the current view
     * size.
     */
    synchronized private void actionUp(float fx, float fy, boolean isyuan) {
        penStauts = PEN_UP;
        if (!isyuan) {
            fx *= viewWidth;
            fy *= viewHeight;
        }

        if (mcurrShape != null) {                              //画一个点也添加
            // A pen stroke is always kept, even a single tap; any other shape is kept only if its
            // first and last path points differ.
            if (mcurrShape instanceof VWJPen || (!(mcurrShape instanceof VWJPen) && cheakIsMove(mcurrShape))) {

                // If the view was resized while this stroke was moving, its geometry is rebuilt
                // for the recorded size and the record is cleared so later strokes are not rebuilt
                // again.
                if (isResetDraw()) {//**重绘图像
                    if (mcurrShape instanceof VWJRect) {
                        resetVWJRect(mcurrShape, recordW, recordH);
                    } else if (mcurrShape instanceof VWJArrow) {
                        resetVWJArrow(mcurrShape, recordW, recordH);
                    } else if (mcurrShape instanceof VWJEllipse) {
                        resetVWJEllipse(mcurrShape, recordW, recordH);
                    } else if (mcurrShape instanceof VWJLine) {
                        resetVWJLine(mcurrShape, recordW, recordH);
                    } else {
                        resetVWJPen(mcurrShape, recordW, recordH);
                    }
                    clearRecord();//**清除记录

                }
                shapeList.add(mcurrShape);
                invalidate();
            }
        }

        mcurrShape = null;
    }

    /**
     * Compares only the first and last stored points, so a stroke that returns exactly to its
     * start counts as not moved.
     */
    private boolean cheakIsMove(BaseShape mcurrShape) {
        if (mcurrShape != null) {
            ArrayList<float[]> pps = mcurrShape.mPath.getPathPoints();
            if (pps.size() > 1 && (pps.get(0)[0] != pps.get(pps.size() - 1)[0] || pps.get(0)[1] != pps.get(pps.size() - 1)[1])) {
                return true;
            }
        }
        return false;
    }

    private int penStauts = PEN_UP;

    /*
     * 手指移动时
     */
    synchronized private void actionMove(float fx, float fy, boolean isyuan) {
        penStauts = PEN_MOVE;
        if (!isyuan) {
            fx *= viewWidth;
            fy *= viewHeight;
        }

        // Points outside the view are dropped without changing the shape.
        if (fx >= 0 && fy >= 0 && fx <= viewWidth && fy <= viewHeight) {
            if (mcurrShape != null) {
                // A point truncating to (0,0) is replaced by (1,0) before it is used.
                if ((int) fx == 0 && (int) fy == 0) {
                    fx = 1;
                    fy = 0;
                }
                mcurrShape.touchMove(mStartX, mStartY, (int) fx, (int) fy);
                float[] fs = new float[2];
                // Stored as fractions of the view, e.g. x=300 on a 600-pixel-wide view is saved as
                // 0.5, so the point can be rescaled after a resize.
                fs[0]=(fx / viewWidth);
                fs[1]= (fy / viewHeight);
                if (mcurrShape.mPath != null) {
                    mcurrShape.mPath.addPathPoints(fs);
                    invalidate();
                }
            }
        }
    }

    /**
     * The down position is shared by both the local and the 109 stroke handlers; touchMove always
     * measures from it.
     */
    private int mStartX = 0;// down 时坐标
    private int mStartY = 0;// down 时坐标

    /*
     * 手指按下时
     */
    synchronized private void actionDown(float fx, float fy, boolean isyuan) {
        penStauts = PEN_DOWN;

        if (!isyuan) {
            fx *= viewWidth;
            fy *= viewHeight;
        }

        // A down outside the view leaves mcurrShape unchanged, so the following moves and up act
        // on whatever mcurrShape already is.
        if (!(fx >= 0 && fy >= 0 && fx <= viewWidth && fy <= viewHeight))
            return;
        mStartX = (int) fx;
        mStartY = (int) fy;
        creatBaseShape(currProperty == null ? creatShapeProperty().getShapeType() : currProperty.getShapeType());
        if (mcurrShape != null) {
            // The local shape is bound to currProperty.Copy(), while the 109 path binds the item's
            // property object as given.
            mcurrShape.SetProperty(currProperty.Copy());
            mcurrShape.StartPoint = new PointF(fx, fy);

            float[] fs = new float[2];
            fs[0]= (fx / viewWidth);
            fs[1] = (fy / viewHeight);
            if (mcurrShape.mPath != null) {
                mcurrShape.mPath.addPathPoints(fs);
            }

            mcurrShape.EndPoint = new PointF(fx, fy);
            invalidate();
        }

    }

    private BaseShape mShapeFor109;

    //**109 数据：抬起
    private void actionUp(float fx, float fy, boolean isyuan, ShapeProperty sp) {

        penStautsFor109 = PEN_UP;

        // After clearAllShape, the 109 up leaves early, before the stroke is finished;
        // mShapeFor109 was already nulled by the clear.
        if (couldNotAccpet) //**清除所有后不能再绘制
            return;

        if (!isyuan) {
            fx *= viewWidth;
            fy *= viewHeight;
        }
        // Unlike down and move, the up point is not range-checked. It is applied as a final
        // touchMove and stored as the last path point before any rebuild, so resets read the true
        // end point.
        if (mShapeFor109 != null) {
            mShapeFor109.touchMove(mStartX, mStartY, (int) fx, (int) fy);
            shapeList.add(mShapeFor109);
            float[] fs = new float[2];
            fs[0]=(fx / viewWidth);
            fs[1] = (fy / viewHeight);
            mShapeFor109.mPath.addPathPoints(fs);//**保存该点

            if (isResetDraw()) {//**重绘图像

                if (mShapeFor109 instanceof VWJRect) {
                    resetVWJRect(mShapeFor109, recordW, recordH);
                } else if (mShapeFor109 instanceof VWJArrow) {
                    resetVWJArrow(mShapeFor109, recordW, recordH);
                } else if (mShapeFor109 instanceof VWJEllipse) {
                    resetVWJEllipse(mShapeFor109, recordW, recordH);
                } else if (mShapeFor109 instanceof VWJLine) {
                    resetVWJLine(mShapeFor109, recordW, recordH);
                } else {
                    resetVWJPen(mShapeFor109, recordW, recordH);
                }
                clearRecord();//**清除记录
            }

            invalidate();

        }

        mShapeFor109 = null;
    }

    //**109 的画笔状态
    private int penStautsFor109 = PEN_UP;//默认为UP
    private boolean redrawFlag = false;

    //**109 数据：移动
    private void actionMove(float fx, float fy, boolean isyuan, ShapeProperty sp) {
        penStautsFor109 = PEN_MOVE;

        if (couldNotAccpet) //**清除所有后不能再绘制
            return;

        if (!isyuan) {
            fx *= viewWidth;
            fy *= viewHeight;
        }

        if (fx >= 0 && fy >= 0 && fx <= viewWidth && fy <= viewHeight) {
            if (mShapeFor109 != null) {
                if ((int) fx == 0 && (int) fy == 0) {
                    fx = 1;
                    fy = 0;
                }

                // While redrawFlag is set, incoming move points are neither drawn nor stored.
                if (!redrawFlag) { //**在重绘的时候，该点不参与重绘
                    mShapeFor109.touchMove(mStartX, mStartY, (int) fx, (int) fy);
                    float[] fs = new float[2];
                    fs[0]=(fx / viewWidth);
                    fs[1] = (fy / viewHeight);
                    if (mShapeFor109.mPath != null) {
                        mShapeFor109.mPath.addPathPoints(fs);
                        invalidate();
                    }
                }
            }
        }
    }

    //**109 数据：按下
    private void actionDown(float fx, float fy, boolean isyuan, ShapeProperty sp) {
        penStautsFor109 = PEN_DOWN;
        // Each 109 down re-enables 109 drawing after a clear.
        couldNotAccpet = false;
        if (!isyuan) {
            fx *= viewWidth;
            fy *= viewHeight;
        }
        if (!(fx >= 0 && fy >= 0 && fx <= viewWidth && fy <= viewHeight))
            return;
        mStartX = (int) fx;
        mStartY = (int) fy;

        // A null property falls back to the default Pen type; SetProperty below still receives the
        // null.
        creatBaseShape109(sp == null ? creatShapeProperty().getShapeType() : sp.getShapeType());

        if (mShapeFor109 != null) {
            mShapeFor109.SetProperty(sp);         //绑定传入的属性
            mShapeFor109.StartPoint = new PointF(fx, fy);

            // The rectangle gets its start corner explicitly, the same call resetVWJRect uses when
            // rescaling.
            if (mShapeFor109 instanceof VWJRect) {
                ((VWJRect) mShapeFor109).setmStartPoint(mStartX, mStartY);
            }

            float[] fs = new float[2];
            fs[0]= (fx / viewWidth);
            fs[1] = (fy / viewHeight);
            if (mShapeFor109.mPath != null) {
                mShapeFor109.mPath.addPathPoints(fs);
            }

            // EndPoint starts at (0,0) here and is set by the following touchMove calls.
            mShapeFor109.EndPoint = new PointF();
            invalidate();

        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Finished shapes are painted in list order, so later strokes cover earlier ones, then
            // the in-progress local shape; an unfinished 109 shape is not painted until its up
            // adds it to shapeList. Any exception stops the pass for this frame.
            for (int i = 0; i < shapeList.size(); i++) {
                shapeList.get(i).Draw(canvas);
            }
            if (mcurrShape != null) {
                mcurrShape.Draw(canvas);
            }
        } catch (Exception ignored) {

        }
    }

    private ArrayList<BaseShape> shapeList = new ArrayList<BaseShape>();


    private LinkedBlockingDeque<ScrawlData> dataLink = new LinkedBlockingDeque<>();
    private int viewWidth;
    private int viewHeight;
    private CompositeDisposable mCom = new CompositeDisposable();
    private boolean runFlag = true;
    private ShapeProperty currProperty;//当前画笔属性的值

    /**
     * Touches are consumed but not drawn; input arrives only through addDataToLink.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


    //当View大小改变时记录当前宽高
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize during an active move is recorded so the stroke can be rescaled when its up
        // arrives.
        if (penStauts == PEN_MOVE || penStautsFor109 == PEN_MOVE)
            recordWH(w, h, oldw, oldh);
        // The new size must be set before rebuilding, because later events are scaled by viewWidth
        // and viewHeight.
        viewWidth = w;
        viewHeight = h;
        Log.e(TAG, "w=" + w + "*h=" + h + "*ow=" + oldw + "*oh=" + oldh);


        //**重绘图像
        for (BaseShape s : shapeList) {
            // Every finished shape is rebuilt from its stored fractional points at the new size;
            // types not listed, including the eraser, take the pen path.
            if (s instanceof VWJRect) {
                resetVWJRect(s, w, h);
            } else if (s instanceof VWJArrow) {
                resetVWJArrow(s, w, h);
            } else if (s instanceof VWJEllipse) {
                resetVWJEllipse(s, w, h);
            } else if (s instanceof VWJLine) {
                resetVWJLine(s, w, h);
            } else {
                resetVWJPen(s, w, h);
            }
        }
    }

    /**
     * True only when all four recorded sizes are set; -1 in any of them means no pending resize.
     */
    private boolean isResetDraw() {

        //**判断是否进行过修改宽高
        return recordW != -1 && recordH != -1 && recordOldW != -1 && recordOldH != -1;
    }

    /**
     * The record is cleared instead of overwritten when the new change exactly undoes the recorded
     * one, e.g. a recorded change from 1920x1080 to 1080x1920 followed by a change from 1080x1920
     * back to 1920x1080.
     */
    private void recordWH(int w, int h, int ow, int oh) {
        // 屏幕发生了旋转
        if (recordW == ow && recordH == oh && recordOldW == w && recordOldH == h) {
            clearRecord();
        } else {
            recordW = w;
            recordH = h;
            recordOldW = ow;
            recordOldH = oh;
        }
    }

    private void clearRecord() {
        recordW = -1;
        recordH = -1;
        recordOldW = -1;
        recordOldH = -1;
    }

    /**
     * Lines get new start and end pixels from the first and last stored fractions; the path itself
     * is left rewound.
     */
    private void resetVWJLine(BaseShape shape, int w, int h) {
        shape.mPath.rewind();
        ArrayList<float[]> fList = shape.mPath.getPathPoints();
        if (fList.size() > 0) {
            firstPoint = fList.get(0);
            lastPoint = fList.get(fList.size() - 1);
            PointF pf0 = shape.StartPoint;
            pf0.X = (firstPoint[0] * w);
            pf0.Y = (firstPoint[1] * h);
            pf0 = shape.EndPoint;
            pf0.X = (lastPoint[0] * w);
            pf0.Y = (lastPoint[1] * h);
        }
    }

    /**
     * Start, end and the ellipse's bounding rectangle are recomputed; for example, fractions
     * (0.25, 0.5) on an 800x600 view give the pixel point (200, 300).
     */
    private void resetVWJEllipse(BaseShape shape, int w, int h) {
        shape.mPath.rewind();
        ArrayList<float[]> fList = shape.mPath.getPathPoints();
        if (fList.size() > 0) {
            firstPoint = fList.get(0);
            lastPoint = fList.get(fList.size() - 1);
            PointF pf0 = shape.StartPoint;
            pf0.X = ((int) (firstPoint[0] * w));
            pf0.Y = ((int) (firstPoint[1] * h));
            pf0 = shape.EndPoint;
            pf0.X = (lastPoint[0] * w);
            pf0.Y = (lastPoint[1] * h);
            //按新宽高重设椭圆的绘制区域
            ((VWJEllipse) shape).setDrawRect((int) (shape.StartPoint.X),
                    (int) (shape.StartPoint.Y),
                    (int) (shape.EndPoint.X),
                    (int) (shape.EndPoint.Y));

        }
    }

    /**
     * The arrow path is rebuilt as one segment from the first to the last stored point, and its
     * start and end points follow so the arrowhead is drawn at the new position.
     */
    private void resetVWJArrow(BaseShape shape, int w, int h) {
        shape.mPath.rewind();


        ArrayList<float[]> fList = shape.mPath.getPathPoints();
        if (fList.size() > 0) {

            firstPathPoint = fList.get(0);
            lastPoint = fList.get(fList.size() - 1);
            shape.mPath.moveTo((int) (w * firstPathPoint[0]),
                    (int) (h * firstPathPoint[1]));
            shape.mPath.lineTo((int) (w * lastPoint[0]),
                    (int) (h * lastPoint[1]));
            shape.StartPoint.X=((int) (w * firstPathPoint[0]));
            shape.StartPoint.Y=(int) (h * firstPathPoint[1]);
            shape.EndPoint.X=(w * lastPoint[0]);
            shape.EndPoint.Y=(h * lastPoint[1]);
        }
    }

    /**
     * Only the start corner and EndPoint are rescaled; intermediate points are ignored.
     */
    private void resetVWJRect(BaseShape shape, int w, int h) {
        shape.mPath.rewind();
        ArrayList<float[]> fList = shape.mPath.getPathPoints();
        if (fList.size() > 0) {
            firstPoint = fList.get(0);
            lastPoint = fList.get(fList.size() - 1);
            ((VWJRect) shape).setmStartPoint((int) (firstPoint[0] * w),
                    (int) (firstPoint[1] * h));
            shape.EndPoint.X=(lastPoint[0] * w);
            shape.EndPoint.Y=(lastPoint[1] * h);
        }
    }

    /**
     * The normalized point list is read after the rewind and used to rebuild the freehand path.
     */
    private void resetVWJPen(BaseShape shape, int w, int h) {
        shape.mPath.rewind();
        ArrayList<float[]> fList = shape.mPath.getPathPoints();
        if (fList.size() > 0) {
            firstPathPoint = fList.get(0);
            shape.mPath.moveTo((int) (w * firstPathPoint[0]),
                    (int) (h * firstPathPoint[1]));
            // Each consecutive pair gives one quadTo, using point j as the control and point j+1
            // as the end; 3 stored points produce 2 curves. A single point produces only the
            // moveTo.
            for (int j = 0; j < fList.size() - 1; j += 1) {

                firstPoint = fList.get(j);

                lastPoint = fList.get(j + 1);

                shape.mPath.quadTo((int) (w * firstPoint[0]),
                        (int) (h * firstPoint[1]),
                        (int) (w * lastPoint[0]),
                        (int) (h * lastPoint[1]));
            }


        }


    }

    /**
     * Scratch points shared by the reset methods; they hold nothing between calls.
     */
    float[] firstPoint, lastPoint, firstPathPoint;


    //**记录宽高
    private int recordW = -1, recordH = -1, recordOldW = -1, recordOldH = -1;

    public void setmIsNetWork(boolean b) {
        ;
    }
}
