package com.meituan.msi.addapter.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of chooseLocation: the place the picker opens at.
 */
@MsiSupport
public class ChooseLocationParam {
    public double latitude;
    public double longitude;

    /**
     * Returns whether latitude lies in [-90, 90] and longitude in [-180, 180].
     */
    public boolean isValid() {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }
}
