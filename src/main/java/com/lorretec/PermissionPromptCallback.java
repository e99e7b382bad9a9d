/*
 * Wraps another permission callback. Grants pass straight through, while a denial first shows the
 * message as a short toast and then forwards the same list and flag. Wrapping adds a denial prompt
 * to any callback without changing it.
 */
package com.lorretec;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public final class PermissionPromptCallback implements PermissionCallback {
    private final Context context;
    private final String message;
    private final PermissionCallback callback;

    public PermissionPromptCallback(Context context, String message, PermissionCallback callback) {
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        callback.onGranted(permissions, all);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        callback.onDenied(permissions, never);
    }
}
