/*
 * Dagger module that gives fragment-scoped objects the Activity hosting the fragment it was built
 * with.
 */
package com.easemob.education.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.easemob.education.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // getActivity returns null while the fragment is not attached.
        return fragment.getActivity();
    }
}
