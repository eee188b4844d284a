package com.dianping.dataservice;

import unnamed.Named;

/**
 * a base class for an item identified by its name
 *
 */
public abstract class NamedItem implements Named {

    /**
     * The name is whatever the subclass passes in; it is never checked for null.
     */
    private String name;

    public NamedItem(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

}
