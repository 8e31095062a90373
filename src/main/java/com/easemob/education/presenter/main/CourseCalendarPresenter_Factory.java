/*
 * Factory for CourseCalendarPresenter. get() takes a DataManager from the provider, constructs the
 * presenter, runs the members injector on it and returns it. The presenter's network call later
 * depends on that DataManager.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseCalendarPresenter_Factory implements Factory<CourseCalendarPresenter> {
  private final MembersInjector<CourseCalendarPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CourseCalendarPresenter_Factory(
      MembersInjector<CourseCalendarPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CourseCalendarPresenter get() {
    // A fresh presenter per call. Its DataManager is whatever the provider returns at that moment.
    CourseCalendarPresenter instance = new CourseCalendarPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourseCalendarPresenter> create(
      MembersInjector<CourseCalendarPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CourseCalendarPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
