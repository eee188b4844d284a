package com.sankuai.titans.result;

/**
 * Answers a permission request: whether the permission is held, and the result code of the
 * request (see {@link PermissionResultCode}).
 */
public interface IRequestPermissionCallback {

    void onResult(boolean hasPermission, int handleType);
}
