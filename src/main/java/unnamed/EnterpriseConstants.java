/*
 * Singleton holding four fixed code strings and a log tag, all assigned once in the static
 * initializer; three of the codes have getters.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 企业常量
 */
public final class EnterpriseConstants {
    @NotNull
    public static final EnterpriseConstants INSTANCE;

    @NotNull
    private static final String TAG;


    @NotNull
    private static final String CODE_47;
    @NotNull
    private static final String CODE_43;
    @NotNull
    private static final String CODE_44;
    @NotNull
    private static final String CODE_48;

    private EnterpriseConstants() {
    }

    static {
        // The getters read static fields rather than instance state, so INSTANCE returns the set
        // values once class initialization has finished.
        INSTANCE = new EnterpriseConstants();
        TAG = "EnterpriseConstant";
        CODE_47 = "47";
        CODE_43 = "43";
        CODE_44 = "44";
        CODE_48 = "48";
    }

    @NotNull
    public final String getCode47() {
        return CODE_47;
    }

    @NotNull
    public final String getCode43() {
        return CODE_43;
    }

    @NotNull
    public final String getCode48() {
        return CODE_48;
    }
}
