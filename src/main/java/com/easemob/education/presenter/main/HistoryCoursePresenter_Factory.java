/*
 * Builds HistoryCoursePresenter objects for Dagger: get() takes a DataManager from the provider
 * and passes it to the constructor. It then runs the members injector on the new presenter before
 * returning it. create() is a static shortcut for the constructor, and each get() call yields a
 * new presenter because nothing is cached here.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryCoursePresenter_Factory implements Factory<HistoryCoursePresenter> {
  private final MembersInjector<HistoryCoursePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public HistoryCoursePresenter_Factory(
      MembersInjector<HistoryCoursePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public HistoryCoursePresenter get() {
    HistoryCoursePresenter presenter = new HistoryCoursePresenter(mDataManagerProvider.get());
    // Members injection runs after construction, so injected fields are not yet set while the
    // constructor body runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HistoryCoursePresenter> create(
      MembersInjector<HistoryCoursePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new HistoryCoursePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
