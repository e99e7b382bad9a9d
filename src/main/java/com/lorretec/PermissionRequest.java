/*
 * Checks a set of permissions and, when any is missing, asks the top activity for all of them. It
 * keeps the callback in a static field until the result arrives. onRequestPermissionsResult takes
 * and clears that callback, splits the answer into granted and denied lists, and reports each
 * non-empty list. A newer request replaces a stored callback that has not been answered yet.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks for permissions; the answer comes back through BaseActivity.onRequestPermissionsResult. */
public final class PermissionRequest {
    /**
     * Static, so the result can reach the callback whichever activity receives it.
     */
    private static PermissionCallback pending;
    private final Context context;
    /**
     * Stays empty if permission is never called, and then request reports an immediate grant of an
     * empty list.
     */
    private String[] permissions = {};

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionCallback callback) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                pending = callback;
                // The whole set is requested again with request code 1, including any permissions
                // already granted.
                AppUtils.getTopActivity().requestPermissions(permissions, 1);
                return;
            }
        }
        // Reached only when every permission is already granted, and it runs the callback
        // synchronously with all set to true.
        callback.onGranted(Arrays.asList(permissions), true);
    }

    public static void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        // Cleared before any callback runs, so a result that arrives with nothing pending, or a
        // second result, is ignored.
        pending = null;
        if (callback == null) return;
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // A denial with no rationale to show counts as permanent, and one such permission
                // makes never true for the whole denied list.
                never |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        // A partial answer calls both methods, grant first with all false: granted [A] and denied
        // [B] give onGranted([A], false), then onDenied([B], never).
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    public static void startSettingsActivity(Activity activity, List<String> permissions) {
        // Opens this app's system details screen, named by a package URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
