/*
 * Receives the city controller's answer for a CachedCityInfoTask and reports it through the task's
 * wrapper, converting the city with the task's owner; only the two city-id outcomes respond, and
 * the location callbacks are left empty.
 */
package com.meituan.msi.cityinfo;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.msi.api.ApiError;
import com.sankuai.meituan.model.dao.City;

import unnamed.CityIdCallback;

class CityLookupCallback implements CityIdCallback {
    final CachedCityInfoTask task;

    CityLookupCallback(CachedCityInfoTask task) {
        this.task = task;
    }

    @Override
    public void onLocationReceived(MtLocation mtLocation) {

    }

    @Override
    public void onLocateFinished() {

    }

    @Override
    public void onCityIdResolved(long cityId) {
        City city = task.cityController.getCityById(cityId);
        if (city == null) {
            // A resolved id with no matching city fails with internal code 20001.
            task.wrapper.failWithApiCallback(500, "city is null", ApiError.internalError(20001));
        } else {
            task.wrapper.success(task.owner.toCityInfoResponse(city));
        }
    }

    @Override
    public void onCityIdUnavailable() {
        // Without a resolved id, the city of the located id is used instead; if that is missing
        // too, the failure carries 20002, which tells the two cases apart.
        City city = task.cityController.getCityById(task.cityController.getLocateCityId());
        if (city == null) {
            task.wrapper.failWithApiCallback(500, "city is null", ApiError.internalError(20002));
        } else {
            task.wrapper.success(task.owner.toCityInfoResponse(city));
        }
    }
}
