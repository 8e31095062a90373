/*
 * Produces BankPresenter objects for the dependency graph. Each get() asks the provider for a
 * DataManager at call time, builds the presenter and then passes it to the members injector before
 * returning it.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankPresenter_Factory implements Factory<BankPresenter> {
  private final MembersInjector<BankPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public BankPresenter_Factory(
      MembersInjector<BankPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public BankPresenter get() {
    BankPresenter instance = new BankPresenter(mDataManagerProvider.get());
    // Order matters here. The constructor dependency is supplied first and member injection comes
    // second.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BankPresenter> create(
      MembersInjector<BankPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new BankPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
