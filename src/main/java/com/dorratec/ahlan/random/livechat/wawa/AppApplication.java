package com.dorratec.ahlan.random.livechat.wawa;

import android.app.Application;

/**
 * The app's process: keeps its running instance and the app-open ad manager.
 */
public class AppApplication extends Application {

    private static AppApplication mInstance;
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        appOpenManager = new AppOpenManager(this);
    }

    public static synchronized AppApplication getmInstance() {
        return mInstance;
    }
}
