/*
 * Permission entry marked as special and not required. Its getPermissions returns null instead of
 * an array, and the guard, permission name and description are left to the base class.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class PermissionRequestItem extends AbstractPermission {
    public PermissionRequestItem(@NonNull PermissionGuard permissionGuard, @NonNull String permission, @NonNull String description) {
        super(permissionGuard, permission, description);
    }

    @Override
    public String[] getPermissions() {
        return null;
    }

    @Override
    public boolean isSpecialPermission() {
        return true;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
