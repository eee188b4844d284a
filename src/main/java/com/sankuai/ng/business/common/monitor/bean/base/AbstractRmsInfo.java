package com.sankuai.ng.business.common.monitor.bean.base;

import java.util.Map;

/**
 * Base of the monitor records: each turns itself into the key/value map that is reported and
 * says whether it holds the fields a report needs.
 */
public abstract class AbstractRmsInfo {

    /**
     * The fields to report, keyed by their report names.
     */
    public abstract Map<String, Object> toMap();

    /**
     * Whether the record holds the fields a report needs.
     */
    public abstract boolean checkAvailable();
}
