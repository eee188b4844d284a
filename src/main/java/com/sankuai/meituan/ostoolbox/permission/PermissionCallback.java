package com.sankuai.meituan.ostoolbox.permission;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
