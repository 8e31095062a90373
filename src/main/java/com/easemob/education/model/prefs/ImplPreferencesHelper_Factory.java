/*
 * Dagger factory held in one enum constant, which create returns; each get builds a new
 * ImplPreferencesHelper.
 */
package com.easemob.education.model.prefs;

import dagger.internal.Factory;

public enum  ImplPreferencesHelper_Factory implements Factory<ImplPreferencesHelper> {
    INSTANCE;

    @Override
    public ImplPreferencesHelper get() {
        return new ImplPreferencesHelper();
    }

    public static Factory<ImplPreferencesHelper> create() {
        return INSTANCE;
    }
}
