/*
 * Dagger factory for MyGiftPresenter that passes the provider's DataManager to the constructor,
 * then lets the members injector fill the remaining fields.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * MyGiftPresenter Dagger 工厂类
 */

public final class MyGiftPresenter_Factory implements Factory<MyGiftPresenter> {

    private final MembersInjector<MyGiftPresenter> membersInjector;

    /**
     * Queried again on every get() call, so each presenter receives whatever DataManager the
     * provider returns at that moment.
     */
    private final Provider<DataManager> mDataManagerProvider;

    public MyGiftPresenter_Factory(MembersInjector<MyGiftPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    /**
     * Builds a fresh presenter on every call, with construction before member injection.
     */
    @Override
    public MyGiftPresenter get() {
        MyGiftPresenter instance = new MyGiftPresenter(mDataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MyGiftPresenter> create(MembersInjector<MyGiftPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new MyGiftPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
