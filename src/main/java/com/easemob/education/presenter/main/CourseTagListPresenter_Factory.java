/*
 * Dagger factory for CourseTagListPresenter: each get() builds a new presenter from a DataManager
 * taken from the provider, then lets the members injector fill its injected fields before
 * returning it. The static create method only wraps the two providers into a factory.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseTagListPresenter_Factory
    implements Factory<CourseTagListPresenter> {
  private final MembersInjector<CourseTagListPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CourseTagListPresenter_Factory(
      MembersInjector<CourseTagListPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CourseTagListPresenter get() {
    CourseTagListPresenter presenter = new CourseTagListPresenter(mDataManagerProvider.get());
    // Injection runs after construction, so injected fields are not yet set while the constructor
    // runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<CourseTagListPresenter> create(
      MembersInjector<CourseTagListPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CourseTagListPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
