/*
 * Supplies ChatPresenter objects to Dagger. Construction takes the DataManager from the provider,
 * and member injection is then applied to the same object, which is returned as a new object each
 * time.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final MembersInjector<ChatPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public ChatPresenter_Factory(
      MembersInjector<ChatPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ChatPresenter get() {
    ChatPresenter instance = new ChatPresenter(mDataManagerProvider.get());
    // Runs after construction, so member injection sees a presenter that already has its
    // DataManager.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatPresenter> create(
      MembersInjector<ChatPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new ChatPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
