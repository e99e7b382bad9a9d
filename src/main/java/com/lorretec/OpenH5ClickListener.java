package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.github.tvbox.osc.ui.activity.H5Activity;

/**
 * Opens {@link H5Activity} with the dialog's URL.
 */
public final class OpenH5ClickListener implements View.OnClickListener {

    public final LiveSourceDialog dialog;

    public OpenH5ClickListener(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Preconditions.checkNotNullParameter(this.dialog, StringDecryptor.decrypt("", ""));
        Intent intent = new Intent();
        String extraKey = StringDecryptor.decrypt("", "");
        String url = dialog.urlData.getValue();
        Preconditions.checkNotNullExpressionValue(url, StringDecryptor.decrypt("", ""));
        intent.putExtra(extraKey, url);
        intent.setClass(dialog.getContext(), H5Activity.class);
        boolean inBackground = ActivityLifecycleTracker.INSTANCE.inBackground;
        Context context;
        if (!inBackground) {
            context = AppUtils.getTopActivity();
            if (context == null) {
                context = AppUtils.getApp();
            }
        } else {
            context = AppUtils.getApp();
        }
        if (AppUtils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            Log.e("ActivityUtils", "intent is unavailable");
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
