/*
 * Static helpers over the App instance, the activity tracker and one background executor.
 */
package com.lorretec;

import android.app.Activity;

import com.github.tvbox.osc.base.App;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppUtils {
    /**
     * A single thread, so submitted tasks run one at a time in submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The most recently created live activity, or null when none is alive.
     */
    public static Activity getTopActivity() {
        List<Activity> activities = ActivityLifecycleTracker.INSTANCE.activities;
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static App getApp() {
        return App.instance;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static int getScreenWidth() {
        return App.instance.getResources().getDisplayMetrics().widthPixels;
    }
}
