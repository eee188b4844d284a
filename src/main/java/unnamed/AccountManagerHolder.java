/*
 * Holds one process-wide PageNavigator in a static field; getInstance throws IllegalStateException
 * until setInstance has stored a non-null value.
 */
package unnamed;

public class AccountManagerHolder {
    private static PageNavigator instance;

    public static PageNavigator getInstance() {
        PageNavigator ins = AccountManagerHolder.instance;

        if (ins == null) {
            throw new IllegalStateException("EpassportAccountManager not initialized!");
        }

        return ins;
    }

    public static void setInstance(PageNavigator instance) {
        AccountManagerHolder.instance = instance;
    }
}
