/*
 * Dagger factory for OrderSubmitPresenter: get() constructs the presenter with a DataManager from
 * the provider and then applies the members injector.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * OrderSubmitPresenter Dagger 工厂类
 */

public final class OrderSubmitPresenter_Factory implements Factory<OrderSubmitPresenter> {
    /**
     * Sets any injected fields once the constructor has stored the DataManager.
     */
    private final MembersInjector<OrderSubmitPresenter> membersInjector;

    private final Provider<DataManager> mDataManagerProvider;

    public OrderSubmitPresenter_Factory(MembersInjector<OrderSubmitPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    /**
     * Each call yields a new presenter, so nothing here is shared between callers.
     */
    @Override
    public OrderSubmitPresenter get() {
        OrderSubmitPresenter instance = new OrderSubmitPresenter(mDataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static helper that only stores the two dependencies in a new factory.
     */
    public static Factory<OrderSubmitPresenter> create(MembersInjector<OrderSubmitPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new OrderSubmitPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
