package com.lorretec;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class PermissionResultListener implements PermissionCallback {
    public PermissionResultListener(PermissionRequester requester) {
    }

    @Override
    public void onPermissionGranted(List<String> grantedPermissions, boolean allGranted) {
        if (allGranted) {
            ToastUtils.OooO0Oo(StringDecryptor.decrypt("", ""));
        }
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions, boolean alwaysDenied) {
        if (alwaysDenied) {
            ToastUtils.OooO0Oo(StringDecryptor.decrypt("", ""));
            PermissionHelper.openSettings(UiUtils.getTopActivity(), deniedPermissions);
        } else {
            ToastUtils.OooO0Oo(StringDecryptor.decrypt("", ""));
        }
    }
}
