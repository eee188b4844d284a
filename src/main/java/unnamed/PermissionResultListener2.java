/*
 * Callback that receives the list of requested permissions and a single flag for whether they were
 * authorized.
 */
package unnamed;

import java.util.List;

public interface PermissionResultListener2 {

    /**
     * 回调请求到的权限结果
     */
    void onPermissionResult(List<String> permissionArray, boolean authorized);
}
