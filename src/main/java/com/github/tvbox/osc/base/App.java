/*
 * Application entry point. It stores itself in a static field, sets Hawk up with no encryption,
 * creates the shared key-value DAO and registers the activity tracker, all before any activity
 * starts.
 */
package com.github.tvbox.osc.base;

import android.app.Application;

import com.lorretec.ActivityLifecycleTracker;
import com.lorretec.DatabaseHelper;
import com.lorretec.KeyValueDao;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        DatabaseHelper.Holder.dao = new KeyValueDao(new DatabaseHelper(this));
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE);
    }
}
