/*
 * Dagger module for networking: one OkHttp client, one Retrofit on ApiService.BASE_URL with Gson
 * conversion and RxJava 2 call adapters, and the ApiService built from that Retrofit.
 */
package com.easemob.education.di.module;

import com.easemob.education.di.qualifier.ApiServiceUrl;
import com.easemob.education.model.http.api.ApiService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Provides
    @Singleton
    OkHttpClient provideClient() {
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    @ApiServiceUrl
    Retrofit provideApiRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ApiService.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(@ApiServiceUrl Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
