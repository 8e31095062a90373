/*
 * Creates SearchPresenter objects on demand: get() constructs one with a DataManager drawn from
 * the provider and then runs the members injector on it before returning. The static create()
 * builds the factory from the same two collaborators.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
    private final MembersInjector<SearchPresenter> membersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public SearchPresenter_Factory(MembersInjector<SearchPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public SearchPresenter get() {
        SearchPresenter presenter = new SearchPresenter(this.mDataManagerProvider.get());
        // Injection happens only after the constructor returns, so the constructor cannot rely on
        // injected fields.
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new SearchPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
