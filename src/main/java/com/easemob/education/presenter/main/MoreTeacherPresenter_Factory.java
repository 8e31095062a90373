/*
 * Dagger factory that produces MoreTeacherPresenter objects: get() builds one around a DataManager
 * taken from the provider, then runs the members injector on it.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * MoreTeacherPresenter Dagger 工厂类
 */

public final class MoreTeacherPresenter_Factory implements Factory<MoreTeacherPresenter> {
    /**
     * Fills the presenter's injected fields once the constructor has run.
     */
    private final MembersInjector<MoreTeacherPresenter> membersInjector;

    private final Provider<DataManager> mDataManagerProvider;

    public MoreTeacherPresenter_Factory(MembersInjector<MoreTeacherPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    /**
     * Each call makes a new presenter; this class keeps no cached instance.
     */
    @Override
    public MoreTeacherPresenter get() {
        MoreTeacherPresenter instance = new MoreTeacherPresenter(mDataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Wraps both arguments in a new factory without calling either of them.
     */
    public static Factory<MoreTeacherPresenter> create(MembersInjector<MoreTeacherPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new MoreTeacherPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
