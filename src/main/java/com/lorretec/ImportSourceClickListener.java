package com.lorretec;

import android.content.Context;
import android.view.View;

/**
 * Requests storage permission, then runs the dialog's import action.
 */
public final class ImportSourceClickListener implements View.OnClickListener {

    public final LiveSourceDialog dialog;

    public ImportSourceClickListener(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Preconditions.checkNotNullParameter(this.dialog, StringDecryptor.decrypt("", ""));
        Context context = this.dialog.getContext();
        String message = StringDecryptor.decrypt("", "");
        StoragePermissionCallback callback = new StoragePermissionCallback(this.dialog);
        PermissionRequest permissionRequest = new PermissionRequest(context);
        permissionRequest.permission(Permissions.Group.STORAGE);
        permissionRequest.request(new PermissionPromptCallback(context, message, callback));
    }
}
