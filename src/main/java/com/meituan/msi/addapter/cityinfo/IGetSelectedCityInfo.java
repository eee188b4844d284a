package com.meituan.msi.addapter.cityinfo;

import unnamed.ContainerBridge;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.MsiCallback;
import unnamed.ResultCallback28;

/**
 * A business line's city APIs: the city the user is in and the city the user chose. The MSI entry points wrap
 * the calling page and hand each answer back to it.
 */
public abstract class IGetSelectedCityInfo implements IMsiGetCityInfo, IMsiGetSelectedCityInfo {

    /** The city the user is in; the answer goes to {@code callback}, a failure to {@code wrapper}. */
    public abstract void getCityInfo(MsiApiContextWrapper wrapper, CityInfoParams params, MsiCallback<CityInfoResponse> callback);

    /** The city the user chose. */
    public abstract void getSelectedCityInfo(MsiApiContextWrapper wrapper, CityInfoParam param, MsiCallback<CityInfoResult> callback);

    /** The city the user chose, answered before returning. */
    public abstract CityInfoResult getSelectedCityInfoSync(MsiApiContextWrapper wrapper, CityInfoParam param);

    /** The city the user is in, from what is kept, without locating. */
    public abstract void getLocalCityInfo(MsiApiContextWrapper wrapper, MsiCallback<CityInfoResponse> callback);

    /** Whether the business line has city information. */
    public abstract boolean isAvailable();

    @Override
    public void msiGetCityInfo(CityInfoParams params, ContainerBridge bridge) {
        MsiApiContextWrapper wrapper = new MsiApiContextWrapper((MsiApiContext) bridge);
        getCityInfo(wrapper, params, new ResultCallback28<CityInfoResponse>(wrapper));
    }

    @Override
    public void msiGetSelectedCityInfo(CityInfoParam param, ContainerBridge bridge) {
        MsiApiContextWrapper wrapper = new MsiApiContextWrapper((MsiApiContext) bridge);
        getSelectedCityInfo(wrapper, param, new ResultCallback28<CityInfoResult>(wrapper));
    }

    @Override
    public CityInfoResult msiGetSelectedCityInfoSync(CityInfoParam param, ContainerBridge bridge) {
        return getSelectedCityInfoSync(new MsiApiContextWrapper((MsiApiContext) bridge), param);
    }
}
