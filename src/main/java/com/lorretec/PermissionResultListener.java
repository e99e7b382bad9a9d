package com.lorretec;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class PermissionResultListener implements PermissionCallback {
    public PermissionResultListener(PermissionRequest requester) {
    }

    @Override
    public void onGranted(List<String> grantedPermissions, boolean allGranted) {
        if (allGranted) {
            ToastUtils.showShort(StringDecryptor.decrypt("", ""));
        }
    }

    @Override
    public void onDenied(List<String> deniedPermissions, boolean alwaysDenied) {
        if (alwaysDenied) {
            ToastUtils.showShort(StringDecryptor.decrypt("", ""));
            PermissionRequest.startSettingsActivity(AppUtils.getTopActivity(), deniedPermissions);
        } else {
            ToastUtils.showShort(StringDecryptor.decrypt("", ""));
        }
    }
}
