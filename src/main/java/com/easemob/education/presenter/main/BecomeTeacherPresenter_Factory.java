/*
 * Builds BecomeTeacherPresenter objects on request. get() obtains a DataManager from the stored
 * provider, hands it to the presenter's constructor and then lets the stored MembersInjector
 * finish injection on the new object. Two calls give two presenters, because nothing is cached
 * here.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BecomeTeacherPresenter_Factory implements Factory<BecomeTeacherPresenter> {
  private final MembersInjector<BecomeTeacherPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public BecomeTeacherPresenter_Factory(
      MembersInjector<BecomeTeacherPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public BecomeTeacherPresenter get() {
    BecomeTeacherPresenter instance = new BecomeTeacherPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Convenience creator that simply forwards both arguments to the constructor.
   */
  public static Factory<BecomeTeacherPresenter> create(
      MembersInjector<BecomeTeacherPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new BecomeTeacherPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
