/*
 * Dagger factory that builds RetrofitHelper instances from an injected ApiService provider.
 */
package com.easemob.education.model.http;

import com.easemob.education.model.http.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {

    private final Provider<ApiService> mApiServiceProvider;

    public RetrofitHelper_Factory(Provider<ApiService> mApiServiceProvider) {
        this.mApiServiceProvider = mApiServiceProvider;
    }

    @Override
    public RetrofitHelper get() {
        // Each call builds a new RetrofitHelper and pulls the ApiService from the provider at that
        // moment.
        return new RetrofitHelper(mApiServiceProvider.get());
    }


    public static Factory<RetrofitHelper> create(Provider<ApiService> mApiServiceProvider) {
        return new RetrofitHelper_Factory(mApiServiceProvider);
    }

}
