/*
 * SurfaceView that shows the most recent I420 frame given to it. Each frame is converted in
 * software to ARGB, then stretched over the whole view. uplaodTexture stores the frame and draws
 * it at once if the surface exists. The surface callbacks redraw the stored frame when the surface
 * is created or resized, and stop drawing after it is destroyed. The view also creates, on
 * request, one SurfaceTexture that clearSurfaceTexture releases along with the stored frame.
 */
package com.easemob.education.mcu.yuvgl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 课堂视频窗口：保存最后一帧 I420 画面，转成 RGB 画满窗口；另为本地摄像头提供预览用的 SurfaceTexture
 */
public class MyGlsurface extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Kept so a frame that arrives before the surface exists can be drawn when surfaceCreated
     * fires.
     */
    private YUVData lastFrame;
    private Bitmap bitmap;
    private int[] argb;
    private boolean surfaceReady;
    private SurfaceTexture surfaceTexture;

    public MyGlsurface(Context context) {
        this(context, null);
    }

    public MyGlsurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public SurfaceTexture initSurTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
        }
        return surfaceTexture;
    }

    public void clearSurfaceTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        lastFrame = null;
    }

    public void uplaodTexture(YUVData data) {
        lastFrame = data;
        drawFrame();
    }

    private void drawFrame() {
        YUVData frame = lastFrame;
        if (!surfaceReady || frame == null || frame.y == null) {
            return;
        }
        int w = frame.yuvW, h = frame.yuvH;
        // The bitmap and pixel buffer are reused while frame sizes match, and rebuilt only when
        // the size changes.
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            argb = new int[w * h];
        }
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                // Integer form of the BT.601 limited-range conversion. Luma is scaled by 298/256
                // after removing 16, so Y=235 with neutral chroma gives (65262 + 128) >> 8 = 255,
                // which is white.
                int y = 298 * Math.max((frame.y[j * w + i] & 0xff) - 16, 0);
                // One U and one V sample cover a 2x2 block. With w=4, the pixel at i=3, j=2 reads
                // chroma index 1 x 2 + 1 = 3.
                int c = (j / 2) * ((w + 1) / 2) + i / 2;
                int u = (frame.u[c] & 0xff) - 128;
                int v = (frame.v[c] & 0xff) - 128;
                // Each channel is shifted back by 8 bits with rounding, then clamped to 0..255.
                int r = Math.min(Math.max((y + 409 * v + 128) >> 8, 0), 255);
                int g = Math.min(Math.max((y - 100 * u - 208 * v + 128) >> 8, 0), 255);
                int b = Math.min(Math.max((y + 516 * u + 128) >> 8, 0), 255);
                argb[j * w + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        bitmap.setPixels(argb, 0, w, 0, 0, w, h);
        Canvas canvas = getHolder().lockCanvas();
        // lockCanvas can return null when the surface is not usable, in which case the frame is
        // skipped.
        if (canvas != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawFrame();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
