package com.meituan.msi.api;

/**
 * One call of an MSI API from a container: which API (scope and name), where it came from (source)
 * and its trace id. T is the type of the call's arguments.
 */
public class ApiRequest<T> {
    private final String scope;
    private final String name;
    private final String source;
    private final String traceId;

    public ApiRequest(String scope, String name, String source, String traceId) {
        this.scope = scope;
        this.name = name;
        this.source = source;
        this.traceId = traceId;
    }

    /** Returns the API's scope (its namespace, empty for the default one). */
    public String getScope() {
        return scope;
    }

    /** Returns the API's name. */
    public String getName() {
        return name;
    }

    /** Returns the kind of container the call came from. */
    public String getSource() {
        return source;
    }

    /** Returns the id that ties the call's trace records together. */
    public String getTraceId() {
        return traceId;
    }
}
