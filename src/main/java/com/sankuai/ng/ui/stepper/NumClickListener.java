/*
 * Callback that receives a stepper, the clicked view and an int.
 */
package com.sankuai.ng.ui.stepper;

import android.view.View;

public interface NumClickListener {

    void onNumClicked(RMSStepper stepper, View view, int num);
}
