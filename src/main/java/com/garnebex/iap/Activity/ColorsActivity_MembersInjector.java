/*
 * Fills the sharedPreferences field of a ColorsActivity from a provider kept at construction. The
 * provider is asked again on each injectMembers call, and a null target is rejected with a
 * NullPointerException before any field is written.
 */
package com.garnebex.iap.Activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorsActivity_MembersInjector implements MembersInjector<ColorsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ColorsActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {  
    // The assert only runs with assertions enabled; otherwise a null provider fails at its first
    // get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ColorsActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new ColorsActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ColorsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

}
