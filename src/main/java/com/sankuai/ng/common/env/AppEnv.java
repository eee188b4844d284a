package com.sankuai.ng.common.env;

/**
 * The app's environments. Each has the code that RuntimeEnv.envCode holds (1 is production, the
 * default there) and the description EnvCenter gives as the feature name of its config.
 */
public enum AppEnv {
    PROD(1, "prod"),
    STAGE(2, "stage"),
    TEST(3, "test"),
    BETA(4, "beta"),
    DEV(5, "dev"),
    UNKNOWN(-1, "unknown");

    private final int code;
    private final String desc;

    AppEnv(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the environment with the given code, or null when no environment has it.
     */
    public static AppEnv getByCode(int code) {
        for (AppEnv env : values()) {
            if (env.code == code) {
                return env;
            }
        }
        return null;
    }
}
