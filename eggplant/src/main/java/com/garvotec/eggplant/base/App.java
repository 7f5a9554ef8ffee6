package com.garvotec.eggplant.base;

import android.app.Application;

import com.garvotec.eggplant.util.SPUtil;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The application context used by the util classes. */
    public static App getInstance() {
        return instance;
    }

    /** True while a user is stored. */
    public static boolean isLogin() {
        return SPUtil.getUser() != null;
    }
}
