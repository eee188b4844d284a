/*
 * Carries one getCityInfo request onto the main thread: run asks the city controller for a city
 * id, passing the app context, scene token and noCache flag, plus a CityLookupCallback that reads
 * this task's fields back to answer through the wrapper.
 */
package com.meituan.msi.cityinfo;

import com.meituan.msi.addapter.cityinfo.CityInfoParams;

import unnamed.AppContextHolder2;
import unnamed.CityLocateController;
import unnamed.MsiApiContextWrapper;

class CachedCityInfoTask implements Runnable {
    final String sceneToken;
    final CityInfoParams params;
    final CityLocateController cityController;
    final MsiApiContextWrapper wrapper;
    /**
     * Used by the callback to build the response with toCityInfoResponse.
     */
    final GetSelectedCityInfo owner;

    CachedCityInfoTask(GetSelectedCityInfo owner, CityLocateController cityController, String sceneToken,
                       CityInfoParams params, MsiApiContextWrapper wrapper) {
        this.owner = owner;
        this.cityController = cityController;
        this.sceneToken = sceneToken;
        this.params = params;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        cityController.requestCityId(
                AppContextHolder2.getAppContext(),
                sceneToken,
                params.noCache,
                new CityLookupCallback(CachedCityInfoTask.this));
    }
}
