/*
 * Callback given a permission name and an int reason code.
 */
package unnamed;

public interface PermissionCallback {
    void onResult(String permission, int reason);
}
