/*
 * Steps call these to move the flow forward or back; onBack defaults to doing nothing.
 */
package com.meituan.epassport.manage.customerv2;

public interface StepNavigationListener {
    default void onBack() {}
    void onNext();
}
