/*
 * Registered by App. It lists activities from creation to destruction and counts started ones to
 * track whether the app is in the background. AppUtils reads the list's last entry as the top
 * activity.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the live activities, oldest first, and whether the app is in the background. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    public final List<Activity> activities = new ArrayList<>();
    public boolean inBackground = true;
    private int started;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Any start leaves the count at one or more, so the flag turns false.
        inBackground = ++started == 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // True only when the last started activity stops: A and B start (2), A stops (1, false), B
        // stops (0, true).
        inBackground = --started == 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
