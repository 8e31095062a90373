/*
 * Declares the Dagger component for fragments, injecting their @Inject members from FragmentModule
 * and from the objects AppComponent exposes, with @FragmentScope bindings kept per component
 * instance.
 */
package com.easemob.education.di.component;

import android.app.Activity;

import com.easemob.education.di.module.FragmentModule;
import com.easemob.education.di.scope.FragmentScope;
import com.easemob.education.ui.fragment.CourseFragment;
import com.easemob.education.ui.fragment.CourseTagFragment;
import com.easemob.education.ui.fragment.HomeFragment;
import com.easemob.education.ui.fragment.OffLineFragment;
import com.easemob.education.ui.fragment.TabClassPlanFragment;
import com.easemob.education.ui.fragment.TabCourseFragment;
import com.easemob.education.ui.fragment.TabLeaveMessageFragment;
import com.easemob.education.ui.fragment.UserFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * Provision method that lets holders of this component, and components depending on it, obtain
     * the Activity binding directly.
     */
    Activity getActivity();
    /**
     * Each fragment class needs its own method; a fragment not listed cannot be injected.
     */
    void  inject(CourseFragment fragment);
    void  inject(UserFragment fragment);
    void  inject(HomeFragment fragment);
    void  inject(CourseTagFragment fragment);
    void  inject(TabClassPlanFragment fragment);
    void  inject(TabCourseFragment fragment);
    void  inject(TabLeaveMessageFragment fragment);
    void  inject(OffLineFragment fragment);
}
