/*
 * Callback for permission request results, taking the request code with matching permission and
 * grant arrays and returning a boolean.
 */
package unnamed;

public interface PermissionResultListener {

  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
