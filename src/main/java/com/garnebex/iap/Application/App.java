/*
 * Builds the app-wide dependency graph once at startup, reading the service base address from a
 * bundled properties file, and keeps the logged-in user id in memory so every activity can read
 * the same value.
 */
package com.garnebex.iap.Application;

import android.app.Application;

import com.garnebex.iap.Interface.DaggerNetComponent;
import com.garnebex.iap.Interface.NetComponent;
import com.garnebex.iap.Module.AppModule;
import com.garnebex.iap.Module.NetModule;
import com.garnebex.iap.Toolkit.AssetsPropertyReader;

import java.util.Properties;

public class App extends Application {

    /**
     * Stays null until setUserId is called, and is held only in memory.
     */
    private String userId;

    private NetComponent mNetComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        AssetsPropertyReader assetsPropertyReader = new AssetsPropertyReader(getApplicationContext());
        // If AuthUrl is absent, getProperty returns null and that null is passed to NetModule.
        Properties p = assetsPropertyReader.getProperties("Config.properties");


        mNetComponent = DaggerNetComponent.builder()
                // list of modules that are part of this component need to be created here too
                .appModule(new AppModule(this))
                .netModule(new NetModule(p.getProperty("AuthUrl")))
                .build();
    }

    public NetComponent getNetComponent() {
        return mNetComponent;
    }

    public String getLoggedInUserId() {
        return userId;
    }
    public void setUserId(String userId) { this.userId = userId; }
}
