/*
 * Plain holder of an index plus a left/top/right/bottom float rectangle.
 */
package com.easemob.education.blackboard;

public class DashPoint {
    public int point_index;
    public float left;
    public float top;
    public float right;
    public float bottom;

}
