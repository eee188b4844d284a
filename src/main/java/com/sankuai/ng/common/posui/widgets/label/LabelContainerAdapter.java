/*
 * Carries only Type, an empty annotation kept in source alone.
 */
package com.sankuai.ng.common.posui.widgets.label;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LabelContainerAdapter {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
