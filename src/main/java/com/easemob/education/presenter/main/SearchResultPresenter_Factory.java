/*
 * Produces SearchResultPresenter instances: get() pulls a DataManager from the provider,
 * constructs the presenter with it, and then lets the members injector fill its remaining fields.
 * create() returns a factory over the given injector and provider.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultPresenter_Factory implements Factory<SearchResultPresenter> {
    private final MembersInjector<SearchResultPresenter> membersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public SearchResultPresenter_Factory(MembersInjector<SearchResultPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public SearchResultPresenter get() {
        SearchResultPresenter presenter = new SearchResultPresenter(this.mDataManagerProvider.get());
        // Runs after construction, so any injected fields stay empty until this call completes.
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<SearchResultPresenter> create(MembersInjector<SearchResultPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new SearchResultPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
