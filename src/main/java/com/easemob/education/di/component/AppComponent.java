/*
 * Application-wide singleton Dagger component built from AppModule and HttpModule; it exposes the
 * application, DataManager and preferences helper to dependent components, such as the fragment
 * component, which reads getDataManager.
 */
package com.easemob.education.di.component;

import com.easemob.education.TApplication;
import com.easemob.education.di.module.AppModule;
import com.easemob.education.di.module.HttpModule;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.prefs.ImplPreferencesHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class,HttpModule.class})
public interface AppComponent {
    TApplication getContext();
    DataManager getDataManager();
    ImplPreferencesHelper preferencesHelper();
}
