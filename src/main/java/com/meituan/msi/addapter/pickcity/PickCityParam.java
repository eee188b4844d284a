package com.meituan.msi.addapter.pickcity;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of pickCity: which cities to show (0 domestic only, 1 overseas only, 2 both), whether
 * the pick changes the current city, and whether districts can be picked.
 */
@MsiSupport
public class PickCityParam {
    public int type;
    public boolean needResult;
    public boolean showDistrict;

    /**
     * Returns whether type is one of 0, 1 and 2.
     */
    public boolean isTypeValid() {
        return type == 0 || type == 1 || type == 2;
    }
}
