/*
 * Fills SelectActivity's injected fields from two providers when the activity asks its component
 * to inject it in onCreate. injectMembers sets every field at once, while each static helper sets
 * a single field.
 */
package com.garnebex.iap.Activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SelectActivity_MembersInjector
    implements MembersInjector<SelectActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SelectActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails at its first get.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SelectActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    return new SelectActivity_MembersInjector(sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SelectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((LoggedInActivity) instance).sharedPreferences = sharedPreferencesProvider.get();
    // SelectActivity declares its own sharedPreferences, which hides the parent's field, so the
    // cast above writes LoggedInActivity's field and the line below writes the subclass's. Each
    // get asks the provider again.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectSharedPreferences(
      SelectActivity instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      SelectActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
