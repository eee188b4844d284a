package com.dianping.dataservice;

/**
 * An item that is looked up by a key.
 */
public interface Keyed {

    Object getKey();
}
