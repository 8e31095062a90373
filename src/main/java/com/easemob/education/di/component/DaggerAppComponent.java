/*
 * Dagger component that wires the app-wide object graph. The Builder requires an AppModule and
 * creates a default HttpModule when none is given. initialize then builds providers in dependency
 * order: the OkHttp client feeds Retrofit, Retrofit feeds ApiService, ApiService feeds
 * RetrofitHelper, which backs HttpHelper, and HttpHelper with PreferencesHelper feeds DataManager.
 * Most providers are wrapped in ScopedProvider, which keeps the first instance and returns it on
 * every later get, so each of those objects exists once per component.
 */
package com.easemob.education.di.component;

import com.easemob.education.TApplication;
import com.easemob.education.di.module.AppModule;
import com.easemob.education.di.module.AppModule_ProvideApplicationContextFactory;
import com.easemob.education.di.module.AppModule_ProvideDataManagerFactory;
import com.easemob.education.di.module.AppModule_ProvideHttpHelperFactory;
import com.easemob.education.di.module.AppModule_ProvidePreferencesHelperFactory;
import com.easemob.education.di.module.HttpModule;
import com.easemob.education.di.module.HttpModule_ProvideApiRetrofitFactory;
import com.easemob.education.di.module.HttpModule_ProvideApiServiceFactory;
import com.easemob.education.di.module.HttpModule_ProvideClientFactory;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.HttpHelper;
import com.easemob.education.model.http.RetrofitHelper;
import com.easemob.education.model.http.RetrofitHelper_Factory;
import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.prefs.ImplPreferencesHelper;
import com.easemob.education.model.prefs.ImplPreferencesHelper_Factory;
import com.easemob.education.model.prefs.PreferencesHelper;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<TApplication> provideApplicationContextProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideApiRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Every provider below is created from ones assigned above it, so reordering these assignments
    // would pass null providers into the factories.
    this.provideApplicationContextProvider =
        ScopedProvider.create(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideClientProvider =
        ScopedProvider.create(HttpModule_ProvideClientFactory.create(builder.httpModule));

    this.provideApiRetrofitProvider =
        ScopedProvider.create(
            HttpModule_ProvideApiRetrofitFactory.create(builder.httpModule, provideClientProvider));

    this.provideApiServiceProvider =
        ScopedProvider.create(
            HttpModule_ProvideApiServiceFactory.create(
                builder.httpModule, provideApiRetrofitProvider));

    // This provider is not scoped, but only the scoped HttpHelper provider reads it, so one
    // RetrofitHelper ends up in use.
    this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideApiServiceProvider);

    this.provideHttpHelperProvider =
        ScopedProvider.create(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));

    this.providePreferencesHelperProvider =
        ScopedProvider.create(
            AppModule_ProvidePreferencesHelperFactory.create(
                builder.appModule, ImplPreferencesHelper_Factory.create()));

    this.provideDataManagerProvider =
        ScopedProvider.create(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideHttpHelperProvider, providePreferencesHelperProvider));
  }

  @Override
  public TApplication getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public ImplPreferencesHelper preferencesHelper() {
    // This goes straight to the factory rather than the scoped PreferencesHelper provider, so its
    // result is not the instance held by DataManager.
    return ImplPreferencesHelper_Factory.create().get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      // AppModule holds the application instance and has no default, so building without it fails
      // here.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // HttpModule needs no arguments, so a plain instance is created when the caller gives none.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Passing null fails at once, instead of later in build().
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
