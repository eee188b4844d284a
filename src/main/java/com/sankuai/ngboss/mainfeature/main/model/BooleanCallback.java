/*
 * Single-method callback that receives one boolean result, usable as a lambda.
 */
package com.sankuai.ngboss.mainfeature.main.model;

public interface BooleanCallback {
    void invoke(boolean value);
}
