package com.meituan.msi.bean;

/**
 * The parameter of an API call that takes no data: one shared instance.
 */
public final class EmptyParam {

    public static final EmptyParam INSTANCE = new EmptyParam();

    private EmptyParam() {
    }
}
