/*
 * Sets the sharedPreferences field of a LoggedInActivity from a provider kept at construction.
 * injectMembers rejects a null target with a NullPointerException first. The static
 * injectSharedPreferences sets the same field for any given instance and provider without that
 * check, so a null instance there fails at the field write.
 */
package com.garnebex.iap.Activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedInActivity_MembersInjector implements MembersInjector<LoggedInActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoggedInActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {  
    // Only checked when assertions are enabled.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LoggedInActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new LoggedInActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoggedInActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectSharedPreferences(LoggedInActivity instance, Provider<SharedPreferences> sharedPreferencesProvider) {  
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
