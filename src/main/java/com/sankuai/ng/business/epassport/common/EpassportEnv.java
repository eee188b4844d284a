/*
 * Passport server environments, each holding a numeric code, a base host and a label, plus a
 * swimlane string that starts null and is set through the chainable setSwimlane. Enum constants
 * are singletons, so a swimlane set on a constant is seen by every holder of it.
 */
package com.sankuai.ng.business.epassport.common;

public enum EpassportEnv {
    PROD(4, "https://passport.example", "Prod环境"),
    STAGE(3, "http://passport-stage.example", "Stage环境"),
    TEST(1, "http://passport-test.example", "Test环境"),
    ENTERPRISE_PROD(100, "https://login.example", "企业版Prod环境"),
    ENTERPRISE_TEST(101, "https://login.example", "企业版Test环境");

    private String host;

    private String desc;

    private String swimlane;

    private int code;

    EpassportEnv(int code, String host, String desc) {
        this.host = host;
        this.desc = desc;
        this.code = code;
    }

    /**
     * Picks a constant by its own switch rather than by the code field: 2 gives STAGE, 3 to 5 give
     * TEST, 100 and 101 give the enterprise pair, and every other value, 1 included, gives PROD,
     * so the result is never null.
     */
    public static EpassportEnv valueOf(int envType) {
        switch (envType) {
            case 2:
                return STAGE;
            case 3:
            case 4:
            case 5:
                return TEST;
            case 100:
                return ENTERPRISE_PROD;
            case 101:
                return ENTERPRISE_TEST;
            default:
                return PROD;
        }
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getHost() {
        return host;
    }

    public String getSwimlane() {
        return swimlane;
    }

    public EpassportEnv setSwimlane(String swimlane) {
        this.swimlane = swimlane;
        return this;
    }
}
