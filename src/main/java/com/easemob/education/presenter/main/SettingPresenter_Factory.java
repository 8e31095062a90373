/*
 * Makes SettingPresenter objects: get() builds one from the DataManager the provider currently
 * returns, then runs the members injector on it before handing it back. The static create() only
 * bundles the injector and provider into a new factory.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
    private final MembersInjector<SettingPresenter> membersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public SettingPresenter_Factory(MembersInjector<SettingPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public SettingPresenter get() {
        // A new presenter is built on each get(); the factory itself keeps no instance.
        SettingPresenter presenter = new SettingPresenter(this.mDataManagerProvider.get());
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<SettingPresenter> create(MembersInjector<SettingPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new SettingPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
