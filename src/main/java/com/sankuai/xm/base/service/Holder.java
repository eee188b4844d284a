package com.sankuai.xm.base.service;

/**
 * Holds a reference to an object.
 */
public interface Holder<T> {
    /**
     * Gets the reference.
     *
     * @return The reference value.
     * @throws ServiceException
     */
    T get() throws ServiceException;

    /**
     * Unlike get, take and peek declare no ServiceException.
     */
    T take();

    T peek();
}
