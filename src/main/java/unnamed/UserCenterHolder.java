/*
 * Lazily created singleton, built once by double-checked locking on a volatile field, that exposes
 * a user center callback; the field starts null and getCallback returns it as is.
 */
package unnamed;

import com.meituan.passport.api.UserCenterCallback;

/**
 * 用户中心单例类
 */
public final class UserCenterHolder {

    private static volatile UserCenterHolder INSTANCE;

    private UserCenterCallback callback;

    public static UserCenterHolder getInstance() {
        if (INSTANCE == null) {
            synchronized (UserCenterHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserCenterHolder();
                }
            }
        }
        return INSTANCE;
    }

    private UserCenterHolder() {

    }

    public UserCenterCallback getCallback() {
        return callback;
    }
}
