/*
 * Builds the graph that each activity's inject call fills in: the Builder gathers AppModule and
 * NetModule, initialize wraps their provide methods in providers, and one members injector per
 * activity type is made from those providers. The Application from AppModule feeds NetModule's
 * SharedPreferences. That and the Retrofit client sit behind DoubleCheck, so every activity
 * injected through one component gets the same two instances. Both modules must be set on the
 * Builder before the first injection.
 */
package com.garnebex.iap.Interface;

import android.app.Application;
import android.content.SharedPreferences;

import com.garnebex.iap.Activity.ColorsActivity;
import com.garnebex.iap.Activity.ColorsActivity_MembersInjector;
import com.garnebex.iap.Activity.ColorsRefineActivity;
import com.garnebex.iap.Activity.ColorsRefineActivity_MembersInjector;
import com.garnebex.iap.Activity.LoggedInActivity;
import com.garnebex.iap.Activity.LoggedInActivity_MembersInjector;
import com.garnebex.iap.Activity.LoginActivity;
import com.garnebex.iap.Activity.LoginActivity_MembersInjector;
import com.garnebex.iap.Activity.MainActivity;
import com.garnebex.iap.Activity.ResultActivity;
import com.garnebex.iap.Activity.ResultActivity_MembersInjector;
import com.garnebex.iap.Activity.SelectActivity;
import com.garnebex.iap.Activity.SelectActivity_MembersInjector;
import com.garnebex.iap.Module.AppModule;
import com.garnebex.iap.Module.NetModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * NetComponent's implementation, written by hand in the form of the injectors beside the
 * activities (no annotation processor runs). The @Singleton bindings, SharedPreferences and
 * Retrofit, are made once per component.
 */
public final class DaggerNetComponent implements NetComponent {
  /**
   * Memoized: the first get opens the default preferences, and later gets return that same object.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Retrofit> retrofitProvider;

  private MembersInjector<LoggedInActivity> loggedInActivityMembersInjector;

  private MembersInjector<SelectActivity> selectActivityMembersInjector;

  private MembersInjector<ColorsRefineActivity> colorsRefineActivityMembersInjector;

  private MembersInjector<ColorsActivity> colorsActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<ResultActivity> resultActivityMembersInjector;

  /**
   * Private, so a component is only made through Builder.build.
   */
  private DaggerNetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Not memoized, but each get returns the single Application that AppModule holds.
    final Provider<Application> applicationProvider = new Provider<Application>() {
      @Override
      public Application get() {
        // The module is read from the builder when get runs, not at build time, so a missing
        // appModule only shows as a NullPointerException on the first preferences lookup.
        return builder.appModule.providesApplication();
      }
    };
    this.sharedPreferencesProvider = DoubleCheck.provider(new Provider<SharedPreferences>() {
      @Override
      public SharedPreferences get() {
        return builder.netModule.providesSharedPreferences(applicationProvider.get());
      }
    });
    // Built on the first get only, so a component whose screens never ask for Retrofit never
    // builds one.
    this.retrofitProvider = DoubleCheck.provider(new Provider<Retrofit>() {
      @Override
      public Retrofit get() {
        return builder.netModule.provideRetrofit();
      }
    });
    // The providers must be assigned above this point: each injector is given the provider objects
    // now, and would hold null if these lines ran first.
    this.loggedInActivityMembersInjector =
        LoggedInActivity_MembersInjector.create(sharedPreferencesProvider);
    this.selectActivityMembersInjector =
        SelectActivity_MembersInjector.create(sharedPreferencesProvider, retrofitProvider);
    this.colorsRefineActivityMembersInjector =
        ColorsRefineActivity_MembersInjector.create(sharedPreferencesProvider);
    this.colorsActivityMembersInjector =
        ColorsActivity_MembersInjector.create(sharedPreferencesProvider);
    // LoginActivity's injector takes Retrofit's provider first, the reverse of the order used for
    // Select and Result.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(retrofitProvider, sharedPreferencesProvider);
    this.resultActivityMembersInjector =
        ResultActivity_MembersInjector.create(sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    // MainActivity has no injector of its own: its only injected field is LoggedInActivity's.
    loggedInActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectActivity activity) {
    selectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ColorsRefineActivity activity) {
    colorsRefineActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ColorsActivity activity) {
    colorsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ResultActivity activity) {
    resultActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the modules; nothing is checked here, and an unset module stays null until a provider
   * reads it.
   */
  public static final class Builder {
    private NetModule netModule;

    private AppModule appModule;

    private Builder() {}

    public DaggerNetComponent build() {
      return new DaggerNetComponent(this);
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = netModule;
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }
  }
}
