/*
 * Fills the sharedPreferences field of a ColorsRefineActivity from a provider held since
 * construction. injectMembers throws a NullPointerException for a null target and otherwise asks
 * the provider for a value on every call.
 */
package com.garnebex.iap.Activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorsRefineActivity_MembersInjector implements MembersInjector<ColorsRefineActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ColorsRefineActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {  
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ColorsRefineActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new ColorsRefineActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ColorsRefineActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection; nothing is cached in this class.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

}
