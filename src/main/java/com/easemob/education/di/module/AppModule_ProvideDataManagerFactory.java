/*
 * Factory that builds DataManager by pulling an HttpHelper and a PreferencesHelper from their
 * providers each time get runs. It then checks that the module did not return null.
 */
package com.easemob.education.di.module;

import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.HttpHelper;
import com.easemob.education.model.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvideDataManagerFactory(AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    // Both dependencies are fetched at this call, not at construction. This lets the component
    // pass in providers whose objects are only created on first use.
    DataManager provided = module.provideDataManager(httpHelperProvider.get(), preferencesHelperProvider.get());
    // A null from the module is turned into an immediate exception rather than handed to callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataManager> create(AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, preferencesHelperProvider);
  }
}
