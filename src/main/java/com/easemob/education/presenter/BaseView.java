package com.easemob.education.presenter;

public interface BaseView {

    /**
     * display error msg
     *
     * @param msg how to display error message
     */
    void showErrorMsg(String msg);

    /**
     * make progress visible
     */
    void stateLoading();

    /**
     * make no content view visible
     */
    void stateEmpty();

    /**
     * make content view visible
     */
    void stateMain();

    /**
     * some error occurred, prompt to load
     */
    void stateError();
}
