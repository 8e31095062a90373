/*
 * Mutable float X/Y pair, defaulting to the origin, used for shape start and end points.
 */
package com.easemob.education.blackboard;

public class PointF {
    public float X;
    public float Y;

    public PointF(float x, float y) {
        X = x;
        Y = y;
    }

    public PointF() {
        X = 0;
        Y = 0;
    }
}
