/*
 * Turns camera NV21 frames into H.264 on a worker thread. Frames pass from encoder() through a
 * two-slot queue to the thread. There each frame is converted to I420, rotated when portrait,
 * drawn to the optional preview surface and fed to MediaCodec. Every encoded packet is written
 * into the shared UiVideoData and sent through the MediaControlUnit. StopThread ends the loop.
 * release stops the codec that encodeFrame uses, so it should come after StopThread.
 */
package com.easemob.education.classroom.control.selfcamera;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.SurfaceView;

import com.easemob.education.classroom.utils.PduType;
import com.easemob.education.jni.MediaControlUnit;
import com.easemob.education.jni.UiVideoData;
import com.easemob.education.mcu.yuvgl.MyGlsurface;
import com.easemob.education.mcu.yuvgl.YUVData;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 本地摄像头 H.264 编码：NV21 帧（竖屏时旋转 270 度）转 I420，送本地预览，编码后经 MCU 发出
 */
public class Encoder {

    private MediaCodec mediaCodec;
    private int width, height, outWidth, outHeight, degree;
    private UiVideoData uvd;
    private MediaControlUnit mcu;
    private MyGlsurface surface;
    private byte[] i420;
    private byte[] config;
    /**
     * With two slots, offer drops new frames while the encoder lags instead of blocking the camera
     * thread.
     */
    private ArrayBlockingQueue<byte[]> frames = new ArrayBlockingQueue<>(2);
    private volatile boolean running = true;
    private Thread thread;

    public Encoder(int width, int height, int framerate, int bitrate, UiVideoData uvd, MediaControlUnit mcu) {
        this(width, height, framerate, bitrate, uvd, mcu, true);
    }

    public Encoder(int width, int height, int framerate, int bitrate, UiVideoData uvd, MediaControlUnit mcu, boolean portrait) {
        this.width = width;
        this.height = height;
        this.uvd = uvd;
        this.mcu = mcu;
        degree = portrait ? 270 : 0;
        // Rotating by 270 degrees swaps the axes: a 640x480 camera frame is encoded as 480x640.
        outWidth = portrait ? height : width;
        outHeight = portrait ? width : height;
        // I420 needs one full-size luma plane plus two quarter-size chroma planes: 640x480 gives
        // 307200 + 2 x 76800 = 460800 bytes.
        i420 = new byte[width * height * 3 / 2];
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", outWidth, outHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
        // A key frame interval of 1 second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            mediaCodec = MediaCodec.createEncoderByType("video/avc");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        // The timed poll lets the loop see running turn false within about 100 ms
                        // even when no frames arrive.
                        byte[] frame = frames.poll(100, TimeUnit.MILLISECONDS);
                        if (frame != null) {
                            encodeFrame(frame);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        thread.start();
    }

    public void setSurface(SurfaceView surfaceView) {
        surface = (MyGlsurface) surfaceView;
    }

    public void encoder(byte[] data) {
        // The frame is copied because the camera may reuse its buffer before the worker thread
        // reaches it.
        frames.offer(data.clone());
    }

    private void encodeFrame(byte[] nv21) {
        byte[] yuv = MediaControlUnit.nv212i420rotate(nv21, i420, width, height, degree);
        showPreview(yuv);
        // If no input buffer frees up within 10 ms, this frame is not encoded but has still been
        // previewed.
        int in = mediaCodec.dequeueInputBuffer(10000);
        if (in >= 0) {
            ByteBuffer buffer = mediaCodec.getInputBuffers()[in];
            buffer.clear();
            buffer.put(yuv);
            // MediaCodec expects presentation time in microseconds.
            mediaCodec.queueInputBuffer(in, 0, yuv.length, System.nanoTime() / 1000, 0);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int out;
        // The loop drains every output packet ready now, without waiting, so one input can yield
        // zero or several sends.
        while ((out = mediaCodec.dequeueOutputBuffer(info, 0)) >= 0) {
            ByteBuffer buffer = mediaCodec.getOutputBuffers()[out];
            byte[] h264 = new byte[info.size];
            buffer.position(info.offset);
            buffer.get(h264);
            mediaCodec.releaseOutputBuffer(out, false);
            // The codec-config packet carries stream setup data only. It is kept rather than sent
            // so it can go in front of key frames.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                config = h264;
                continue;
            }
            // Prefixing the stored config to each key frame lets a receiver that joins mid-stream
            // start decoding at any key frame.
            if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 && config != null) {
                byte[] key = new byte[config.length + h264.length];
                System.arraycopy(config, 0, key, 0, config.length);
                System.arraycopy(h264, 0, key, config.length, h264.length);
                h264 = key;
            }
            // The same UiVideoData object is overwritten for every packet, so sends happen one at
            // a time on this thread.
            uvd._data = h264;
            uvd._len = h264.length;
            mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_MEDIA_DATA, uvd);
        }
    }

    private void showPreview(byte[] yuv) {
        // The length check guards the plane copies: at 480x640 the Y plane is 307200 bytes and U
        // and V are 76800 each.
        if (surface == null || yuv.length < outWidth * outHeight * 3 / 2) {
            return;
        }
        int ySize = outWidth * outHeight;
        byte[] y = new byte[ySize], u = new byte[ySize / 4], v = new byte[ySize / 4];
        System.arraycopy(yuv, 0, y, 0, ySize);
        System.arraycopy(yuv, ySize, u, 0, ySize / 4);
        System.arraycopy(yuv, ySize + ySize / 4, v, 0, ySize / 4);
        final YUVData data = new YUVData();
        data.id = uvd._userid;
        data.yuvW = outWidth;
        data.yuvH = outHeight;
        data.creatBuffer(y, u, v);
        final MyGlsurface view = surface;
        // The draw is posted to the view's thread rather than run on the encoder thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.uplaodTexture(data);
            }
        });
    }

    public void StopThread() {
        running = false;
        try {
            // The wait is capped at 500 ms, so the thread may still be mid-frame when this
            // returns.
            thread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void release() {
        mediaCodec.stop();
        mediaCodec.release();
    }
}
