package com.lorretec;

import java.util.List;

/**
 * Runs {@link LiveSourceDialog#importAction} once the permission is granted.
 */
public final class StoragePermissionCallback implements PermissionCallback {

    public final LiveSourceDialog dialog;

    public StoragePermissionCallback(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGranted(List permissions, boolean granted) {
        Preconditions.checkNotNullParameter(this.dialog, StringDecryptor.decrypt("", ""));
        AppUtils.execute(this.dialog.importAction);
    }

    @Override
    public void onDenied(List permissions, boolean never) {
        PermissionCallbackDefaults.onDenied(this, permissions, never);
    }
}
