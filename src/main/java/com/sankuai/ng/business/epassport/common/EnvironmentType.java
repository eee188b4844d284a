/*
 * Environment kinds keyed by an int code, with BOTH_ENVIRONMENT at 3; getEnvironmentType scans
 * values() for a matching code and returns null for anything else, such as 0.
 */
package com.sankuai.ng.business.epassport.common;

public enum EnvironmentType {
    EPASSPORT_ENVIRONMENT(1),
    ENTERPRISE_ENVIRONMENT(2),
    BOTH_ENVIRONMENT(3);

    public final int type;

    EnvironmentType(int type) {
        this.type = type;
    }

    public static EnvironmentType getEnvironmentType(int type) {
        EnvironmentType[] values = values();
        for (EnvironmentType environmentType : values) {
            if (environmentType.type == type) {
                return environmentType;
            }
        }
        return null;
    }

}
