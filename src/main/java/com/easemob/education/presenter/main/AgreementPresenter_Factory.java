/*
 * Creates AgreementPresenter objects for Dagger. get() first does constructor injection with a
 * DataManager pulled from the provider, then member injection through the stored MembersInjector.
 * A new presenter comes back on each call.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementPresenter_Factory implements Factory<AgreementPresenter> {
  private final MembersInjector<AgreementPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public AgreementPresenter_Factory(
      MembersInjector<AgreementPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public AgreementPresenter get() {
    AgreementPresenter instance = new AgreementPresenter(mDataManagerProvider.get());
    // Member injection has to follow construction, since it works on an object that already
    // exists. Skipping it would leave any injected fields or methods of the presenter unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AgreementPresenter> create(
      MembersInjector<AgreementPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new AgreementPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
