/*
 * Marker interface that adds no members beyond those inherited from PermissionCallback.
 */
package unnamed;

public interface DataSourceBridge extends PermissionCallback {

}
