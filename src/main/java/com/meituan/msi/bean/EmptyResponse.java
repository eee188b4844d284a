package com.meituan.msi.bean;

/**
 * The answer of an API call that returns no data: one shared instance.
 */
public final class EmptyResponse {

    public static final EmptyResponse INSTANCE = new EmptyResponse();

    private EmptyResponse() {
    }
}
