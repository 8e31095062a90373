/*
 * Supplies AboutPresenter objects to Dagger. Each get() call takes a DataManager from the
 * provider, builds a new presenter with it and then runs the members injector on it, so every call
 * returns a separate, fully injected instance.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public AboutPresenter_Factory(
      MembersInjector<AboutPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public AboutPresenter get() {
    AboutPresenter instance = new AboutPresenter(mDataManagerProvider.get());
    // This runs after the constructor, so anything the injector sets can rely on mDataManager
    // already being assigned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new AboutPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
