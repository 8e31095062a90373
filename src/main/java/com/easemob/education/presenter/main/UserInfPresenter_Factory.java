/*
 * Builds UserInfPresenter instances for Dagger. get() constructs a new presenter from the
 * provider's DataManager and then applies the members injector to it. The order matters because
 * injection needs the finished object. create() is a static entry to the constructor.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfPresenter_Factory
    implements Factory<UserInfPresenter> {
  private final MembersInjector<UserInfPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public UserInfPresenter_Factory(
      MembersInjector<UserInfPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public UserInfPresenter get() {
    // A separate presenter comes back from every get() call.
    UserInfPresenter presenter = new UserInfPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<UserInfPresenter> create(
      MembersInjector<UserInfPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new UserInfPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
