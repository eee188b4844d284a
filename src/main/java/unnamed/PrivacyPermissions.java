/*
 * Static entry points for the privacy layer. initPermissions installs the privacy proxy and
 * returns a success result once the install returns. The other three hand out shared instances or
 * forward a permission request, with its permission name, button name and permission, to
 * PermissionCenter.
 */
package unnamed;

import com.meituan.android.privacy.impl.permission.PermissionGuardImpl;
import com.meituan.android.privacy.interfaces.IPermissionGuard;

public class PrivacyPermissions {
    public static SuccessResult<Void> initPermissions(PrivacyApiProvider privacyApi) {
        PrivacyProxyInstaller.install();
        return SuccessResult.ofSuccess();
    }

    public static SelectorItems getPermissionSource() {
        return HttpCacheFilter.getInstance();
    }

    public static IPermissionGuard getPermissionGuard() {
        return PermissionGuardImpl.getInstance();
    }

    public static PermissionRequest requestPermission(String permissionName, String buttonName, String permission) {
        return PermissionCenter.getInstance().request(permissionName, buttonName, permission);
    }
}
