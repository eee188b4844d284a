/*
 * Callback given the stepper, view, last and next ints and a NumLimit.
 */
package com.sankuai.ng.ui.stepper;

import android.view.View;

public interface StepInterceptor {

    boolean onIntercept(RMSStepper stepper, View view, int last, int next, NumLimit check);
}
