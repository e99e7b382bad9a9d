/*
 * Callback for a permission request's outcome. A denial that is not overridden is logged through
 * PermissionCallbackDefaults.
 */
package com.lorretec;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
        PermissionCallbackDefaults.onDenied(this, permissions, never);
    }
}
