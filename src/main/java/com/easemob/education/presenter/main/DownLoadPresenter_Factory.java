/*
 * Builds DownLoadPresenter objects. get() constructs one from the DataManager provider, then runs
 * the members injector on the instance before returning it.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownLoadPresenter_Factory
    implements Factory<DownLoadPresenter> {
  private final MembersInjector<DownLoadPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public DownLoadPresenter_Factory(
      MembersInjector<DownLoadPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public DownLoadPresenter get() {
    // Each call yields a new presenter. injectMembers can only run once the instance exists.
    DownLoadPresenter presenter = new DownLoadPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static creator pairing the injector with the DataManager provider.
   */
  public static Factory<DownLoadPresenter> create(
      MembersInjector<DownLoadPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new DownLoadPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
