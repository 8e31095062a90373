/*
 * Creates CourseDetailPresenter objects for Dagger. It holds a members injector and a DataManager
 * provider. Each get() constructs a presenter with the provided DataManager and then applies
 * member injection before returning it.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDetailPresenter_Factory implements Factory<CourseDetailPresenter> {
  private final MembersInjector<CourseDetailPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CourseDetailPresenter_Factory(
      MembersInjector<CourseDetailPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CourseDetailPresenter get() {
    CourseDetailPresenter instance = new CourseDetailPresenter(mDataManagerProvider.get());
    // Member injection must come after construction. It fills in whatever the presenter takes
    // beyond its constructor argument.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourseDetailPresenter> create(
      MembersInjector<CourseDetailPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CourseDetailPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
