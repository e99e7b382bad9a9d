package com.lorretec;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * 处理权限请求结果回调。
 */
public class StoragePermissionResultCallback implements PermissionCallback {
    public final LiveSourceDialog owner;

    public StoragePermissionResultCallback(LiveSourceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
        if (doNotAskAgain) {
            ToastUtils.showShort(StringDecryptor.decrypt("", ""));
            // 打开权限设置页面。
            PermissionRequest.startSettingsActivity(AppUtils.getTopActivity(), deniedList);
        } else {
            ToastUtils.showShort(StringDecryptor.decrypt("", ""));
        }
    }

    @Override
    public void onGranted(List<String> grantedList, boolean isAllGranted) {
        if (isAllGranted) {
            ToastUtils.showShort(StringDecryptor.decrypt("", ""));
            owner.prepareData();
            owner.adapter.setItems(owner.getItems());
        }
    }
}
