/*
 * Dagger factory that builds the Retrofit instance by giving an OkHttpClient from its provider to
 * the module's provideApiRetrofit on each get.
 */
package com.easemob.education.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class HttpModule_ProvideApiRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideApiRetrofitFactory(HttpModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client comes from clientProvider each time, so scoping of the client decides whether
    // Retrofit objects share one.
    Retrofit provided = module.provideApiRetrofit(clientProvider.get());
    // Null is rejected because the binding is not nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit> create(HttpModule module, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideApiRetrofitFactory(module, clientProvider);
  }
}
