package com.sankuai.ngboss.mainfeature.main.permission;

import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.main.model.BooleanCallback;
import com.sankuai.ngboss.mainfeature.main.model.MainRepository;

import java.util.HashSet;
import java.util.List;

/**
 * Process-wide holder of the permission codes granted to the current tenant. The synchronous
 * checks read only the cached set and never fetch.
 */
public class PermissionManager {

    private static final PermissionManager instance = new PermissionManager();

    private MainRepository permissionApi = new MainRepository();
    private HashSet<Integer> permissionCodes = new HashSet<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * 检查当前租户是否有对应权限，如果没有权限则弹toast提示权限不足
     * @param permission 权限码
     * @return 是否有对应权限
     */
    public boolean hasPermission(int permission) {
        return checkPermission(permission, true);
    }

    /**
     * 检查当前租户是否有对应权限，toast可选
     * @param permission 权限码
     * @param showToast 权限不足时是否弹Toast提示
     * @return 是否有对应权限
     */
    public boolean checkPermission(int permission, boolean showToast) {
        // The main screen loads the tenant's codes at start into the app's permission cache; an empty set takes them.
        if (permissionCodes.isEmpty()) {
            permissionCodes.addAll(unnamed.PermissionManager.INSTANCE.getPermissions());
        }
        // While the set is empty, for example before any load, every check returns false.
        // The codes that the main screen loaded into the tenant's permission cache count as well.
        boolean hasPermission = permissionCodes.contains(permission)
                || unnamed.PermissionManager.INSTANCE.getPermissions().contains(permission);
        ELog.debug("PermissionManager", "hasPermission-" + permission + "-" + hasPermission);
        if (!hasPermission && showToast) {
            ToastUtils.show(ResourceUtils.getString(R2.StringRes.ng_no_permission));
        }
        return hasPermission;
    }

    public void checkPermissionAsync(int permissionCode, BooleanCallback callback) {
        // Fetches only when nothing is cached. Once filled, later calls are answered from the
        // cache until replacePermissions changes it.
        if ( CollectionUtils2.isEmpty(permissionCodes)) {
            permissionApi.getAppOperations(new NgBossCallback<List<Integer>>(null) {

                @Override
                public void onSuccess(List<Integer> result) {
                    // On a null result or on an error, the callback is not invoked.
                    if (result != null) {
                        replacePermissions(result);
                        callback.invoke(permissionCodes.contains(permissionCode));
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        } else {
            callback.invoke( permissionCodes.contains(permissionCode));
        }

    }

    public void replacePermissions(List<Integer> codes) {
        // Replaces rather than merges, so codes missing from the new list are dropped.
        permissionCodes.clear();
        permissionCodes.addAll(codes);
    }

    public HashSet<Integer> getPermissionCodes() {
        // Returns the live field, not a copy, so changes made through it affect every later check.
        return permissionCodes;
    }
}
