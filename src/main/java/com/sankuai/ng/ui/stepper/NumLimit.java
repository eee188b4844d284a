/*
 * Three values passed as the check argument to StepInterceptor.onIntercept.
 */
package com.sankuai.ng.ui.stepper;

public enum NumLimit {

    LIMIT_MIN, LIMIT_VALIDATE, LIMIT_MAX;
}
