/*
 * Builds WelcomePresenter instances for Dagger. get() passes the provider's DataManager to the
 * WelcomePresenter constructor and then runs the members injector on the new object. create() is a
 * static wrapper around the constructor.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory
    implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Construction comes first so the injector works on a complete instance, and each call returns
    // a new one.
    WelcomePresenter presenter = new WelcomePresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new WelcomePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
