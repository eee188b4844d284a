/*
 * Callback for a stepper value change that receives the stepper, its view, old and new values and
 * operator, and returns a boolean.
 */
package unnamed;

import android.view.View;

import com.sankuai.ng.ui.stepper.RMSStepper;

public interface StepperChangeListener {
    boolean onChange(RMSStepper rmsStepper, final View view, int originalValue, int newValue, StepperOperator stepperOperator);
}
