/*
 * Path that also keeps a list of point arrays added by callers, so a stroke can be redrawn from
 * its points.
 */
package com.easemob.education.blackboard;

import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 记录轨迹点的 Path，便于按比例重绘
 */
public class SerializablePath extends Path implements Serializable {

    /**
     * The arrays are stored by reference in the order they were added.
     */
    private ArrayList<float[]> pathPoints = new ArrayList<>();

    public void addPathPoints(float[] points) {
        pathPoints.add(points);
    }

    public ArrayList<float[]> getPathPoints() {
        return pathPoints;
    }
}
