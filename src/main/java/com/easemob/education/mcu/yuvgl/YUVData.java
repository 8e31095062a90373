/*
 * Holds one I420 frame in separate Y, U and V arrays.
 */
package com.easemob.education.mcu.yuvgl;

/**
 * 一帧 I420 视频：id 为用户 id，yuvW*yuvH 为画面大小
 */
public class YUVData {

    public int id;
    public int yuvW;
    public int yuvH;
    public byte[] y;
    public byte[] u;
    public byte[] v;

    /**
     * The arrays are stored by reference; later changes by the caller show through.
     */
    public void creatBuffer(byte[] y, byte[] u, byte[] v) {
        this.y = y;
        this.u = u;
        this.v = v;
    }
}
