/*
 * Dagger component that wires the network and application modules into six activities; an activity
 * passes itself to the matching inject overload on the instance held by App to have its injected
 * fields filled.
 */
package com.garnebex.iap.Interface;

import com.garnebex.iap.Activity.ColorsActivity;
import com.garnebex.iap.Activity.ColorsRefineActivity;
import com.garnebex.iap.Activity.LoginActivity;
import com.garnebex.iap.Activity.MainActivity;
import com.garnebex.iap.Activity.ResultActivity;
import com.garnebex.iap.Activity.SelectActivity;
import com.garnebex.iap.Module.AppModule;
import com.garnebex.iap.Module.NetModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton // Constraints this component to one-per-app or one-per-unique-graph-object
@Component(modules = {NetModule.class, AppModule.class})
public interface NetComponent {
    // Overloads are chosen by the declared activity type, so a new activity needs its own method
    // here.
    void inject(MainActivity activity);
    void inject(SelectActivity activity);
    void inject(ColorsRefineActivity activity);
    void inject(ColorsActivity activity);
    void inject(LoginActivity activity);
    void inject(ResultActivity activity);
}
