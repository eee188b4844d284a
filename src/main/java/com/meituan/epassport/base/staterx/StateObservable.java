/*
 * A source of ENABLED or DISABLED state that can be polled or subscribed to.
 */
package com.meituan.epassport.base.staterx;

public interface StateObservable {
    State getState();

    void subscribe(StateListener listener);
}
