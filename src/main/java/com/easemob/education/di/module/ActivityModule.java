/*
 * Dagger module that holds an Activity but provides nothing from it.
 */
package com.easemob.education.di.module;

import android.app.Activity;

import dagger.Module;

@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }
}
