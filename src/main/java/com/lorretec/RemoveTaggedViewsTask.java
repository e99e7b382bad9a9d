package com.lorretec;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.tvbox.osc.base.BaseActivity;
import com.orhanobut.hawk.Hawk;

public final class RemoveTaggedViewsTask implements Runnable {
    public final BaseActivity activity;

    @Override
    public final void run() {
        OverlayState.getInstance();
        // Remove the tagged overlay view from every open activity
        for (Activity act : ActivityLifecycleTracker.INSTANCE.activities) {
            final ViewGroup rootView = act.findViewById(android.R.id.content);
            int childCount = rootView.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = rootView.getChildAt(i);
                if (StringDecryptor.decrypt("", "").equals(child.getTag())) {
                    rootView.removeView(child);
                    break;
                }
            }
        }
        OverlayState.instance = null;
        String key = activity.getHawkKeys()[0];
        Hawk.put(key, Boolean.TRUE);
    }

    public RemoveTaggedViewsTask(BaseActivity activity) {
        this.activity = activity;
    }
}
