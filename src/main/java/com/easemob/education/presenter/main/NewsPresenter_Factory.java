/*
 * Dagger factory for NewsPresenter: get() passes a DataManager from the provider into the
 * constructor and then applies the members injector.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * NewsPresenter Dagger 工厂类
 */

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {

    private final MembersInjector<NewsPresenter> membersInjector;

    /**
     * Read only inside get(), so the DataManager is fetched per presenter, not once when the
     * factory is built.
     */
    private final Provider<DataManager> mDataManagerProvider;

    public NewsPresenter_Factory(MembersInjector<NewsPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    /**
     * Construction comes first, then member injection; each call yields a separate presenter.
     */
    @Override
    public NewsPresenter get() {
        NewsPresenter instance = new NewsPresenter(mDataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<NewsPresenter> create(MembersInjector<NewsPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new NewsPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
