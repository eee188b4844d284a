/*
 * Callback pair for state updates, split into an initial report and later changes.
 */
package com.meituan.epassport.base.staterx;

public interface StateListener {
    void onStateInit(State state);
    void onStateChanged(State state);
}
