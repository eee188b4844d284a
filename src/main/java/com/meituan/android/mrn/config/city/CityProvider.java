package com.meituan.android.mrn.config.city;

import unnamed.CityInfo;

/**
 * Supplies the current city to MRN pages. The host app sets one on MRNConfigHolder; otherwise
 * DefaultMRNConfig hands out one that knows no city.
 */
public interface CityProvider {

    /**
     * Returns the id of the city the user has chosen.
     */
    long getCityId();

    /**
     * Returns the city with the given id, or null when it is unknown.
     */
    CityInfo getCity(long cityId);
}
