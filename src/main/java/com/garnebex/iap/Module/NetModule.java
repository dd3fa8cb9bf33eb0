/*
 * Supplies the graph's two shared services: the app's default SharedPreferences, and a Retrofit
 * client that is rooted at the constructor's base URL and turns JSON bodies into model objects
 * through Gson.
 */
package com.garnebex.iap.Module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {

    String mBaseUrl;

    /**
     * The base URL must end in '/', so that RestApi's relative paths resolve below it.
     */
    public NetModule(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    public SharedPreferences providesSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit() {
        // The URL is only parsed here, so a malformed one throws IllegalArgumentException at the
        // first Retrofit lookup, not when the module is made.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(mBaseUrl)
                .build();
    }
}
