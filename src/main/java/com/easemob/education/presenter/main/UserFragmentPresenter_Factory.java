/*
 * Builds UserFragmentPresenter instances for Dagger. get() creates a new presenter with the
 * DataManager from the provider, and member injection runs only after the constructor has
 * finished. create() returns a new factory over the same two dependencies.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFragmentPresenter_Factory
    implements Factory<UserFragmentPresenter> {
  private final MembersInjector<UserFragmentPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public UserFragmentPresenter_Factory(
      MembersInjector<UserFragmentPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public UserFragmentPresenter get() {
    // Each call builds a fresh presenter; it is not cached here.
    UserFragmentPresenter presenter = new UserFragmentPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<UserFragmentPresenter> create(
      MembersInjector<UserFragmentPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new UserFragmentPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
