/*
 * Lightweight message with public what, arg1, arg2 and obj fields. The constructors fill different
 * subsets of these fields. Any field a constructor does not set stays at 0 or null.
 */
package com.easemob.education.model.bean;

public class CustomMessage {

    public int what;
    public int arg1;
    public int arg2;
    public Object obj;

    /**
     * Only obj is set here, so what, arg1 and arg2 all read 0.
     */
    public CustomMessage(Object obj) {
        this.obj = obj;
    }

    /**
     * obj stays null with this constructor, and arg2 stays 0.
     */
    public CustomMessage(int what, int arg1) {
        this.what = what;
        this.arg1 = arg1;
    }

    public CustomMessage(int what, int arg1, int arg2) {
        this.what = what;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public CustomMessage(int what, int arg1, Object obj) {
        this.what = what;
        this.arg1 = arg1;
        this.obj = obj;
    }

    public CustomMessage(int what, int arg1, int arg2, Object obj) {
        this.what = what;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public Object getObj() {
        return obj;
    }
}
