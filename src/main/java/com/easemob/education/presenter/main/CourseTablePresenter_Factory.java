/*
 * Supplies CourseTablePresenter objects. Each get() builds a presenter from the DataManager the
 * provider returns, then runs the members injector on it before handing it back.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseTablePresenter_Factory
    implements Factory<CourseTablePresenter> {
  private final MembersInjector<CourseTablePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CourseTablePresenter_Factory(
      MembersInjector<CourseTablePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CourseTablePresenter get() {
    // A separate presenter is built per call. Construction must come first so that injectMembers
    // has an instance to fill.
    CourseTablePresenter presenter = new CourseTablePresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static helper that combines the injector and provider into a new factory.
   */
  public static Factory<CourseTablePresenter> create(
      MembersInjector<CourseTablePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CourseTablePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
