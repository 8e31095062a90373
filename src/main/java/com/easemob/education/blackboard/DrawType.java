/*
 * Drawing tools, each with a fixed integer code. The code and enum lookups convert in both
 * directions for serialising shape properties.
 */
package com.easemob.education.blackboard;

public enum DrawType {
    None(0),
    Pen(1),
    Line(2),
    Rect(3),
    Ellipse(4),
    Arrow(5),
    /**
     * Code 6 is not assigned, so valueOf(6) returns null like any other unknown code.
     */
    Eraser(7);

    private int value = 0;

    private DrawType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Maps a stored code back to a tool. Unknown codes return null rather than None, and
     * ShapeProperty.readFromParcel stores that null unchanged.
     */
    public static DrawType valueOf(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return Pen;
            case 2:
                return Line;
            case 3:
                return Rect;
            case 4:
                return Ellipse;
            case 5:
                return Arrow;
            case 7:
                return Eraser;
            default:
                return null;
        }
    }

    /**
     * All seven constants are listed, so the default case is reached by none of them. A null
     * argument makes the switch throw NullPointerException.
     */
    public static int valueOf(DrawType drawType) {
        switch (drawType) {
            case None:
                return 0;
            case Pen:
                return 1;
            case Line:
                return 2;
            case Rect:
                return 3;
            case Ellipse:
                return 4;
            case Arrow:
                return 5;
            case Eraser:
                return 7;
            default:
                return 0;

        }
    }

}
