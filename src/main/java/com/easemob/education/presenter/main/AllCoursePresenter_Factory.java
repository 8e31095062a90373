/*
 * Factory that Dagger uses to get AllCoursePresenter objects. The constructor keeps a members
 * injector and a DataManager provider. Each get() asks the provider for a DataManager, passes it
 * to the presenter's constructor, applies member injection and returns the new object.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllCoursePresenter_Factory implements Factory<AllCoursePresenter> {
  private final MembersInjector<AllCoursePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public AllCoursePresenter_Factory(
      MembersInjector<AllCoursePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public AllCoursePresenter get() {
    AllCoursePresenter instance = new AllCoursePresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only wraps the constructor. Both arguments are stored unchanged and
   * first used on the first get().
   */
  public static Factory<AllCoursePresenter> create(
      MembersInjector<AllCoursePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new AllCoursePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
