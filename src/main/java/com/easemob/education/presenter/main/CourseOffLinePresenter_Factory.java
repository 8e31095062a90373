/*
 * Builds CourseOffLinePresenter objects for Dagger. Each get() takes a DataManager from the
 * provider and passes it to the constructor, then runs the members injector on the new object
 * before returning it.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseOffLinePresenter_Factory implements Factory<CourseOffLinePresenter> {
  private final MembersInjector<CourseOffLinePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CourseOffLinePresenter_Factory(
      MembersInjector<CourseOffLinePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CourseOffLinePresenter get() {
    // A new presenter is made on every call. Field injection has to come after construction
    // because injectMembers needs an existing instance.
    CourseOffLinePresenter presenter = new CourseOffLinePresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point that wraps both providers in a new factory.
   */
  public static Factory<CourseOffLinePresenter> create(
      MembersInjector<CourseOffLinePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CourseOffLinePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
