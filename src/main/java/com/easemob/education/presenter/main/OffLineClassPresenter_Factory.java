/*
 * Dagger factory that builds OffLineClassPresenter objects from the provider's DataManager and
 * finishes them with the members injector before handing them out.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * OffLineClassPresenter Dagger 工厂类
 */

public final class OffLineClassPresenter_Factory implements Factory<OffLineClassPresenter> {
    /**
     * Applied to each new instance after the constructor returns.
     */
    private final MembersInjector<OffLineClassPresenter> membersInjector;

    private final Provider<DataManager> mDataManagerProvider;

    public OffLineClassPresenter_Factory(MembersInjector<OffLineClassPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    /**
     * No caching here, so two calls give two distinct presenters, each wired the same way.
     */
    @Override
    public OffLineClassPresenter get() {
        OffLineClassPresenter instance = new OffLineClassPresenter(mDataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Creates the factory from the two dependencies without touching them yet.
     */
    public static Factory<OffLineClassPresenter> create(MembersInjector<OffLineClassPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new OffLineClassPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
