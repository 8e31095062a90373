/*
 * Mutable integer X/Y pair; the no-argument constructor gives the origin.
 */
package com.easemob.education.blackboard;

public class Point {
    public int X;
    public int Y;

    public Point(int x, int y) {
        X = x;
        Y = y;
    }

    public Point() {
        X = 0;
        Y = 0;
    }
}
