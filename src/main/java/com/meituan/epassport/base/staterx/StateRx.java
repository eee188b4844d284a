/*
 * Entry point that returns a new, empty composite with the default capacity.
 */
package com.meituan.epassport.base.staterx;

public class StateRx {
    public static CompositeStateObservable create() {
        return new CompositeStateObservable();
    }
}
