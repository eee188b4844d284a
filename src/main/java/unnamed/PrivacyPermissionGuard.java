package unnamed;

import com.meituan.android.privacy.interfaces.PermissionGuard;

/**
 * Runs a guarded system call only when the app's permission guard grants every permission it
 * needs.
 */
public class PrivacyPermissionGuard {

    /** One guarded system call. */
    public interface Action<T> {
        T call();
    }

    /**
     * Checks each permission id for the scene token with PermissionGuard, using the application
     * SdkHolder holds. Returns the action's result when all are granted, else null.
     *
     * @param apiName          the guarded call's name, for example "bluetooth.gCState"
     * @param isExecuteAction  passed on to PermissionGuard.checkPermission
     */
    public <T> T runChecked(String apiName, String token, String[] permissions, Action<T> action,
                            boolean isExecuteAction) {
        for (String permission : permissions) {
            int code = PermissionGuard.Holder.INSTANCE.checkPermission(SdkHolder.getApplication(), permission,
                    token, isExecuteAction);
            if (code != PermissionGuard.GRANTED) {
                return null;
            }
        }
        return action.call();
    }
}
