package com.mivorio.dev651460.app711786;

import android.app.Application;

/**
 * The manifest's application: keeps the instance for code without a context and joins the push
 * notification routing at start.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NotificationHelper.init(this);
    }
}
