/*
 * Hands the Application given to its constructor to the graph, where NetModule needs it to reach
 * the default preferences.
 */
package com.garnebex.iap.Module;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    public Application providesApplication() {
        return mApplication;
    }
}
