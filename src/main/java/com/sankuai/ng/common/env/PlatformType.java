package com.sankuai.ng.common.env;

/**
 * The platform whose swim lanes SwimlaneConfigHelper asks for; getName is the query value.
 */
public enum PlatformType {
    BOSS("boss");

    private final String name;

    PlatformType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
