/*
 * Answers getCityById requests by fetching the shared city controller, looking up the requested id
 * and copying the city's fields into a GetCityByIdResponse. The async and sync entry points both
 * run the same handler, which reports every outcome through the bridge: a missing controller or an
 * unknown id becomes an error, and anything else is a success.
 */
package com.meituan.msi.cityinfo;

import android.support.annotation.NonNull;

import com.meituan.msi.addapter.city.GetCityByIdParam;
import com.meituan.msi.addapter.city.GetCityByIdResponse;
import com.meituan.msi.addapter.city.IGetCityById;
import com.meituan.msi.addapter.city.IGetCityByIdSync;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;
import com.sankuai.meituan.model.dao.City;

import unnamed.CityControllerHolder;
import unnamed.CityLocateController;
import unnamed.ContainerBridge;

public class GetCityByIdApi implements IMsiApi, IGetCityById, IGetCityByIdSync {

    /**
     * Returns null when the controller has no city for the id, which the caller turns into an
     * invalid-parameter error.
     */
    private GetCityByIdResponse buildResponse(CityLocateController controller, int cityId) {
        City city = controller.getCityById(cityId);
        if (city == null) {
            return null;
        }
        GetCityByIdResponse response = new GetCityByIdResponse();
        // The id echoes the request value rather than a value read from the city.
        response.id = cityId;
        response.name = city.getName();
        response.latitude = city.getLatitude();
        response.longitude = city.getLongitude();
        response.destinationOffset = city.getDestinationOffset();
        response.pinyin = city.getPinyin();
        response.divisionStr = city.getDivisionStr();
        response.isOversea =  city.getIsOversea();
        // A null open flag is reported as false; the other fields are copied as they are.
        response.isOpen = city.getIsOpen() != null ? city.getIsOpen() : false;
        response.rank = city.getRank();
        return response;
    }

    private void handleGetCityById(final GetCityByIdParam param, final ContainerBridge bridge) {
        int cityId = param.cityId;
        CityLocateController controller = CityControllerHolder.getCityController();
        // A missing controller is an internal error (10005), while an unknown id is reported as an
        // invalid parameter (10001).
        if (controller == null) {
            bridge.onMessageError("cityController is null", ApiError.internalError(10005));
            return;
        }
        GetCityByIdResponse response = buildResponse(controller, cityId);
        if (response == null) {
            bridge.onMessageError("cityId: " + cityId + " cityInfo is null", ApiError.invalidParam(10001));
            return;
        }
        bridge.onSuccess(response);
    }

    @Override
    @MsiApiDefaultImpl
    public void getCityById(@NonNull GetCityByIdParam param, @NonNull ContainerBridge bridge) {
        handleGetCityById(param, bridge);
    }

    @Override
    @MsiApiDefaultImpl
    public GetCityByIdResponse getCityByIdSync(@NonNull GetCityByIdParam param, @NonNull ContainerBridge bridge) {
        // The result has already gone through the bridge, so the sync variant returns null.
        handleGetCityById(param, bridge);
        return null;
    }
}
