/*
 * Serves the sync city-info call by wrapping the bridge and delegating to queryCityInfo; the other
 * city-info calls come from the inherited IGetSelectedCityInfo base.
 */
package com.meituan.msi.addapter.cityinfo;

import unnamed.ContainerBridge;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;

/**
 * 该类主要用于用户在对应业务线中实现获取城市信息
 */
public abstract class IGetCityInfo extends IGetSelectedCityInfo implements IMsiGetCityInfoSync{
    public abstract CityInfoResponse queryCityInfo(MsiApiContextWrapper apiContext);

    @Override
    public CityInfoResponse msiGetCityInfoSync(ContainerBridge bridge) {
        return queryCityInfo(new MsiApiContextWrapper((MsiApiContext)bridge));
    }
}
