/*
 * Deployment environments, each carrying a lowercase string from getValue.
 */
package com.sankuai.mtrasdk;

public enum Environment2 {
    PROD("prod"), // 正式版
    STAGE("stage"), // 预发
    TEST("test"); // 测试

    final String value;

    Environment2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
