/*
 * Dagger factory that creates MyOrderListPresenter objects: the constructor receives the
 * provider's DataManager, and the members injector then fills the other injected fields.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * MyOrderListPresenter Dagger 工厂类
 */

public final class MyOrderListPresenter_Factory implements Factory<MyOrderListPresenter> {

    /**
     * Runs after construction, so the fields it sets may overwrite any values the constructor gave
     * them.
     */
    private final MembersInjector<MyOrderListPresenter> membersInjector;

    private final Provider<DataManager> mDataManagerProvider;

    public MyOrderListPresenter_Factory(MembersInjector<MyOrderListPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    /**
     * Returns a new instance on each call rather than reusing an earlier one.
     */
    @Override
    public MyOrderListPresenter get() {
        MyOrderListPresenter instance = new MyOrderListPresenter(mDataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static helper that only stores the two arguments.
     */
    public static Factory<MyOrderListPresenter> create(MembersInjector<MyOrderListPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new MyOrderListPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
