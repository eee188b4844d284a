/*
 * Handles pickCity by opening an in-app city picker through an ACTION_VIEW intent limited to the
 * host package, then turning the activity result into a PickCityResponse or an error. The param is
 * validated and the activity checked first, then buildPickerUri creates the URI, and the launch is
 * posted to the main thread. handleResult reads the "extraData" JSON's "addressInfo" object and
 * maps city (type 10) or area (type 11) fields. Each branch ends in a single onSuccess or
 * onMessageError call on the bridge.
 */
package com.meituan.msi.pickcity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.msi.addapter.pickcity.IPickCity;
import com.meituan.msi.addapter.pickcity.PickCityParam;
import com.meituan.msi.addapter.pickcity.PickCityResponse;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityResolver;
import unnamed.ActivityResultCallback;
import unnamed.ContainerBridge;
import unnamed.LogUtil;
import unnamed.MsiExecutors;

public class PickCityApi implements IPickCity {
    @MsiApiDefaultImpl
    @Override
    public void pickCity(@NonNull final PickCityParam pickCityParam, @NonNull final ContainerBridge bridge) {
        // Types that isTypeValid rejects stop here, before any activity or intent work.
        if (!pickCityParam.isTypeValid()) {
            bridge.onMessageError("type只能是0或者1或者2", ApiError.internalError(20001));
            return;
        }
        final Activity activity = bridge.getSessionHolder().getActivity();
        if (activity == null) {
            bridge.onMessageError("Activity已被销毁", ApiError.invalidParam(58999));
            return;
        }
        final Uri uri = buildPickerUri(pickCityParam);
        LogUtil.info("pickCity uri:" + uri.toString());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage restricts resolution to activities inside the host app.
        intent.setPackage(activity.getPackageName());

        // Checking resolvability first reports an unsupported host as 20004 instead of a failed
        // launch.
        if (ActivityResolver.canResolveActivity(activity.getPackageManager(), intent)) {
            // The launch runs on the main thread; the result callback is routed into handleResult.
            MsiExecutors.runOnMain(new Runnable() {
                @Override
                public void run() {
                    bridge.launchIntent(intent, new ActivityResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            handleResult(bridge, resultCode, data);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            bridge.onMessageError("未知异常:" + code + ", " + msg, ApiError.internalError(20005));
                        }
                    });
                }
            });

        } else {
            bridge.onMessageError("宿主尚未支持", ApiError.internalError(20004));
        }
    }

    final void handleResult(ContainerBridge bridge, int resultCode, Intent data) {
        // Success needs RESULT_OK and non-null data; RESULT_OK with null data falls to the last
        // branch and reports 20005.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 正常返回选中的城市信息
            Bundle bundle = data.getExtras();
            JSONObject result = null;
            if (bundle != null) {
                String extraData = bundle.getString("extraData");
                if (!TextUtils.isEmpty(extraData)) {
                    try {
                        JSONObject extraDataObj = new JSONObject(extraData);
                        result = extraDataObj.optJSONObject("addressInfo");
                    } catch (JSONException e) {
                        String message = "结果解析异常:" + e.getMessage();
                        bridge.onMessageError(message, ApiError.internalError(20001));
                        return;
                    }
                }
            }
            // A missing bundle, empty extraData or absent addressInfo all report cancellation with
            // 10002, distinct from the 10001 sent for RESULT_CANCELED.
            if (result == null) {
                bridge.onMessageError("用户已取消", ApiError.invalidParam(10002));
                return;
            }
            // optInt returns 0 when "type" is absent, which leads to the 10003 error branch.
            int type = result.optInt("type");
            String cityId; // 城市 ID
            String cityName; // 城市名称

            // 根据 type 类型确定需要解析的字段
            if (type == 10) { // 城市
                cityId = result.optString("cityId");
                cityName = result.optString("cityName");
            } else if (type == 11) { // 区域
                // Area results reuse the cityId and cityName response fields.
                cityId = result.optString("areaId");
                cityName = result.optString("areaName");
            } else {
                // 其他类型返回错误
                String message = String.format(Locale.getDefault(),
                        "城市数据获取错误，addressInfo.type不合法，当前为：%d，只支持10、11", type);
                bridge.onMessageError(message, ApiError.invalidParam(10003));
                return;
            }

            // 校验城市 ID 和名称是否有效
            if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(cityName)) {
                // The code shows which kind had the empty field: 20006 for a city, 20007 for an
                // area.
                int errorCode = (type == 10) ? 20006 : 20007;
                bridge.onMessageError("cityId或cityName为空", ApiError.internalError(errorCode));
                return;
            }

            // 返回成功结果
            PickCityResponse response = new PickCityResponse();
            response.cityId = cityId;
            response.cityName = cityName;
            bridge.onSuccess(response);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // 用户取消操作
            bridge.onMessageError("用户已取消", ApiError.invalidParam(10001));
        } else {
            // 其他错误
            bridge.onMessageError("未知异常", ApiError.internalError(20005));
        }
    }

    private Uri buildPickerUri(PickCityParam pickCityParam) {
        // 基础uri
        String baseUrl = "app://www.city.example/msc?appId=YOUR_APP_ID";

        int type = pickCityParam.type;
        boolean isShowDomestic = true, isShowOverseas = true;
        // Type 0 shows domestic only, 1 overseas only, and any other value, such as 2, shows both.
        if (type == 0) {
            isShowOverseas = false;
        } else if (type == 1) {
            isShowDomestic = false;
        }
        // Booleans are passed to the picker as the strings "true" or "false".
        String shouldChangeEnv = String.valueOf(pickCityParam.needResult); // 是否需要改变城市状态
        // The target path, e.g. "pages/city/index?isShowDomestic=true&...", is built separately
        // and added as one encoded "targetPath" value, so its "?" and "&" are escaped instead of
        // joining the outer query.
        String isShowArea = String.valueOf(pickCityParam.showDistrict); // 是否需要去选取地区

        // 构建targetPath的参数部分
        Uri.Builder targetPathBuilder = Uri.parse("")
                .buildUpon()
                .appendEncodedPath("pages/city/index")
                .appendQueryParameter("isShowDomestic", String.valueOf(isShowDomestic))
                .appendQueryParameter("isShowOverseas", String.valueOf(isShowOverseas))
                .appendQueryParameter("shouldChangeEnv", shouldChangeEnv)
                .appendQueryParameter("isShowArea", isShowArea)
                .appendQueryParameter("newlocationstyle", "false")
                .appendQueryParameter("showLocateModule", "true")
                .appendQueryParameter("isShowHot", "true")
                .appendQueryParameter("showHistoryModule", "true");

        // 构建targetPath
        Uri targetPathUri = targetPathBuilder.build();

        // 构建最终Uri
        return Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("targetPath", targetPathUri.toString())
                .build();
    }
}
