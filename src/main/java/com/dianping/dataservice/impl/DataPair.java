package com.dianping.dataservice.impl;

import com.dianping.dataservice.Keyed;

/**
 * a pair (request, response) for a submission
 * it implements Keyed to provide the request key
 *
 */
public class DataPair implements Keyed {

    /**
     * Holds the request, returned by getKey() for lookups keyed on the submission.
     */
    private Object key;

    private Object value;

    public DataPair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

}
