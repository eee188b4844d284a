/*
 * Int constants marking a drawable strip as a horizontal row or a vertical column.
 */
package com.sankuai.ng.business.account.ui;

public @interface OrientationMode {
    int HORIZONTAL = 0;
    int VERTICAL = 1;
}
