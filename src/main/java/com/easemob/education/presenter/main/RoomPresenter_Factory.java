/*
 * Supplies RoomPresenter objects: each get() builds a presenter from the DataManager the provider
 * returns, then runs field injection on it. create() simply returns a new factory holding the
 * given injector and provider.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomPresenter_Factory implements Factory<RoomPresenter> {
    private final MembersInjector<RoomPresenter> membersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public RoomPresenter_Factory(MembersInjector<RoomPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public RoomPresenter get() {
        // The provider is asked on every get(), so each presenter receives whatever instance the
        // provider hands out at that moment.
        RoomPresenter presenter = new RoomPresenter(this.mDataManagerProvider.get());
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<RoomPresenter> create(MembersInjector<RoomPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new RoomPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
