/*
 * Builds LearningRemindPresenter objects for Dagger: get() takes a DataManager from its provider
 * and constructs the presenter with it. It then runs the members injector on the result. create()
 * is a static form of the constructor, and nothing is cached, so each get() call returns a new
 * presenter.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningRemindPresenter_Factory implements Factory<LearningRemindPresenter> {
  private final MembersInjector<LearningRemindPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public LearningRemindPresenter_Factory(
      MembersInjector<LearningRemindPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public LearningRemindPresenter get() {
    LearningRemindPresenter presenter = new LearningRemindPresenter(mDataManagerProvider.get());
    // Injection happens only after the constructor returns, so injected fields are unset inside
    // it.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<LearningRemindPresenter> create(
      MembersInjector<LearningRemindPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new LearningRemindPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
