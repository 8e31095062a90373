/*
 * Builds TeacherHomePagePresenter instances for Dagger. get() constructs a new presenter from the
 * DataManager that the provider supplies. It then runs the members injector on that finished
 * object before returning it. create() is a static shortcut to the constructor.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherHomePagePresenter_Factory
    implements Factory<TeacherHomePagePresenter> {
  private final MembersInjector<TeacherHomePagePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public TeacherHomePagePresenter_Factory(
      MembersInjector<TeacherHomePagePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TeacherHomePagePresenter get() {
    TeacherHomePagePresenter presenter = new TeacherHomePagePresenter(mDataManagerProvider.get());
    // Member injection needs a constructed instance, so it must follow the constructor; each get()
    // call yields a separate presenter.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TeacherHomePagePresenter> create(
      MembersInjector<TeacherHomePagePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new TeacherHomePagePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
