/*
 * Builds RegistPresenter instances: get() takes a DataManager from the provider, passes it to the
 * constructor, then hands the new object to the members injector before returning it. The static
 * create() only wraps both collaborators in a new factory.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistPresenter_Factory implements Factory<RegistPresenter> {
    private final MembersInjector<RegistPresenter> membersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public RegistPresenter_Factory(MembersInjector<RegistPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public RegistPresenter get() {
        RegistPresenter presenter = new RegistPresenter(this.mDataManagerProvider.get());
        // Member injection runs after construction, so fields it fills are still unset while the
        // constructor runs.
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<RegistPresenter> create(MembersInjector<RegistPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new RegistPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
