package com.lorretec;

import android.util.Log;

import java.util.List;

public final class PermissionCallbackDefaults {
    /** What a callback does with a denial that it does not handle: it is logged. */
    public static void onDenied(PermissionCallback callback, List<String> permissions, boolean never) {
        // "for good" is added when the system will no longer show the prompt.
        Log.w("PermissionRequest", callback + " denied " + permissions + (never ? " for good" : ""));
    }
}
