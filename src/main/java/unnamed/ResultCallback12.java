/*
 * Two continuation callbacks, each delivering a result together with the listener to continue
 * with.
 */
package unnamed;

import java.util.List;

public interface ResultCallback12 {
    void onStringsReady(List<String> list, PermissionResultListener2 next);
    void onIdReady(Long id, ResponseCallback2 next);
}
