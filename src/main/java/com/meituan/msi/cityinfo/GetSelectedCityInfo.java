/*
 * Supplies city information to the MSI city APIs from the shared city controller. getCityInfo
 * either answers at once from the current located city or, for a noCache or scene-token request
 * with the switch on, runs a city-id lookup on the main thread through CachedCityInfoTask. The
 * selected-city calls run SelectedCityProvider through a cross-process invoker; the async form
 * sends success to the caller's callback, and the sync form blocks on a latch. Methods with a
 * return value answer through the wrapper and return null.
 */
package com.meituan.msi.cityinfo;

import android.text.TextUtils;

import com.meituan.msi.addapter.cityinfo.CityInfoParam;
import com.meituan.msi.addapter.cityinfo.CityInfoParams;
import com.meituan.msi.addapter.cityinfo.CityInfoResponse;
import com.meituan.msi.addapter.cityinfo.CityInfoResult;
import com.meituan.msi.addapter.cityinfo.IGetCityInfo;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.bean.EmptyParam;
import com.sankuai.meituan.model.dao.City;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import unnamed.CityControllerHolder;
import unnamed.CityLocateController;
import unnamed.ContainerBridge;
import unnamed.CrossProcessInvoker;
import unnamed.ReflectProcessHandler;
import unnamed.GrayscaleSwitch;
import unnamed.LocateArea;
import unnamed.MsiApiContextWrapper;
import unnamed.MsiExecutors;
import unnamed.MsiCallback;
import unnamed.ResultCallback6;
import unnamed.SharedStringHolder;
import unnamed.ValueHolder3;

public class GetSelectedCityInfo extends IGetCityInfo {

    /**
     * Returns null when the controller is absent or has no city for its located id, so callers
     * treat both cases the same.
     */
    private CityInfoResponse getCurrentCityInfo() {
        CityLocateController controller = CityControllerHolder.getCityController();
        if (controller != null) {
            City city = controller.getCityById(controller.getLocateCityId());
            if (city != null) {
                return toCityInfoResponse(city);
            }
        }
        return null;
    }

    /**
     * Package-private and shared with CityLookupCallback, so both getCityInfo paths build the same
     * response shape.
     */
    final CityInfoResponse toCityInfoResponse(final City city) {
        final CityInfoResponse cityInfo = new CityInfoResponse();
        cityInfo.id = city.getId();
        cityInfo.name = city.getName();
        cityInfo.pinyin = city.getPinyin();
        cityInfo.latitude = city.getLatitude();
        cityInfo.longitude = city.getLongitude();
        cityInfo.isOversea = city.getIsOversea();
        cityInfo.isDomestic = city.getIsDomestic();
        cityInfo.rawOffset = city.getRawOffset();
        cityInfo.destinationOffset = city.getDestinationOffset();
        cityInfo.standardOffset = city.getStandardOffset();
        // String.valueOf turns the district id into text; for example, 12 becomes "12".
        cityInfo.districtId = String.valueOf(city.getDistrictId());
        cityInfo.districtName = city.getDistrictName();
        cityInfo.type = "mt";
        return cityInfo;
    }

    private void respondWithCurrentCity(MsiApiContextWrapper wrapper) {

        CityInfoResponse cityInfo = getCurrentCityInfo();
        if (cityInfo != null) {
            wrapper.success(cityInfo);

        } else {
            // Unlike the lookup path, a missing city is reported here as an invalid parameter with
            // code 20001.
            wrapper.failWithApiCallback(500, "city is null", ApiError.invalidParam(20001));
        }
    }

    @Override
    public void getCityInfo(MsiApiContextWrapper wrapper, CityInfoParams p, final MsiCallback<CityInfoResponse> callback) {
        final boolean noCache = p.noCache;
        String sceneToken = "token";
        // The default "token" stays unless the request carries a non-empty scene token in _mt.
        if (p._mt != null && !TextUtils.isEmpty(p._mt.sceneToken)) {
            sceneToken = p._mt.sceneToken;
        }
        // For example, noCache false with no scene token keeps "token" and goes straight to the
        // local answer; noCache true, or a token such as "abc", takes the controller path.
        if (noCache || !sceneToken.equals("token")) {
            final CityLocateController cityController = CityControllerHolder.getCityController();
            if (cityController == null) {
                // Only the controller path checks for a controller; the local path reports a
                // missing controller as "city is null" instead.
                wrapper.failWithApiCallback(500, "cityController is null", ApiError.internalError(20005));
            } else {
                // When the named switch is off, a noCache or token request still gets the locally
                // known current city.
                if (GrayscaleSwitch.isEnabled("1220200_84271104_cityInfoSwitch")) {
                    // Posted to the main thread; the answer arrives later through
                    // CityLookupCallback, not before this method returns.
                    MsiExecutors.runOnMain(new CachedCityInfoTask(this, cityController, sceneToken, p, wrapper));
                } else {
                    getLocalCityInfo(wrapper, callback);
                }

            }
            return;
        }
        getLocalCityInfo(wrapper, callback);
    }

    @Override
    public void getSelectedCityInfo(final MsiApiContextWrapper wrapper, CityInfoParam p, final MsiCallback<CityInfoResult> callback) {
        final SelectedCityProvider dataProvider = new SelectedCityProvider();
        // A weak reference keeps the pending cross-process call from holding the wrapper. If it
        // has been collected, a failure is dropped silently. The callback is held strongly.
        final WeakReference<MsiCallback<CityInfoResult>> callbackRef = new WeakReference<MsiCallback<CityInfoResult>>(callback);
        final WeakReference<MsiApiContextWrapper> wrapperRef = new WeakReference<MsiApiContextWrapper>(wrapper);
        ResultCallback6<CityInfoResult> resultCallback = new ResultCallback6<CityInfoResult>() {
            @Override
            public void onSuccess(CityInfoResult res) {
                // Success goes to the caller's callback, while failure goes to the wrapper with
                // internal code 20003.
                MsiCallback<CityInfoResult> responseCallback = callback;
                if (responseCallback != null) {
                    responseCallback.onSuccess(res);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                MsiApiContextWrapper contextWrapper = wrapperRef.get();
                if (contextWrapper != null) {
                    contextWrapper.failWithApiCallback(errorCode, errorMsg, ApiError.internalError(20003));
                }
            }

            @Override
            public Class<CityInfoResult> getResultClass() {
                return CityInfoResult.class;
            }
        };
        CrossProcessInvoker.invoke(SharedStringHolder.getSharedValue(), dataProvider, resultCallback);
    }

    @Override
    public CityInfoResult getSelectedCityInfoSync(final MsiApiContextWrapper wrapper, CityInfoParam p) {
        // Blocks the calling thread until the lookup succeeds or fails. The result is
        // delivered through the wrapper, and null is returned.
        final CountDownLatch latch = new CountDownLatch(1);
        CrossProcessInvoker.invoke(SharedStringHolder.getSharedValue(), new SelectedCityProvider(), new ResultCallback6<CityInfoResult>() {
            @Override
            public void onSuccess(CityInfoResult result) {
                wrapper.success(result);
                // Counted down after reporting, in both outcomes, so the waiting thread resumes
                // only once the wrapper has its answer.
                latch.countDown();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                wrapper.failWithApiCallback(errorCode, errorMsg, ApiError.internalError(20003));
                latch.countDown();
            }

            @Override
            public Class<CityInfoResult> getResultClass() {
                return CityInfoResult.class;
            }
        });
        try {
            // Waits without a timeout, so the call returns only after one callback has run or the
            // thread is interrupted.
            latch.await();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            // An interrupt is reported as a 500 failure with internal code 57998.
            wrapper.failWithApiCallback(500, ex.getMessage(), ApiError.internalError(57998));
        }

        return null;
    }

    @Override
    public void getLocalCityInfo(MsiApiContextWrapper wrapper, MsiCallback<CityInfoResponse> callback) {
        // The callback is not used; the answer goes through the wrapper.
        respondWithCurrentCity(wrapper);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public CityInfoResponse queryCityInfo(MsiApiContextWrapper wrapper) {
        // The response is delivered through the wrapper, so null is returned.
        respondWithCurrentCity(wrapper);
        return null;
    }

    /**
     * These msi-prefixed overrides only delegate to the base class.
     */
    @Override
    @MsiApiDefaultImpl
    public void msiGetCityInfo(CityInfoParams params, ContainerBridge bridge) {
        super.msiGetCityInfo(params, bridge);
    }

    @Override
    @MsiApiDefaultImpl
    public CityInfoResponse msiGetCityInfoSync(ContainerBridge bridge) {
        return super.msiGetCityInfoSync(bridge);
    }

    @Override
    @MsiApiDefaultImpl
    public void msiGetSelectedCityInfo(CityInfoParam param, ContainerBridge bridge) {
        super.msiGetSelectedCityInfo(param, bridge);
    }

    @Override
    @MsiApiDefaultImpl
    public CityInfoResult msiGetSelectedCityInfoSync(CityInfoParam param, ContainerBridge bridge) {
        return super.msiGetSelectedCityInfoSync(param, bridge);
    }

    /**
     * Builds a CityInfoResult from the controller's current city, adding the area id and name when
     * a locate area is known.
     */
    public static class SelectedCityProvider implements ReflectProcessHandler<EmptyParam> {

        @Override
        public ValueHolder3 handle(EmptyParam emptyParam) {
            ValueHolder3<CityInfoResult> result = new ValueHolder3<CityInfoResult>();
            CityLocateController cityController = CityControllerHolder.getCityController();

            if (cityController == null) {
                // Without a controller, the holder carries the message and no value.
                result.setEnabled(true);
                result.setMessage("city controller not found");
                return result;
            }
            final City city = cityController.getCurrentCity();
            CityInfoResult cityInfoRespnse = new CityInfoResult();
            // With no current city, the holder is returned empty, with neither a value nor a
            // message.
            if (city != null) {
                cityInfoRespnse.id = city.getId();
                cityInfoRespnse.name = city.getName();
                cityInfoRespnse.pinyin = city.getPinyin();
                cityInfoRespnse.latitude = city.getLatitude();
                cityInfoRespnse.longitude = city.getLongitude();
                cityInfoRespnse.isOversea = city.getIsOversea();
                cityInfoRespnse.isDomestic = city.getIsDomestic();
                cityInfoRespnse.rawOffset = city.getRawOffset();
                cityInfoRespnse.destinationOffset = city.getDestinationOffset();
                cityInfoRespnse.standardOffset = city.getStandardOffset();
                cityInfoRespnse.type = "mt";
                LocateArea locateArea = cityController.getLocateArea();
                if (locateArea != null) {
                    // The area id is converted to text; for example, 7 becomes "7".
                    cityInfoRespnse.areaId = String.valueOf(locateArea.id);
                    cityInfoRespnse.areaName = locateArea.name;
                }
                result.setValue(cityInfoRespnse);
            }
            return result;
        }

        @Override
        public EmptyParam getParam() {

            // The handler needs no input, so the shared empty parameter is supplied.
            return EmptyParam.INSTANCE;
        }
    }
}
