/*
 * Supplies CourseSubscibePresenter objects. get() builds one from the provider's DataManager, then
 * fills its injectable members through the members injector, and returns it ready to use.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseSubscibePresenter_Factory
    implements Factory<CourseSubscibePresenter> {
  private final MembersInjector<CourseSubscibePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CourseSubscibePresenter_Factory(
      MembersInjector<CourseSubscibePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CourseSubscibePresenter get() {
    // Nothing is cached, so each call gives a separate presenter. The constructor argument must
    // exist before injectMembers can act on the object.
    CourseSubscibePresenter presenter = new CourseSubscibePresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Convenience creator that pairs the injector and provider in one factory.
   */
  public static Factory<CourseSubscibePresenter> create(
      MembersInjector<CourseSubscibePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CourseSubscibePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
