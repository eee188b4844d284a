/*
 * Answers bridge calls from web pages. User info is read from RuntimeEnv, logout posts an event on
 * the app event bus, and location and city requests go through LocationManager2 and reply
 * asynchronously in its callback. City info merges locally stored city data with city fields from
 * the location extras, with a cache-first path. Share requests build a ShareBean, decide an
 * enabled flag from an optional panel JSON, and map the statuses of the share stream onto success
 * or fail callbacks. Bind, login, photo upload, pay and fingerprint reply with the error message
 * "ERR_NOT_IMPLEMENTED".
 */
package unnamed;

import android.os.Bundle;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsBridgeResult;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titansadapter.AbstractJSBPerformer;
import com.google.gson.reflect.TypeToken;
import com.meituan.mars.android.libmain.MtLocation;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.share.ShareBean;
import com.sankuai.ngboss.share.ShareHelper;
import com.sankuai.ngboss.share.ShareImageTO;
import com.sankuai.ngboss.share.ShareUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.sankuai.ngboss.share.ShareType;

public class BossJsPerformer extends AbstractJSBPerformer {

    private static final String TAG = "BossJSBPerformer";

    @Override
    public void bind(BindParams params, IJSHandlerDelegate<Object> delegate) {
        ((BaseJsHandler) delegate).jsCallbackErrorMsg("ERR_NOT_IMPLEMENTED");
    }

    @Override
    public void getUserInfo(IJSHandlerDelegate<UserInfo> delegate) {
        UserInfo userinfo = new UserInfo();
        // The user id is turned into a string with String.valueOf before it is sent.
        userinfo.userId = String.valueOf(RuntimeEnv.ins().getUserId());
        userinfo.loginToken = RuntimeEnv.ins().getLoginToken();
        userinfo.deviceUuid = RuntimeEnv.ins().getDeviceUuid();
        delegate.successCallback(userinfo);
    }

    @Override
    public void login(IJSHandlerDelegate<BaseResult2> delegate) {
        ((BaseJsHandler) delegate).jsCallbackErrorMsg("ERR_NOT_IMPLEMENTED");
    }

    @Override
    public void logout(IJSHandlerDelegate<BaseResult2> delegate) {
        // The success text is sent right after the event is posted and does not wait for any
        // result from event handlers.
        AppEventBus.getInstance().post(new NamedItem6());
        ((BaseJsHandler) delegate).jsCallback("成功退出登录");
    }

    @Override
    public void uploadPhoto(UploadPhotoParams params, IJSHandlerDelegate<Object> delegate) {
        ((BaseJsHandler) delegate).jsCallbackErrorMsg("ERR_NOT_IMPLEMENTED");
    }

    @Override
    public void getCityInfo(IJSHandlerDelegate<CityInfo> delegate) {
        // Passing null params means noCache is false and the scene token is empty, so a valid
        // cached city answers at once.
        requestCityInfo(null, delegate);
    }

    @Override
    public void getLocation(JSONObject params, IJSHandlerDelegate<JsBridgeResult> delegate) {
        ELog.debug(TAG, "method=【getLocation】,start. param=" + params);
        // With no delegate or host the request ends here and the page receives no callback at all.
        if (delegate == null || delegate.getJsHost() == null) {
            ELog.error(TAG, "method=【getLocation】, end callback = null or callback.getJsHost = null");
            return;
        }
        // optString yields an empty string when the key is absent; params itself is not
        // null-checked.
        String sceneToken = params.optString("sceneToken");
        LocationManager2.getInstance().getLocationAnyWay2(delegate.getJsHost().getActivity(), sceneToken, 5000L, true, mtLocation -> {
            ELog.debug(TAG, "method=【getLocation】done location =" + mtLocation);
            if (mtLocation != null) {
                JsBridgeResult result = new JsBridgeResult();
                result.putProperty("lat", mtLocation.getLatitude());
                result.putProperty("lng", mtLocation.getLongitude());
                // Without extras the result carries only lat and lng; missing string extras
                // default to "", and locCityId defaults to -1.
                Bundle extras = mtLocation.getExtras();
                if (extras != null) {
                    result.putProperty("province", extras.getString("province", ""));
                    result.putProperty("city", extras.getString("city", ""));
                    result.putProperty("district", extras.getString("district", ""));
                    result.putProperty("township", extras.getString("township", ""));
                    result.putProperty("detail", extras.getString("detail", ""));
                    result.putProperty("locCityId",extras.getLong("cityid_dp",-1));
                }
                delegate.successCallback(result);
            } else {
                // A null location is reported as failure with no payload.
                delegate.failCallback(null);
            }
        });
    }

    @Override
    public void pay(PaymentParams params, IJSHandlerDelegate<Object> delegate) {
        ((BaseJsHandler) delegate).jsCallbackErrorMsg("ERR_NOT_IMPLEMENTED");

    }

    @Override
    public void getFingerprint(FingerprintParams params, IJSHandlerDelegate<Object> delegate) {
        ((BaseJsHandler) delegate).jsCallbackErrorMsg("ERR_NOT_IMPLEMENTED");

    }

    @Override
    public void share(ShareParams params, IJSHandlerDelegate<ShareResult> delegate) {
        if (delegate.getContext() == null || params == null) {
            return;
        }
        ShareBean shareBean = new ShareBean(params.title, params.content, params.imageUrl, params.url, params.qrCodeUrl, params.miniProgramPath, "YOUR_SHARE_APP_ID");
        ShareResult shareResult = new ShareResult();
        // Sharing is enabled unless the panel JSON has needExtraShareMethod equal to 0; for
        // example, a panel of {"needExtraShareMethod":0} gives false.
        boolean shareFlag = resolveShareFlag(true, params.panel, 0, false);
        performShare(shareBean, params.channel, shareResult, shareFlag, delegate);
    }

    @Override
    public void shareImage(JSONObject obj, IJSHandlerDelegate<ShareResult> delegate) {
        // The raw JSON object is re-serialised and parsed into ShareImageTO, and the channel is
        // converted with FlagUtils.toFlagValue.
        ShareImageTO shareImageTO = JsonUtils3.fromJson(obj.toString(), ShareImageTO.class);
        ShareBean shareBean = ShareUtil.INSTANCE.createShareBean(shareImageTO.getImage(), shareImageTO.getSceneToken());
        ShareResult shareResult = new ShareResult();
        // This is the reverse of share(): disabled by default and enabled only when
        // needExtraShareMethod equals 1.
        boolean shareFlag = resolveShareFlag(false, shareImageTO.getPanel(), 1, true);
        performShare(shareBean, FlagUtils.toFlagValue(shareImageTO.getChannel()), shareResult, shareFlag, delegate);
    }

    /**
     * Builds two pairs, the stored city (cityId/cityName) and the located city
     * (locCityId/locCityName), and fills each pair's empty fields from the other. For example, if
     * the stored id is 0 it becomes "", and with extras cityid_mt 10 the located id is "10" and
     * the stored id then takes "10" too. If both are empty, both stay empty.
     */
    private CityInfo buildCityInfo(MtLocation mtLocation) {
        LocalDataManager localDataManager = LocalDataManager.getInstance();
        String mt_cityId = longToString(localDataManager.getCityId());
        // A stored name of "unknown" counts as missing.
        String mt_cityName = nullIfUnknown(localDataManager.getCityName());

        String loc_mt_cityId = "";
        String loc_mt_cityName = "";
        if (mtLocation != null) {
            Bundle extras = mtLocation.getExtras();
            if (extras != null) {
                loc_mt_cityId = longToString(extras.getLong("cityid_mt", 0));
                loc_mt_cityName = nullIfUnknown(extras.getString("city", ""));
            }
        }

        if (StringUtils2.isEmpty(loc_mt_cityId)) {
            loc_mt_cityId = mt_cityId;
        }

        if (StringUtils2.isEmpty(loc_mt_cityName)) {
            loc_mt_cityName = mt_cityName;
        }

        if (StringUtils2.isEmpty(mt_cityId)) {
            mt_cityId = loc_mt_cityId;
        }

        if (StringUtils2.isEmpty(mt_cityName)) {
            mt_cityName = loc_mt_cityName;
        }

        CityInfo cityInfo = new CityInfo();
        cityInfo.source = "mt";
        cityInfo.cityId = mt_cityId;
        cityInfo.cityName = mt_cityName;
        cityInfo.locCityId = loc_mt_cityId;
        cityInfo.locCityName = loc_mt_cityName;
        cityInfo.cityCode = "";
        cityInfo.locCityCode = "";
        // Both codes are always empty and both validity flags are always false, whatever the
        // inputs.
        cityInfo.cityIdValid = cityInfo.cityNameValid = false;
        return cityInfo;
    }

    private boolean isCityInfoValid(CityInfo info) {
        // Valid when at least one of the two ids and at least one of the two names is non-empty.
        return info != null && (!StringUtils2.isEmpty(info.cityId) || !StringUtils2.isEmpty(info.locCityId)) && (!StringUtils2.isEmpty(info.cityName) || !StringUtils2.isEmpty(info.locCityName));
    }

    public void requestCityInfo(JSONObject params, final IJSHandlerDelegate<CityInfo> delegate) {
        ELog.debug(TAG, "method=【getCityInfo】,start. param=" + params);
        if (delegate == null) {
            ELog.error(TAG, "method=【getCityInfo】, end callback = null");
            return;
        }
        // Only an explicit noCache true in params skips the cache; null params never do.
        boolean noCache = params != null && params.optBoolean("noCache", false);
        // With a null location this uses only stored data, and because of the merge both pairs
        // match.
        CityInfo cacheCityInfo = buildCityInfo(null);
        if (!noCache && isCityInfoValid(cacheCityInfo)) {
            ELog.debug(TAG, "method=【getCityInfo】, cache hit cityId=" + cacheCityInfo.cityId + ", cityNameLength=" + safeLength(cacheCityInfo.cityName));
            delegate.successCallback(cacheCityInfo);
            return;
        }
        // Without a host no location can be requested, so a valid cache is returned even when
        // noCache was asked for.
        if (delegate.getJsHost() == null) {
            ELog.error(TAG, "method=【getCityInfo】, end callback.getJsHost = null");
            if (isCityInfoValid(cacheCityInfo)) {
                delegate.successCallback(cacheCityInfo);
            } else {
                delegate.failCallback(null);
            }
            return;
        }
        String sceneToken = params == null ? "" : params.optString("sceneToken");
        LocationManager2.getInstance().getLocationAnyWay2(delegate.getJsHost().getActivity(), sceneToken, 5000L, true, mtLocation -> {
            ELog.debug(TAG, "method=【getCityInfo】done location =" + mtLocation);
            // buildCityInfo accepts a null location, so a failed lookup can still succeed from
            // stored data alone.
            CityInfo cityInfo = buildCityInfo(mtLocation);
            if (isCityInfoValid(cityInfo)) {
                // Only ids and name lengths are logged, not the city names.
                ELog.debug(TAG, "method=【getCityInfo】, success cityId=" + cityInfo.cityId + ", locCityId=" + cityInfo.locCityId + ", cityNameLength=" + safeLength(cityInfo.cityName) + ", locCityNameLength=" + safeLength(cityInfo.locCityName));
                delegate.successCallback(cityInfo);
            } else {
                ELog.error(TAG, "method=【getCityInfo】, fail cityInfo invalid");
                delegate.failCallback(null);
            }
        });
    }

    /**
     * panel 配置中 needExtraShareMethod 与给定值一致时返回 tempShareFlag，否则返回 shareFlag
     */
    private boolean resolveShareFlag(boolean shareFlag, String panel, int needExtraShareMethod, boolean tempShareFlag) {
        try {
            if (StringUtils2.isNotEmpty(panel)) {
                // Parses the panel as a map from string to integer; invalid JSON, a null parse
                // result or a null value (which makes the unboxing comparison throw) lands in the
                // catch and yields the default shareFlag.
                Map<String, Integer> map = new HashMap<>();
                Type type = new TypeToken<Map<String, Integer>>() {
                }.getType();
                map = (Map<String, Integer>) JsonUtils3.fromJson(panel, type);
                if (map.containsKey("needExtraShareMethod") && map.get("needExtraShareMethod") == needExtraShareMethod) {
                    return tempShareFlag;
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return shareFlag;
    }

    private void performShare(ShareBean shareBean, int channel, ShareResult shareResult, boolean shareFlag, IJSHandlerDelegate<ShareResult> delegate) {
        // The same context is used to build the helper and to start the share, and the channel
        // value is applied as a mask.
        ShareHelper.Companion.create(delegate.getContext())
                .setEnabled(shareFlag)
                .setShareBean(shareBean)
                .setChannelMask(channel)
                .setListener(ShareType.SHARE_URL)
                .share(delegate.getContext(), shareBean.getSceneToken())
                .subscribe(new Observer<com.sankuai.ngboss.share.ShareResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(com.sankuai.ngboss.share.ShareResult resultStatusHolder) {
                        // COMPLETE reports success, while FAILED and CANCEL both go to
                        // failCallback and differ only in the status string; any other status
                        // sends nothing.
                        switch (resultStatusHolder.getStatus()) {
                            case COMPLETE: {
                                shareResult.status = "success";
                                delegate.successCallback(shareResult);
                                break;
                            }
                            case FAILED: {
                                shareResult.status = "fail";
                                delegate.failCallback(shareResult);
                                break;
                            }
                            case CANCEL: {
                                shareResult.status = "cancel";
                                delegate.failCallback(shareResult);
                                break;
                            }
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is reported to the page the same way as a FAILED status.
                        shareResult.status = "fail";
                        delegate.failCallback(shareResult);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private String nullIfUnknown(String value) {
        // Only the exact string "unknown" is replaced with ""; every other value, null included,
        // passes through unchanged.
        return "unknown".equals(value) ? "" : value;
    }

    private int safeLength(String value) {
        return value == null ? 0 : value.length();
    }

    private String longToString(long value) {
        // Zero and negative ids become "", so a default of 0 or -1 counts as an absent id in the
        // emptiness checks.
        return value > 0 ? String.valueOf(value) : "";
    }
}
