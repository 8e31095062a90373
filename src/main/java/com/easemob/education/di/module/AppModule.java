/*
 * Dagger module that supplies app-wide singletons. It returns the application it was built with
 * and exposes RetrofitHelper as HttpHelper and ImplPreferencesHelper as PreferencesHelper. It
 * builds DataManager from those two. The @Singleton marks match the scoped providers in the
 * generated component.
 */
package com.easemob.education.di.module;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.HttpHelper;
import com.easemob.education.model.http.RetrofitHelper;
import com.easemob.education.model.prefs.ImplPreferencesHelper;
import com.easemob.education.model.prefs.PreferencesHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final TApplication application;

    public AppModule(TApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    TApplication provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(ImplPreferencesHelper implPreferencesHelper) {
        return implPreferencesHelper;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, PreferencesHelper preferencesHelper) {
        // DataManager gets the interface types, so its HTTP and preference sources can be swapped
        // here.
        return new DataManager(httpHelper, preferencesHelper);
    }
}
