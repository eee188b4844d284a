package com.meituan.android.mrn.base.service;

/**
 * A service of MRN's service table, called by its key with one parameter.
 *
 * @param <P> the parameter
 * @param <R> the result
 */
public interface IMrnService<P, R> {

    /** Runs the service with the parameter and returns its result. */
    R invoke(P param);
}
