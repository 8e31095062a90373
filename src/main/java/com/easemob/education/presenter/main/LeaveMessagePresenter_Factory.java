/*
 * Builds LeaveMessagePresenter objects for Dagger: get() takes a DataManager from the provider and
 * passes it to the constructor. It then runs the members injector on the new presenter. create()
 * is a static shortcut for the constructor, and each get() call returns a fresh presenter.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaveMessagePresenter_Factory implements Factory<LeaveMessagePresenter> {
  private final MembersInjector<LeaveMessagePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public LeaveMessagePresenter_Factory(
      MembersInjector<LeaveMessagePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public LeaveMessagePresenter get() {
    LeaveMessagePresenter presenter = new LeaveMessagePresenter(mDataManagerProvider.get());
    // Members injection runs after construction, so injected fields are absent while the
    // constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<LeaveMessagePresenter> create(
      MembersInjector<LeaveMessagePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new LeaveMessagePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
