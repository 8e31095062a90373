package com.easemob.education.model.http;

import com.easemob.education.model.http.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {

    private final Provider<ApiService> gankApiServiceProvider;

    public RetrofitHelper_Factory(Provider<ApiService> gankApiServiceProvider) {
        this.gankApiServiceProvider = gankApiServiceProvider;
    }

    @Override
    public RetrofitHelper get() {
        return new RetrofitHelper(gankApiServiceProvider.get());
    }


    public static Factory<RetrofitHelper> create(Provider<ApiService> gankApiServiceProvider) {
        return new RetrofitHelper_Factory(gankApiServiceProvider);
    }

}
