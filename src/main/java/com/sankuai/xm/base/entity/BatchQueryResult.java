/*
 * Holds the outcome of a batch lookup as two collections: items of type T that were found and
 * items of type S that were not. Each collection is created lazily as an empty ArrayList on first
 * read.
 */
package com.sankuai.xm.base.entity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 用于批量查询结果
 */
public class BatchQueryResult<T,S> {
    private Collection<T> found;

    private Collection<S> notFound;

    public Collection<T> getFound() {
        // A null here, including one stored by setFound, is replaced by a new empty list, so
        // callers can add to the result without a null check.
        if (found == null) {
            found = new ArrayList<T>();
        }
        return found;
    }

    public void setFound(Collection<T> found) {
        this.found = found;
    }

    public Collection<S> getNotFound() {
        if (notFound == null) {
            notFound = new ArrayList<S>();
        }
        return notFound;
    }

    public void setNotFound(Collection<S> notFound) {
        this.notFound = notFound;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a collection that was never read or set shows as null rather
        // than as an empty list.
        return "BatchQueryRes{" +
                "mFound=" + found +
                ", mNotFound=" + notFound +
                '}';
    }
}
