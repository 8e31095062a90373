/*
 * Builds TeacherInfoPresenter instances for Dagger. get() constructs a new presenter around the
 * DataManager taken from the provider. It then lets the members injector fill the presenter's
 * injectable members. create() wraps the constructor.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherInfoPresenter_Factory
    implements Factory<TeacherInfoPresenter> {
  private final MembersInjector<TeacherInfoPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public TeacherInfoPresenter_Factory(
      MembersInjector<TeacherInfoPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TeacherInfoPresenter get() {
    // The provider is asked for a DataManager on every get(), and member injection runs only after
    // construction.
    TeacherInfoPresenter presenter = new TeacherInfoPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TeacherInfoPresenter> create(
      MembersInjector<TeacherInfoPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new TeacherInfoPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
