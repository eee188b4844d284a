/*
 * Describes one permission request as a named entry with user-facing deny and settings texts, an
 * enabled flag, and a routine that records grant results into a PermissionGuard. Subclasses supply
 * the permission strings and say whether the entry is special or required. The base class holds
 * the texts, which the chained setters may replace after construction.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public abstract class AbstractPermission {
    protected String denyMessage;
    @NonNull protected final PermissionGuard permissionGuard;
    @NonNull protected final String name;
    @NonNull private final String description;
    protected String denyTitle;
    protected String settingTitle;
    protected boolean enabled = true;

    /**
     * Deny title and deny message both start as the name, and the setting title starts null, so
     * callers that never set them get the name or null.
     */
    public AbstractPermission(@NonNull PermissionGuard permissionGuard, @NonNull String name, @NonNull String description) {
        this.description = description;
        this.permissionGuard = permissionGuard;
        this.name = name;
        denyTitle = this.name;
        denyMessage = this.name;
    }

    /**
     * Walks the results in order and adds each permission whose result is 0 to the
     * hasSysPermissions of the guard passed in, not this object's field. The first nonzero result
     * returns false at once, and entries already added stay. Null or empty results return false.
     * permissionArray must be at least as long as grantResults.
     */
    public boolean handleGrantResults(Context context, String[] permissionArray, int[] grantResults, PermissionGuard permissionGuard) {
        if (grantResults != null && grantResults.length != 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == 0) {
                    permissionGuard.hasSysPermissions.add(permissionArray[i]);
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public abstract String[] getPermissions();

    public String getDenyTitle() {
        return denyTitle;
    }

    @NonNull public String getDescription() {
        return description;
    }

    public String getSettingTitle() {
        return settingTitle;
    }
    public String getDenyMessage() {
        return denyMessage;
    }
    /**
     * Returns the same field as getSettingTitle.
     */
    public String getSettingTitleCopy() {
        return settingTitle;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public abstract boolean isSpecialPermission();

    public AbstractPermission setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
    public abstract boolean isRequired();
    public AbstractPermission setDenyTitle(String denyTitle) {
        this.denyTitle = denyTitle;
        return this;
    }
    public AbstractPermission setDenyMessage(String denyMessage) {
        this.denyMessage = denyMessage;
        return this;
    }
    public AbstractPermission setSettingTitle(String settingTitle) {
        this.settingTitle = settingTitle;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "AbstractPermission{" +
                "mName='" + name + '\'' +
                '}';
    }

}
