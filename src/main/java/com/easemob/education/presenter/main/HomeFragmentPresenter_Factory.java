/*
 * Builds HomeFragmentPresenter objects for Dagger: get() takes a DataManager from the provider and
 * passes it to the constructor. It then applies the members injector before returning the
 * presenter. create() just wraps the constructor, and every get() call yields a new instance.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  private final MembersInjector<HomeFragmentPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public HomeFragmentPresenter_Factory(
      MembersInjector<HomeFragmentPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    HomeFragmentPresenter presenter = new HomeFragmentPresenter(mDataManagerProvider.get());
    // Field injection follows construction, so the constructor cannot rely on injected members.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomeFragmentPresenter> create(
      MembersInjector<HomeFragmentPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new HomeFragmentPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
