/*
 * Exposes native Android features to React Native bundles in the MRN container: runtime and
 * merchant data, ad images, upgrade checks, image and video pick-crop-upload flows, work-messaging
 * shares, key-value storage, dialogs, voice input, volume events and timing metrics. Most methods
 * read getCurrentActivity(), stop when it is null, and post UI work with runOnUiThread. Results
 * return by Callback, Promise, synchronous return value, or events. Many Std, V2 and legacy names
 * forward to one shared implementation. Image flows normalize parameters, configure the shared
 * picker title bar, select and upload, then preview, clip and build multimedia lists. The only
 * mutable field is the volume observer.
 */
package com.sankuai.ngboss.app.mrn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.dianping.networklog.Logan;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIManagerModule;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdBean;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataConfigTO;
import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataTO;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.utils.MrnControl;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.main.ruyiAi.ModalInfo;
import com.sankuai.ngboss.mainfeature.main.ruyiAi.view.MEPSlideModalActivity;
import com.sankuai.ngboss.mainfeature.main.view.MainActivity;
import com.sankuai.ngboss.mainfeature.main.view.supply.WareHouseBean;
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel;
import com.sankuai.ngboss.mainfeature.mrn.MrnBundleContainerActivity;
import com.sankuai.ngboss.mainfeature.usercenter.message.util.VolumeChangeObserver;
import com.sankuai.ngboss.share.WWMiniProgramBean;
import com.sankuai.titans.protocol.utils.PublishCenter;
import com.tencent.wework.api.model.WWMediaText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDisplayManager;
import unnamed.DateUtils;
import unnamed.StoreKind;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.VersionManager;
import unnamed.NotificationUtil;
import unnamed.MrnContainerDialogFragment;
import unnamed.TimeDurationChooseDialog;
import unnamed.ImageUploadedEvent;
import unnamed.AsrConfig2;
import unnamed.BossBoostManager2;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.ItemSelectListener;
import unnamed.WheelBottomDialog;
import unnamed.MessageDialog2;
import com.sankuai.ngboss.mainfeature.common.LogoutHelper;
import unnamed.DateRangeDialog;
import unnamed.RefreshPoiEvent;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.MrnControlHolder;
import unnamed.PreviewIconUrl;
import com.sankuai.ngboss.baselibrary.video.VideoUploadHelper;
import unnamed.AsrSlideModalDialog;
import unnamed.ASRTriggerConfig;
import unnamed.FeatureSwitch;
import unnamed.VoiceButtonHelper;
import unnamed.DoraClickState;
import unnamed.PhotoPickHelper;
import unnamed.BaseView;
import unnamed.SpeechManager;
import unnamed.ActivityRouter;
import unnamed.BundleUtil;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.WareHouseSelectDialog;
import unnamed.SelectImageResult;
import unnamed.ImagePickerImpl;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import unnamed.ImageCacheManager;
import unnamed.UpdateError;
import unnamed.AsrManager;
import unnamed.Analytics;
import unnamed.PickImageHelper;
import unnamed.BooleanFlagStore;
import unnamed.ImageUploadHelper;
import unnamed.FloatingAsrButton;
import unnamed.HourPickerModel;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.SharedPrefs;
import unnamed.WeWorkShareHelper;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import unnamed.ImagePickerFactory;
import unnamed.EventBus2;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.HourItem;
import unnamed.Logger10;
import unnamed.SmartSupportHelper;
import unnamed.ImageMimeHelper;
import unnamed.TitleBarView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.WebNavigator2;
import unnamed.MetricsHelper;
import unnamed.LocateTrace;
import unnamed.LoginFlowManager;
import unnamed.AdListener;
import unnamed.FloatingDebugPanel;
import unnamed.ImageCallback;
import unnamed.VoiceSessionParams;
import unnamed.UpdateListener2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.MRNRuntimeHelper;
import unnamed.ResponseObserver;

/**
 * React Native registers the module under NAME, and getName returns the same constant, so the
 * registry name and the runtime name stay identical.
 */
@ReactModule(name = MEPNativeMrnBridge.NAME)
public class MEPNativeMrnBridge extends ReactContextBaseJavaModule {
    /**
     * Changing this string renames the module for JS callers, since React Native looks native
     * modules up by the name getName returns.
     */
    public static final String NAME = "MEPNativeMrnBridge";
    private static final String TAG = "MEPNativeMrnBridge";
    //底盘bundle升级检测返回的字段
    private static final String hasNewVersion = "hasNewVersion";
    /**
     * hasNewVersion and resultString are the two keys of the map checkVersion hands to its
     * callback: a boolean flag and a display message.
     */
    private static final String resultString = "resultString";
    private static final String VERSION = "version";
    /**
     * Holds at most one observer at a time; onVolumnChange replaces it and
     * unregisterVolumnObserver clears it, and it is the only field that changes after
     * construction.
     */
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * BUNDLE_NAME, BIZ_NAME, BUNDLE_TYPE and VERSION are the keys convertDataMap writes for
     * getCurrentBundleMetaInfoStd.
     */
    private static final String BUNDLE_NAME = "bundleName";

    private static final String BIZ_NAME = "bizName";

    private static final String BUNDLE_TYPE = "bundleType";

    /**
     * Topic on which getResult publishes every ad loading outcome through PublishCenter; outcomes
     * are told apart by the type field of the published object.
     */
    private static final String IMAGE_LOAD_EVENT = "mrnAdImageLoad";

    /**
     * Event name AsrManager.sendEvent uses in bindAsrStd for recognized text (code 0), recognition
     * failures, and a missing anchor view (code -1).
     */
    private static final String ASR_EVENT_ACTION = "AsrResultEvent";

    /**
     * 默认单张图片的数量
     */
    private static final int DEFAULT_SINGLE_MAX_NUM = 1;
    /**
     * 默认多张图片的数量
     */
    private static final int DEFAULT_MULTIPLE_MAX_NUM = 5;
    /**
     * 默认静态图限制大小
     */
    private static final int DEFAULT_STATIC_LIMIT_SIZE = 3;
    /**
     * 默认动态图限制大小
     */
    private static final int DEFAULT_GIF_LIMIT_SIZE = 20;

    /**
     * 默认支持图片的格式。
     */
    private static final List<String> DEFAULT_FORMATS = Arrays.asList("jpeg", "png", "gif");

    /**
     * The React context is kept by the base class; getCurrentActivity and
     * getReactApplicationContext used throughout come from there.
     */
    public MEPNativeMrnBridge(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }


    /**
     * Runs synchronously on the JS thread because of isBlockingSynchronousMethod, so JS receives
     * the map as a return value; with no foreground activity it returns an empty map instead of
     * MRNRuntimeHelper's runtime info.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getEnvDataStd(int reportType) {

        Activity activity = getCurrentActivity();

        if (activity == null) {
            return Arguments.createMap();
        }
        return MRNRuntimeHelper.getRuntimeInfo();
    }

    /**
     * Synchronous form of updateMerchantData; the JS call blocks until the merchant fields are
     * written.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void updateMerchantDataStd(int reportType, ReadableMap params) {
        updateMerchantData(params);
    }

    /**
     * Writes four editable fields into the in-memory current merchant held by RuntimeEnv, and does
     * nothing when no merchant is loaded.
     */
    @ReactMethod
    public void updateMerchantData(ReadableMap params) {
        if (RuntimeEnv.ins().getCurrentMerchant() == null) {
            return;
        }
        // businessArea arrives as a string and falls back to 0 when it does not parse, so "120"
        // becomes 120 and "abc" becomes 0; rent and employeeNum are read as numbers, rent widened
        // to long.
        RuntimeEnv.ins().getCurrentMerchant()
                .setBusinessArea(NumberUtils.parseIntOrDefault(params.getString("businessArea"), 0));
        RuntimeEnv.ins().getCurrentMerchant().setRent((long) params.getInt("rent"));
        RuntimeEnv.ins().getCurrentMerchant().setEmployeeNum(params.getInt("employeeNum"));
        RuntimeEnv.ins().getCurrentMerchant().setLogo(params.getString("logo"));
    }


    /**
     * 刷新未读消息
     *
     * @param reportType 上报类型
     */
    @ReactMethod
    public void refreshUnReadMsgStd(int reportType) {
        // Refreshes both the unread message list and the unread count through the activity's
        // MainViewModel.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The activity is cast to FragmentActivity and ViewModelProviders.of scopes the lookup to
        // it, so the queries run on the MainViewModel instance tied to that activity, created on
        // first request and reused afterwards.
        MainViewModel mainViewModel = ViewModelProviders.of((FragmentActivity) activity)
                .get(MainViewModel.class);
        mainViewModel.queryUnreadMessageList();
        mainViewModel.queryUnreadMessageNum();
    }


    /**
     * Loads the ad for reportType through a fresh AdDisplayManager with frequency control on and
     * an image cache on RuntimeEnv's cache, and reports each listener event on IMAGE_LOAD_EVENT.
     */
    @ReactMethod
    public void getAdImg(int reportType) {
        AdDisplayManager manager = new AdDisplayManager();
        manager.setFrequencyControl(true);
        manager.setCacheManager(
                new ImageCacheManager(getReactApplicationContext(), RuntimeEnv.ins().getNgBossCache()));
        manager.loadAd(
                reportType,
                new AdListener<File>() {

                    // Listener events map to fixed type strings: onStatusChanged to onFail
                    // carrying the status code, onAdClicked to onStartDownload, onAdShown to
                    // onDownload, and onAdLoaded to onHitCache; subscribers of IMAGE_LOAD_EVENT
                    // only ever see these strings.
                    @Override
                    public void onStatusChanged(int code) {
                        // A status change carries no ad, so the published object has code and type
                        // but no data key.
                        getResult("onFail", null, code);
                    }

                    @Override
                    public void onAdClicked(@NotNull AdBean ad) {
                        getResult("onStartDownload", ad, 0);
                    }

                    @Override
                    public void onAdShown(File imageFile, @NotNull String adImageUrl, @NotNull AdBean ad) {
                        getResult("onDownload", ad, 0);
                    }

                    @Override
                    public void onAdLoaded(File imageFile, @NotNull String adImageUrl, @NotNull AdBean ad) {
                        getResult("onHitCache", ad, 0);
                    }
                });
    }

    /**
     * Records an ad display with recordShown, using a manager configured like getAdImg's, with
     * frequency control on and the same cache directory.
     */
    @ReactMethod
    public void markFrequency(ReadableMap map) {

        // The ReadableMap is turned into a plain Map, serialized to JSON and parsed back as
        // AdBean, so the JS keys must match the names AdBean's JSON mapping expects to be carried
        // over.
        String jsonParams = JsonUtils2.toJson(BundleUtil.toMap(map));
        AdBean adBean = JsonUtils2.fromJson(jsonParams, AdBean.class);

        AdDisplayManager manager = new AdDisplayManager();
        manager.setFrequencyControl(true);
        manager.setCacheManager(
                new ImageCacheManager(getReactApplicationContext(), RuntimeEnv.ins().getNgBossCache()));
        manager.recordShown(adBean);
    }

    /**
     * Builds the event object {code, data?, type} and publishes it; data is added only for a
     * non-null ad, and putOpt leaves out fields whose value is null. For example
     * getResult("onFail", null, 3) publishes {"code":3,"type":"onFail"}.
     */
    private void getResult(String type, AdBean data, int code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            if (data != null) {
                JSONObject json = new JSONObject();
                json.putOpt("imgUrl", data.getImgUrl());
                json.putOpt("redirectUrl", data.getRedirectUrl());
                json.putOpt("id", data.getId());
                json.putOpt("sort", data.getSort());
                json.putOpt("showing", data.getShowing());
                json.putOpt("duration", data.getDuration());
                json.putOpt("frequency", data.getFrequency());
                object.put("data", json);
            }
            object.put("type", type);
            // Reached only if every put succeeded; on JSONException the error is logged and no
            // event is published for that outcome.
            PublishCenter.getInstance().publish(IMAGE_LOAD_EVENT, object);
        } catch (JSONException e) {
            ELog.error(TAG, "getResult: err ", e);

        }
    }

    /**
     * Runs an upgrade check through UpgradeManager and shows a toast when no newer version is
     * reported or the check fails; when an update exists this listener shows nothing itself.
     */
    @ReactMethod
    public void updateVersion() {
        UpgradeManager.getInstance()
                .checkUpdate(true, true, new UpdateListener2() {
                    @Override
                    public void onVersionChecked(VersionInfo updateInfo, boolean fromUser) {
                        // A null VersionInfo is treated the same as isUpdated being false.
                        if (updateInfo == null || !updateInfo.isUpdated) {
                            ToastUtils.show("当前应用已经是最新版本");
                        }
                    }

                    @Override
                    public void onUpdateFailed(UpdateError error) {
                        // A failed check is logged and then shows the same toast as the no-update
                        // case.
                        ELog.error(TAG, error.toString());
                        ToastUtils.show("当前应用已经是最新版本");
                    }
                });
    }

    /**
     * Parses the version data as a long, 0 when unparsable, so "abc" requests 0, and asks
     * BossBoostManager2 to fetch permissions for it; the error handler only logs, returning null
     * to satisfy its functional return type.
     */
    @ReactMethod
    public void updateVersionData(String versionData) {
        BossBoostManager2.getInstance()
                .fetchVersionPermissions(NumberUtils.parseLong(versionData, 0L), (code, message) -> {
                    ELog.error(TAG, message);
                    return null;
                });
    }

    /**
     * Alias with a report type; both names run the same upgrade check.
     */
    @ReactMethod
    public void updateVersionStd(int reportType) {
        updateVersion();
    }

    /**
     * Like updateVersion but with the second checkUpdate flag false, and it reports to JS instead
     * of toasting: the callback gets {hasNewVersion, resultString}. A React Native Callback may be
     * invoked only once, and each listener method invokes it exactly once.
     */
    @ReactMethod
    public void checkVersion(Callback callback) {
        UpgradeManager.getInstance()
                .checkUpdate(true, false, new UpdateListener2() {
                    @Override
                    public void onVersionChecked(VersionInfo updateInfo, boolean fromUser) {
                        WritableMap map = Arguments.createMap();
                        // No info and no update both report hasNewVersion false with the
                        // up-to-date message; only a VersionInfo with isUpdated true yields true.
                        if (updateInfo == null || !updateInfo.isUpdated) {
                            map.putBoolean(hasNewVersion, false);
                            map.putString(resultString, "已是最新版本");

                        } else {
                            map.putBoolean(hasNewVersion, true);
                            map.putString(resultString, "发现新版本");
                        }
                        callback.invoke(map);
                    }

                    @Override
                    public void onUpdateFailed(UpdateError error) {
                        // Errors are logged and then reported to JS as no new version, so the
                        // callback still fires.
                        ELog.error(TAG, error.toString());
                        WritableMap map = Arguments.createMap();
                        map.putBoolean(hasNewVersion, false);
                        map.putString(resultString, "已是最新版本");
                        callback.invoke(map);
                    }
                });
    }


    @ReactMethod
    public void gotoNewVersion() {
    }

    /**
     * Hands whatever activity is current at call time to LogoutHelper.logout.
     */
    @ReactMethod
    public void logOut() {
        Activity activity = getCurrentActivity();
        LogoutHelper.INSTANCE.logout(activity);
    }

    /**
     * Reports the JS bundle behind the current screen as {state, data}: state is true only when
     * the activity is an MRN container or a slide modal and the bundle manager knows the bundle.
     * Any other activity type yields {state:false, data:null}. With no callback or activity it
     * only logs.
     */
    @ReactMethod
    public void getCurrentBundleMetaInfoStd(int reportType, ReadableMap cfg, Callback callback) {
        Activity currentActivity = getCurrentActivity();
        if (callback == null || currentActivity == null) {
            ELog.error(TAG, "method=【getCurrentBundleMetaInfoStd】, callback = null or activity is null");
            return;
        }
        WritableMap data = Arguments.createMap();
        WritableMap dataMap = null;
        if (currentActivity instanceof MRNBaseActivity) {
            dataMap = convertDataMap(getBundleNameByActivity((MRNBaseActivity) currentActivity));
        } else if (currentActivity instanceof MEPSlideModalActivity) {
            dataMap = convertDataMap(getBundleNameByActivity((MEPSlideModalActivity) currentActivity));
        }
        data.putBoolean("state", dataMap != null);
        data.putMap("data", dataMap);
        callback.invoke(data);
    }

    /**
     * Legacy snapshot of merchant, version, permission and app data. When there is no activity, no
     * merchant, or the merchant lacks a poiId, it returns without invoking the callback, so JS
     * receives nothing in those cases.
     */
    @ReactMethod
    @Deprecated
    public void getRunTimeData(Callback callback) {
        Activity activity = getCurrentActivity();
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (activity == null || currentMerchant == null || currentMerchant.getPoiId() == null) {
            return;
        }
        WritableMap merchantInfo = Arguments.createMap();
        WritableMap data = Arguments.createMap();
        WritableMap versionData = Arguments.createMap();
        // Version data is filled only when VersionManager has a config: poiId2PosVersion is copied
        // entry by entry into a nested map, and replacementConfig, when present, becomes an array
        // of {code, url} objects.
        VersionDataConfigTO versionConfig = VersionManager.getInstance().getVersionConfig();
        if (versionConfig != null) {
            WritableMap posVersionMap = Arguments.createMap();
            for (Map.Entry<String, String> entry : versionConfig.getPoiId2PosVersion().entrySet()) {
                posVersionMap.putString(entry.getKey(), entry.getValue());
            }
            versionData.putMap("poiId2PosVersion", posVersionMap);
            if (versionConfig.getReplacementConfig() != null) {
                WritableArray replacementArray = Arguments.createArray();
                for (VersionDataTO versionDataTO : versionConfig.getReplacementConfig()) {
                    WritableMap replacementItem = Arguments.createMap();
                    replacementItem.putInt("code", versionDataTO.getCode());
                    replacementItem.putString("url", versionDataTO.getUrl());
                    replacementArray.pushMap(replacementItem);
                }
                versionData.putArray("replacementConfig", replacementArray);
            }
        }
        WritableArray permissionArray = Arguments.createArray();
        // The permission set from FeatureSwitch becomes an int array in its iteration order.
        for (Integer permission : FeatureSwitch.getInstance().getPermissionSet()) {
            permissionArray.pushInt(permission);
        }
        WritableMap extra = Arguments.createMap();
        extra.putString("appVersion", RuntimeEnv.ins().getVersionName());
        extra.putString("agencyId", String.valueOf(currentMerchant.getTenantId()));
        extra.putString("userId", Integer.toString(RuntimeEnv.ins().getUserId()));
        merchantInfo.putBoolean("isPoi", RuntimeEnv.ins().isPoi());
        merchantInfo.putString("poiId", String.valueOf(currentMerchant.getPoiId()));
        merchantInfo.putString("tenantId", String.valueOf(currentMerchant.getTenantId()));
        // Nullable numeric fields fall back to 0 so JS always sees numbers; createTime is
        // stringified, so a missing time becomes "0".
        merchantInfo.putInt("orgType", NumberUtils.intOrDefault(currentMerchant.getOrgType(), 0));
        merchantInfo.putInt("orgId", NumberUtils.intOrDefault(currentMerchant.getOrgId(), 0));
        merchantInfo.putInt("rootOrgId", NumberUtils.intOrDefault(currentMerchant.getRootOrgId(), 0));
        merchantInfo.putString("createTime",
                String.valueOf(NumberUtils.valueOrDefault(currentMerchant.getCreatedTime(), 0L)));
        // orgType was first written as an int; for HQ, single-store and chain merchants, checked
        // in that order, it is overwritten with a StoreKind label string, so JS may see either a
        // number or a string under the same key.
        if (currentMerchant.isHQ()) {
            merchantInfo.putString("orgType", StoreKind.HQ.getLabel());
        } else if (currentMerchant.isSinglePoi()) {
            merchantInfo.putString("orgType", StoreKind.STORE.getLabel());
        } else if (currentMerchant.isChainPoi()) {
            merchantInfo.putString("orgType", StoreKind.CHAIN.getLabel());
        }
        data.putMap("merchantInfo", merchantInfo);
        data.putMap("versionData", versionData);
        data.putArray("permissionSet", permissionArray);
        data.putMap("extra", extra);
        data.putBoolean("isRelease", RuntimeEnv.ins().isRelease());
        callback.invoke(data);
    }

    /**
     * Two overloads because the MRN container activity and the slide modal activity are separate
     * types that both expose getJSBundleName.
     */
    private String getBundleNameByActivity(MRNBaseActivity activity) {
        return activity.getJSBundleName();
    }

    private String getBundleNameByActivity(MEPSlideModalActivity activity) {
        return activity.getJSBundleName();
    }

    /**
     * Looks up the highest installed version of the named bundle and returns its name, biz, type
     * and version; it returns null when the bundle manager has none, which
     * getCurrentBundleMetaInfoStd turns into state false.
     */
    private WritableMap convertDataMap(String jsBundleName) {
        MRNBundle bundleInfo = MRNBundleManager.sharedInstance().getHighestBundle(jsBundleName);
        if (bundleInfo == null) {
            return null;
        }
        WritableMap map = Arguments.createMap();
        map.putString(BUNDLE_NAME, jsBundleName);
        map.putString(BIZ_NAME, bundleInfo.biz);
        map.putInt(BUNDLE_TYPE, bundleInfo.bundleType);
        map.putString(VERSION, bundleInfo.version);
        return map;
    }

    /**
     * Opens or closes a full-screen MRN dialog for a home page card. isFullScreen "1" shows the
     * url in MrnContainerDialogFragment; any other value dismisses the fragment found under the
     * same tag. Both branches use "HomePageCardFullScreenDialog", so the tag must stay identical
     * in both places for the dismiss to find the dialog.
     */
    @ReactMethod
    public void homePageMRNCardFullScreenStd(int reportType, ReadableMap params) {
        boolean isFullScreen = TextUtils.equals(params.getString("isFullScreen"), "1");

        Activity activity = getCurrentActivity();
        if (activity == null) return;

        FragmentActivity fragmentActivity = activity instanceof FragmentActivity
                ? (FragmentActivity) activity
                : null;
        if (fragmentActivity == null) return;

        if (isFullScreen) {
            new MrnContainerDialogFragment();
            String url = params.getString("url");
            // An empty url leaves the screen unchanged rather than opening an empty dialog.
            if (TextUtils.isEmpty(url)) return;
            MrnContainerDialogFragment.Companion.show(
                    fragmentActivity.getSupportFragmentManager(), "MRN", url, "HomePageCardFullScreenDialog");

        } else {
            Fragment findFragmentByTag = fragmentActivity.getSupportFragmentManager()
                    .findFragmentByTag("HomePageCardFullScreenDialog");
            DialogFragment dialogFragment = findFragmentByTag instanceof DialogFragment
                    ? (DialogFragment) findFragmentByTag
                    : null;
            if (dialogFragment == null) return;
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // once the activity has saved its state.
            dialogFragment.dismissAllowingStateLoss();
        }
    }


    /**
     * 通过照相后上传的方式
     *
     * @param reportType    上报类型
     * @param sceneTokenObj 场景标示
     * @param callback      回调的字符串类型
     */
    @ReactMethod
    public void takePictureAndUploadStdV2(int reportType, ReadableMap sceneTokenObj, Callback callback) {
        // Opens the picker through PhotoPickHelper on the UI thread with the one-photo parameters
        // from getPhotoParams, uploads the first selected image, and passes its URL to the
        // callback. A null sceneTokenObj becomes an empty token.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        String sceneToken = sceneTokenObj != null ? sceneTokenObj.getString("sceneToken") : "";

        activity.runOnUiThread(
                () -> PhotoPickHelper.startPick(
                        activity,
                        2,
                        getPhotoParams(sceneToken),
                        result -> {
                            ELog.debug(TAG, "method=【takePictureAndUploadStdV2】, onSelected result=" + result);
                            // A null result, an empty selection or a null first item counts as a
                            // failure: the user sees a toast and the callback is not invoked.
                            if (result == null || CollectionUtils.isCollectionEmpty(result.getSelectImageList())
                                    || result.getSelectImageList().get(0) == null) {
                                showToast("上传失败");
                                ELog.info(TAG, "method=【takePictureAndUploadStdV2】, onSelected result is empty or result.getSelectImageList is empty. result=" + result);
                                return;
                            }

                            // Only the first item is uploaded; getPhotoParams also limits
                            // selection to one image.
                            ImageItem imageItem = (ImageItem) result.getSelectImageList().get(0);
                            ImageUploadHelper.INSTANCE.uploadImages(imageItem.getUri(), (imageBean -> {
                                ELog.debug(TAG, "method=【takePictureAndUploadStdV2】, onUploaded imageBean=" + imageBean);
                                if (callback != null) {
                                    callback.invoke(imageBean.url);
                                } else {
                                    showToast("上传失败");
                                }
                            }), activity);

                        }));
    }

    /**
     * Legacy pick-and-upload with the picker's default parameters and an empty scene token; text
     * is passed on as the destination URL of the upload.
     */
    @ReactMethod
    @Deprecated
    public void pickImageAndUploadCustom(String text, Callback callback, Callback uploadBegin) {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        ImageParams imageParams = PickImageHelper.defaultImageParams();
        imageParams.setSceneToken("");
        activity.runOnUiThread(
                () -> pickImageUpload(text, callback, uploadBegin, activity, imageParams));
    }

    /**
     * Builds ImageParams from the JS map by serializing it to JSON and parsing it back, then fills
     * non-positive or null fields with dealImageParamsWithDefault's defaults.
     */
    @ReactMethod
    @Deprecated
    public void pickImageAndUploadWithCustom(ReadableMap map, String text, Callback callback, Callback uploadBegin) {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        ImageParams imageParams = dealImageParamsWithDefault(
                JsonUtils2.fromJson(JsonUtils2.toJson(BundleUtil.toMap(map)), ImageParams.class));
        activity.runOnUiThread(
                () -> pickImageUpload(text, callback, uploadBegin, activity, imageParams));
    }

    /**
     * Shared tail of the legacy pick methods: the selector is given the fixed ba-token API path
     * and destUrl. uploadBegin fires when uploading starts; a null bean or URL is ignored
     * silently, an empty URL shows a failure toast, and a non-empty one is broadcast as
     * ImageUploadedEvent before being passed to the callback.
     */
    @Deprecated
    private void pickImageUpload(
            String destUrl, Callback callback, Callback uploadBegin, Activity activity, ImageParams imageParams) {
        PickImageHelper.openImageSelector(
                activity, imageParams, "/api/v1/cashier/images/ba-token", destUrl, () -> {
                    if (uploadBegin != null) {
                        uploadBegin.invoke();
                    }
                }, bean -> {
                    if (bean != null && bean.url != null) {
                        if (StringUtils.isNotEmpty(bean.url)) {
                            EventBus2.getDefault().post(new ImageUploadedEvent(bean.url));
                            if (callback != null) {
                                callback.invoke(bean.url);
                            }
                        } else {
                            showToast("上传失败");
                        }
                    }
                });
    }

    /**
     * 通过调用目前系统相机拍照或者拍照后上传的方式
     *
     * @param reportType    上报类型
     * @param callback      回调的字符串类型
     */
    @Deprecated
    @ReactMethod
    public void takePictureAndUploadStd(int reportType, Callback callback) {
        // Routes the legacy entry into takePictureAndUploadStdV2 with an empty scene token so both
        // share one capture-and-upload flow.
        WritableMap params = Arguments.createMap();
        params.putString("sceneToken", "");
        takePictureAndUploadStdV2(reportType, params, callback);
    }

    /**
     * Oldest alias; it passes reportType 0, and the V2 flow does not branch on reportType.
     */
    @Deprecated
    @ReactMethod
    public void takePictureAndUpload(Callback callback) {
        takePictureAndUploadStd(0, callback);
    }

    /**
     * Picks with an empty destination text and no upload-begin callback.
     */
    @Deprecated
    @ReactMethod
    public void pickImageAndUpload(Callback callback) {
        pickImageAndUploadCustom("", callback, null);
    }

    /**
     * Fixed parameters for the camera flow: clip 800x600, maximum 1200x900, compression 75, one
     * image, no clipping, result type 1, and a null token becomes an empty string. These differ
     * from dealImageParamsWithDefault, whose default maximum width is 1600.
     */
    private ImageParams getPhotoParams(String sceneToken) {
        return ImagePickerFactory
                .newBuilder()
                .setClipWidth(800)
                .setClipHeight(600)
                .setMaxWidth(1200)
                .setMaxHeight(900)
                .setCompression(75)
                .setMaxNum(1)
                .needClip(false)
                .sceneToken(sceneToken == null ? "" : sceneToken)
                .setResultType(1)
                .build();
    }


    /**
     * @param reportType 上报类型
     * @param imageText  图片的地址
     * @param callback   回调的字符串类型
     */
    @ReactMethod
    public void uploadCloudPicStd(int reportType, String imageText, Callback callback) {
        // Handles an image already available by URL: the URL is wrapped as {"url": imageText} JSON
        // for pickFromUrl, and the callback receives a one-element JSON array such as
        // [{"url":"…","type":code}], with type mapped from the MIME type by ImageMimeHelper.
        PickImageHelper.pickFromUrl(getCurrentActivity(), JsonUtils2.toJson(Collections.singletonMap("url", imageText)), imageBean -> {
            HashMap<Object, Object> result = new HashMap<>();
            result.put("url", imageBean.url);
            result.put("type", ImageMimeHelper.INSTANCE.toImageCode(imageBean.getMimeType()));
            callback.invoke(JsonUtils2.toJson(Collections.singletonList(result)));
        });
    }


    /**
     * 通过选择图片之后再上传的方式
     *
     * @param reportType    上报类型
     * @param paramsText    参数type类型的字符串类型
     * @param sceneTokenObj 场景值
     * @param callback      回调的字符串类型
     * @param uploadBegin   打开图片空间的回调字符串类型
     */
    @ReactMethod
    public void pickImageAndUploadStd(
            int reportType, String paramsText, String sceneTokenObj, Callback callback, Callback uploadBegin) {

        // Pick-and-upload driven by a JSON string: paramsText is parsed twice, once into
        // ImageParams for picker settings and once into a raw map for the UI and response keys
        // ImageParams does not carry.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        Map imageMap = JsonUtils2.fromJson(paramsText, new HashMap<>().getClass());

        ImageParams imageParams = dealImageParamsWithDefault(JsonUtils2.fromJson(paramsText, ImageParams.class));

        // responseType is honored only for reportType 2; otherwise it is "0", meaning the callback
        // gets the plain URL. "1" asks for the multimedia list, and any other value uploads
        // without calling back.
        String responseType = reportType == 2 && imageMap.get("responseType") != null
                ? imageMap.get("responseType").toString()
                : "0";

        String title = imageMap.get("title") == null ? null : imageMap.get("title").toString();

        String desc = imageMap.get("desc") == null ? null : imageMap.get("desc").toString();

        // Each flag defaults to true when absent; a present value is cast to boolean, so it must
        // be a JSON true or false, not a string.
        boolean showTitle = imageMap.get("showTitle") == null || (boolean) imageMap.get("showTitle");
        boolean showDesc = imageMap.get("showDesc") == null || (boolean) imageMap.get("showDesc");

        boolean enableTakePhoto = imageMap.get("enableTakePhoto") == null || (boolean) imageMap.get(
                "enableTakePhoto");
        boolean enableAlbum = imageMap.get("enableAlbum") == null || (boolean) imageMap.get("enableAlbum");

        // ImagePickerImpl.getInstance() returns a shared title bar, so each field is set on every
        // call: a missing title keeps the bar's current title and a missing desc falls back to its
        // placeholder.
        TitleBarView titleBar = ImagePickerImpl.getInstance();
        if (title != null) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle(titleBar.getTitle());
        }
        if (desc != null) {
            titleBar.setSubtitle(desc);
        } else {
            titleBar.setSubtitle(titleBar.getPlaceholder());
        }
        // The four flags feed the title bar in this order: showTitle to setShowBack, showDesc to
        // setLoading, enableTakePhoto to setEnabled and enableAlbum to setVisibleShare.
        titleBar.setShowBack(showTitle);
        titleBar.setLoading(showDesc);
        titleBar.setEnabled(enableTakePhoto);
        titleBar.setVisibleShare(enableAlbum);

        activity.runOnUiThread(
                () ->
                        PickImageHelper.openImageSelector(
                                activity,
                                imageParams,
                                "/api/v1/cashier/images/ba-token",
                                sceneTokenObj,
                                () -> {
                                    if (uploadBegin != null) uploadBegin.invoke();
                                },
                                bean -> {
                                    // A null bean or URL ends the flow silently; only an empty
                                    // string URL is reported as a failure.
                                    if (bean == null || bean.url == null) return;
                                    if (StringUtils.isNotEmpty(bean.url)) {
                                        EventBus2.getDefault().post(new ImageUploadedEvent(bean.url));
                                        // The event is posted before the response branch, so
                                        // listeners see every successful upload whatever
                                        // responseType JS asked for.
                                        if ("0".equals(responseType)) {
                                            if (callback != null) {
                                                callback.invoke(bean.url);
                                            }
                                        } else if ("1".equals(responseType)) {
                                            callbackWithMultimedia(bean.url, callback);
                                        }
                                    } else {
                                        showToast("上传失败");
                                    }
                                }));
    }

    /**
     * Exchanges an uploaded image URL for its multimedia list through the legacy preview endpoint;
     * on success the callback gets that list as JSON, on error the user sees a toast and the
     * callback is not invoked.
     */
    private void callbackWithMultimedia(String imgUrl, Callback callback) {
        // 这里复用裁切后的图片，通过接口换取全路径集合信息，包括多个尺寸的。

        DishIconPreviewRequest params = new DishIconPreviewRequest();
        params.imgUrl = imgUrl;

        DishRepository repository = new DishRepository();
        repository.previewIconLegacy(params, new ResponseObserver<DishIconPreviewTO>() {

            @Override
            public void showError(int errCode, String errMsg) {
                showToast("裁切图片获取multimedia失败");
            }

            @Override
            public void onSuccess2(DishIconPreviewTO data) {
                if (callback != null) {
                    callback.invoke(JsonUtils2.toJson(data.getMultimedias()));
                }
            }
        });
    }

    /**
     * Copies JS-supplied ImageParams into a fresh object, replacing non-positive numbers with
     * defaults (clip 800x600, compression 75, maximum 1600 wide by 1200 high, one image, result
     * type 1) and null strings with empty ones; size bounds, formats and GIF rules are copied
     * unchanged. The input must be non-null.
     */
    private ImageParams dealImageParamsWithDefault(ImageParams imageParams) {
        ImageParams resultParams = new ImageParams();
        resultParams.setClipHeight(imageParams.getClipHeight() > 0 ? imageParams.getClipHeight() : 600);
        resultParams.setClipWidth(imageParams.getClipWidth() > 0 ? imageParams.getClipWidth() : 800);
        resultParams.setCompression(imageParams.getCompression() > 0 ? imageParams.getCompression() : 75);

        resultParams.setIncludeGif(imageParams.isIncludeGif());
        resultParams.setNeedClip(imageParams.isNeedClip());
        resultParams.setClipAlpha(imageParams.isClipAlpha());

        resultParams.setMaxHeight(imageParams.getMaxHeight() > 0 ? imageParams.getMaxHeight() : 1200);

        resultParams.setMaxWidth(imageParams.getMaxWidth() > 0 ? imageParams.getMaxWidth() : 1600);

        resultParams.setMaxNum(imageParams.getMaxNum() > 0 ? imageParams.getMaxNum() : 1);
        resultParams.setResultType(imageParams.getResultType() > 0 ? imageParams.getResultType() : 1);

        resultParams.setSceneToken(imageParams.getSceneToken() != null ? imageParams.getSceneToken() : "");
        resultParams.setTitle(imageParams.getTitle() != null ? imageParams.getTitle() : "");

        resultParams.setStaticMinWidth(imageParams.getStaticMinWidth());
        resultParams.setStaticMinHeight(imageParams.getStaticMinHeight());

        resultParams.setStaticMaxLimitSize(imageParams.getStaticMaxLimitSize());

        resultParams.setGIFMinWidth(imageParams.getGIFMinWidth());
        resultParams.setGIFMinHeight(imageParams.getGIFMinHeight());

        resultParams.setGIFMaxWidth(imageParams.getGIFMaxWidth());
        resultParams.setGIFMaxHeight(imageParams.getGIFMaxHeight());
        resultParams.setGIFMaxLimitSize(imageParams.getGIFMaxLimitSize());
        resultParams.setFormatList(imageParams.getFormatList());

        resultParams.setStaticMaxWidth(imageParams.getStaticMaxWidth());
        resultParams.setStaticMaxHeight(imageParams.getStaticMaxHeight());

        // The size limit is capped at 20 * 1024 * 1024 = 20971520 bytes and defaults to that cap,
        // so 30 MB becomes 20971520, 5 MB stays 5242880, and 0 or a negative value also becomes
        // 20971520.
        if (imageParams.getLimitSize() > 0) {
            resultParams.setLimitSize(
                    imageParams.getLimitSize() > 20 * 1024 * 1024
                            ? 20 * 1024 * 1024
                            : imageParams.getLimitSize());
        } else {
            resultParams.setLimitSize(20 * 1024 * 1024);
        }

        // Because the limit set above is always positive, this flag always ends up true.
        resultParams.setWhetherLimitOriSize(resultParams.getLimitSize() > 0);

        // The scale size is copied only when positive; otherwise this method leaves it unset.
        if (imageParams.getScaleImageSize() > 0) {
            //设置图片缩放大小
            resultParams.setScaleImageSize(imageParams.getScaleImageSize());
        }
        return resultParams;
    }


    /**
     * Tries to open the work messaging app through WeWorkShareHelper on the UI thread and answers
     * 0 on success, -1 otherwise.
     */
    @ReactMethod
    public void openWorkWeixinStd(int reportType, Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            WeWorkShareHelper shareHelper = WeWorkShareHelper.INSTANCE;
            // The runnable reads the current activity again, so it uses whichever activity is in
            // front when it runs.
            Activity currentActivity = getCurrentActivity();
            boolean openWeWork = shareHelper.openWeWork(currentActivity);
            callback.invoke(openWeWork ? 0 : -1);
        });
    }

    /**
     * Shares text through WeWorkShareHelper. text, appId, agentId and schema are required; if any
     * is missing the callback gets (-1, message) and nothing is shared. title and description are
     * optional.
     */
    @ReactMethod
    public void shareTextToWorkWeixinStd(int reportType, ReadableMap params, Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (!(params.hasKey("text") && params.hasKey("appId")
                    && params.hasKey("agentId") && params.hasKey("schema"))) {
                callback.invoke(-1, "text, appId, agentId, schema 不能为空");
                return;
            }

            WWMediaText mediaText = new WWMediaText(params.getString("text"));
            // Package name and app label identify this app as the sender; the label comes from the
            // application's labelRes string resource.
            mediaText.appPkg = activity.getPackageName();
            mediaText.appName = activity.getString(activity.getApplicationInfo().labelRes);
            mediaText.appId = params.getString("appId");
            mediaText.agentId = params.getString("agentId");
            mediaText.schema = params.getString("schema");

            if (params.hasKey("title")) {
                mediaText.title = params.getString("title");
            }

            if (params.hasKey("description")) {
                mediaText.description = params.getString("description");
            }

            WeWorkShareHelper.INSTANCE.shareText(
                    activity.getApplicationContext(),
                    params.getString("schema"),
                    mediaText, a -> {
                        // Only a COMPLETE share result maps to 0; every other result maps to -1.
                        callback.invoke(
                                a == WeWorkShareHelper.ShareCallback.ShareResult.COMPLETE ? 0 : -1);
                    }
            );
        });
    }

    /**
     * Shares a mini program card; unlike the text share, every field is read without hasKey
     * checks, type is read as an int, and the result maps to 0 for COMPLETE and -1 otherwise.
     */
    @ReactMethod
    public void shareMiniProgramToWorkWeixinStd(int reportType, ReadableMap params, Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            final WWMiniProgramBean bean = new WWMiniProgramBean();
            bean.appId = params.getString("appId");
            bean.agentId = params.getString("agentId");
            bean.schema = params.getString("schema");
            bean.username = params.getString("username");
            bean.path = params.getString("path");
            bean.title = params.getString("title");
            bean.image = params.getString("image");
            bean.url = params.getString("url");
            bean.description = params.getString("description");
            bean.type = params.getInt("type");
            WeWorkShareHelper.INSTANCE.shareMiniProgram(
                    getCurrentActivity(),
                    bean, a -> {
                        callback.invoke(
                                a == WeWorkShareHelper.ShareCallback.ShareResult.COMPLETE ? 0 : -1);
                    });
        });
    }


    /**
     * Also used internally as the failure path of the image flows; it uses the activity as the
     * toast context when one exists and the ToastUtils overload without a context otherwise.
     */
    @ReactMethod
    public void showToast(String string) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            ToastUtils.show(string);
        } else {
            ToastUtils.show(activity, string);
        }
    }

    @ReactMethod
    public void showToastStd(int reportType, String string) {
        showToast(string);
    }

    /**
     * Reads a string from the default SharedPrefs store; getStorageSyncStd and getPushStorageStd
     * read the same store with the same call, so keys written by any setter are visible to all
     * three.
     */
    @ReactMethod
    public void getPushStorage(String key, Callback callback) {
        if (callback != null) {
            callback.invoke(SharedPrefs.getDefaultInstance().getString(key));
        }
    }

    /**
     * Writes to that shared default store through putString3; setPushStorageStd and
     * setStorageSyncStd write there too.
     */
    @ReactMethod
    public void setPushStorage(String key, String obj) {
        SharedPrefs.getDefaultInstance().putString3(key, obj);
    }

    /**
     * 动态获取权限
     *
     * @param reportType 上报类型
     * @param dynamic    权限码
     * @param callback   回调的字符串类型
     */
    @ReactMethod
    public void checkPermissionStd(int reportType, Integer dynamic, Callback callback) {
        // Answers asynchronously with FeatureSwitch.hasPermission(dynamic, true); the boxed
        // Integer comes straight from JS.
        callback.invoke(FeatureSwitch.getInstance().hasPermission(dynamic, true));
    }

    /**
     * Synchronous check that calls FeatureSwitch.isEnabled(code, false), a different call from
     * checkPermissionStd's hasPermission(dynamic, true).
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean checkPermissionSync(int reportType, Integer code) {
        return FeatureSwitch.getInstance().isEnabled(code, false);
    }

    /**
     * These synchronous getters return MRNRuntimeHelper's maps directly and, unlike getEnvDataStd,
     * do not check for a current activity.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getVersionDataStd(int reportType) {
        return MRNRuntimeHelper.getVersionData();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getMerchantInfoStd(int reportType) {
        return MRNRuntimeHelper.getMerchantInfo();
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getExtraStd(int reportType) {
        return MRNRuntimeHelper.getAppInfo();
    }

    /**
     * Forwards RuntimeEnv's store-switch capability as a synchronous return value.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public Boolean canSwitchStoreStd(int reportType) {
        return RuntimeEnv.ins().canSwitchStore();
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public Boolean isReleaseStd(int reportType) {
        return RuntimeEnv.ins().isRelease();
    }


    /**
     * Uploads through PickImageHelper.startUpload with default params, mode 1 and the caller's
     * destination URL; the callback gets the same one-element [{url, type}] JSON array as
     * uploadCloudPicStd.
     */
    @ReactMethod
    public void pureUploadImageWithLibraryStd(int reportType, String destUrl, Callback callback) {
        PickImageHelper.startUpload(PickImageHelper.ImageSelector.builder().context(getCurrentActivity())
                .params(PickImageHelper.defaultImageParams()).destUrl(destUrl).mode(1).onUploadImageListener(imageBean -> {
            HashMap<Object, Object> result = new HashMap<>();
            result.put("url", imageBean.url);
            result.put("type", ImageMimeHelper.INSTANCE.toImageCode(imageBean.getMimeType()));
            callback.invoke(JsonUtils2.toJson(Collections.singletonList(result)));
        }).build());
    }

    /**
     * Same as the library variant except that the selector is built with mode 2.
     */
    @ReactMethod
    public void pureUploadImageWithCameraStd(int reportType, String destUrl, Callback callback) {
        PickImageHelper.startUpload(PickImageHelper.ImageSelector.builder().context(getCurrentActivity())
                .params(PickImageHelper.defaultImageParams()).destUrl(destUrl).mode(2).onUploadImageListener(imageBean -> {
            HashMap<Object, Object> result = new HashMap<>();
            result.put("url", imageBean.url);
            result.put("type", ImageMimeHelper.INSTANCE.toImageCode(imageBean.getMimeType()));
            callback.invoke(JsonUtils2.toJson(Collections.singletonList(result)));
        }).build());
    }

    /**
     * Crops the source image at a fixed 1:1 cut ratio and returns the result in the same [{url,
     * type}] shape. Map.of rejects null values, so a null sourceUrl throws before the cropper
     * opens.
     */
    @ReactMethod
    public void pureCutImageStd(int reportType, String sourceUrl, Callback callback) {
        PickImageHelper.pickCroppedImage(getCurrentActivity(), JsonUtils2.toJson(Map.of("url", sourceUrl, "cutRatio", "1:1")), imageBean -> {
            HashMap<Object, Object> result = new HashMap<>();
            result.put("url", imageBean.url);
            result.put("type", ImageMimeHelper.INSTANCE.toImageCode(imageBean.getMimeType()));
            callback.invoke(JsonUtils2.toJson(Collections.singletonList(result)));
        });
    }

    /**
     * 显示提示信息弹窗
     *
     * @param reportType 上报类型
     * @param params     参数
     */
    @ReactMethod
    public void sendToolTipsInfoStd(int reportType, ReadableMap params) {

        // Shows a simple title-and-message dialog on the current activity; nothing happens without
        // one.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        String title = params.getString("title");
        String description = params.getString("description");

        MessageDialog2.builder()
                .setTitle(title)
                .setMessage(description)
                .create(activity).show();
    }


    /**
     * 显示 loading dialog
     *
     * @param reportType 上报类型
     * @param params     参数
     */
    @ReactMethod
    public void showLoadingStd(int reportType, ReadableMap params) {
        // Shows the loading indicator of whichever host activity is in front. The message is
        // optional; a null message is replaced by the default loading string in getLoadMsg, while
        // MainActivity's loading takes no message at all.
        Activity activity = getCurrentActivity();
        if (params == null || activity == null) {
            ELog.error(TAG, "showLoadingStd params is null or activity is null");
            return;
        }

        String message = null;
        if (params.hasKey("message")) {
            message = params.getString("message");
        }
        // MRN强制转换
        if (activity instanceof MrnBundleContainerActivity) {
            showLoading((MrnBundleContainerActivity) activity, message);
        } else if (activity instanceof MEPSlideModalActivity) {
            showLoading((MEPSlideModalActivity) activity, message);
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).showLoading();
        } else {
            // Other activity types only log, so JS gets neither a loading indicator nor an error.
            ELog.error(TAG, "showLoadingStd activity type error.");
        }
    }

    /**
     * 关闭弹框
     */
    @ReactMethod
    public void dismissLoadingStd(int reportType) {
        // Mirrors showLoadingStd's dispatch so each host closes its own indicator; a null activity
        // fails every instanceof test and only logs.
        Activity activity = getCurrentActivity();
        if (activity instanceof MrnBundleContainerActivity) {
            ((MrnBundleContainerActivity) activity).dismissLoading();
        } else if (activity instanceof MEPSlideModalActivity) {
            ((MEPSlideModalActivity) activity).dismissLoading();
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).dismissLoading();
        } else {
            ELog.error(TAG, "dismissLoadingStd activity type error.");
        }
    }


    /**
     * Pick, preview and upload for images with a fixed aspect ratio. fixedRatio picks the clip
     * size: "4:3" gives 1080x810, "16:9" gives 1080x608 (1080 × 9 / 16 = 607.5, rounded up), and
     * "1:1" or any other value gives 1080x1080. Without fixedRatio the clip size from paramsText
     * is kept and the preview page takes over.
     */
    @ReactMethod
    public void multiAspectRatioPickImageAndUploadStd(
            int reportType, String paramsText, String sceneTokenObj, Callback callback, Callback uploadBegin) {

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        Map paramsMap = JsonUtils2.fromJson(paramsText, new HashMap<>().getClass());

        ImageParams imageParams = dealImageParamsWithDefault(JsonUtils2.fromJson(paramsText, ImageParams.class));

        String responseType = reportType == 2 && paramsMap.get("responseType") != null
                ? paramsMap.get("responseType").toString()
                : "0";
        String fixedRatio = "";
        String actionTitle = "";
        if (paramsMap.get("fixedRatio") != null) {
            fixedRatio = paramsMap.get("fixedRatio").toString();
            // Java matches string cases by value, not position, so default sharing its label with
            // "1:1" still lets "4:3" and "16:9" reach their own cases; an unknown ratio such as
            // "3:2" becomes square.
            switch (fixedRatio) {
                case "1:1":
                default:
                    imageParams.setClipWidth(1080);
                    imageParams.setClipHeight(1080);
                    actionTitle = "裁剪比例1:1";
                    break;
                case "4:3":
                    imageParams.setClipWidth(1080);
                    imageParams.setClipHeight(810);
                    actionTitle = "裁剪比例4:3";
                    break;
                case "16:9":
                    imageParams.setClipWidth(1080);
                    imageParams.setClipHeight(608);
                    actionTitle = "裁剪比例16:9";
                    break;
            }
        }
        // multimedias is kept as text and handed to the preview page as its multimedias parameter.
        String templateType =
                paramsMap.get("multimedias") == null
                        ? ""
                        : paramsMap.get("multimedias").toString();

        // With a fixed ratio the preview title is the ratio label; otherwise it is the title key.
        String title = StringUtils.isNotEmpty(fixedRatio)
                ? actionTitle
                : paramsMap.get("title") == null ? null : paramsMap.get("title").toString();

        // desc is read from the title key as well and becomes the picker title bar's title, while
        // the desc key becomes its subtitle.
        String desc =
                paramsMap.get("title") == null ? null : paramsMap.get("title").toString();
        boolean showTitle = paramsMap.get("showTitle") == null || (boolean) paramsMap.get("showTitle");
        String subTitle = paramsMap.get("desc") == null ? null : paramsMap.get("desc").toString();
        boolean showDesc = paramsMap.get("showDesc") == null || (boolean) paramsMap.get("showDesc");

        boolean enableTakePhoto = paramsMap.get("enableTakePhoto") == null || (boolean) paramsMap.get(
                "enableTakePhoto");
        boolean enableAlbum =
                paramsMap.get("enableAlbum") == null || (boolean) paramsMap.get("enableAlbum");

        TitleBarView titleBar = ImagePickerImpl.getInstance();
        if (desc != null) {
            titleBar.setTitle(desc);
        } else {
            titleBar.setTitle(titleBar.getTitle());
        }
        if (subTitle != null) {
            titleBar.setSubtitle(subTitle);
        } else {
            titleBar.setSubtitle(titleBar.getPlaceholder());
        }
        titleBar.setShowBack(showTitle);
        titleBar.setLoading(showDesc);
        titleBar.setEnabled(enableTakePhoto);
        titleBar.setVisibleShare(enableAlbum);

        // fixedRatio is reassigned above, so the lambda needs effectively final copies;
        // responseType and templateType are copied alongside.
        String finalResponseType = responseType;
        String finalFixedRatio = fixedRatio;
        String finalTemplateType = templateType;

        activity.runOnUiThread(
                () -> {
                    // Clipping is turned off in the selector itself; the clip happens later in
                    // startIconPreviewPage at the size chosen above.
                    if (imageParams.isNeedClip()) {
                        imageParams.setNeedClip(false);
                    }
                    PickImageHelper.openImageSelectorAlt(
                            activity,
                            imageParams,
                            "/api/v1/cashier/images/ba-token",
                            sceneTokenObj,
                            () -> {
                                if (uploadBegin != null) {
                                    uploadBegin.invoke();
                                }
                            },
                            bean -> {
                                // A null bean or URL ends silently; an empty URL shows a failure
                                // toast; otherwise the image moves on to the preview step.
                                if (bean == null || bean.url == null) {
                                    return;
                                }
                                if (StringUtils.isNotEmpty(bean.url)) {
                                    startIconPreviewPage(
                                            callback,
                                            activity,
                                            imageParams,
                                            finalResponseType,
                                            finalFixedRatio,
                                            finalTemplateType,
                                            title,
                                            bean);
                                } else {
                                    showToast("上传失败");
                                }
                            });
                });
    }

    /**
     * Banner variant of the flow above for dish categories. Only fixedRatio "55:14" sets a clip
     * size, 1100x280 (1100 / 280 = 55 / 14). Any other non-empty ratio keeps the default clip size
     * and yields an empty title, and when fixedRatio is absent startBannerPreviewPage returns at
     * once, so the callback is not invoked.
     */
    @ReactMethod
    public void dishCategoryPickImageAndUploadStd(
            int reportType, String paramsText, String sceneTokenObj, Callback callback, Callback uploadBegin) {

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        Map paramsMap = JsonUtils2.fromJson(paramsText, new HashMap<>().getClass());

        ImageParams imageParams = dealImageParamsWithDefault(JsonUtils2.fromJson(paramsText, ImageParams.class));

        String responseType = reportType == 2 && paramsMap.get("responseType") != null
                ? paramsMap.get("responseType").toString()
                : "0";
        String fixedRatio = "";
        String actionTitle = "";
        if (paramsMap.get("fixedRatio") != null) {
            fixedRatio = paramsMap.get("fixedRatio").toString();
            if ("55:14".equals(fixedRatio)) {
                imageParams.setClipWidth(1100);
                imageParams.setClipHeight(280);
                actionTitle = "裁剪比例55:14";
            }
        }
        String templateType =
                paramsMap.get("multimedias") == null
                        ? ""
                        : paramsMap.get("multimedias").toString();

        String title = StringUtils.isNotEmpty(fixedRatio)
                ? actionTitle
                : paramsMap.get("title") == null ? null : paramsMap.get("title").toString();

        String desc =
                paramsMap.get("title") == null ? null : paramsMap.get("title").toString();
        boolean showTitle = paramsMap.get("showTitle") == null || (boolean) paramsMap.get("showTitle");
        String subTitle = paramsMap.get("desc") == null ? null : paramsMap.get("desc").toString();
        boolean showDesc = paramsMap.get("showDesc") == null || (boolean) paramsMap.get("showDesc");

        boolean enableTakePhoto = paramsMap.get("enableTakePhoto") == null || (boolean) paramsMap.get(
                "enableTakePhoto");
        boolean enableAlbum =
                paramsMap.get("enableAlbum") == null || (boolean) paramsMap.get("enableAlbum");

        TitleBarView titleBar = ImagePickerImpl.getInstance();
        if (desc != null) {
            titleBar.setTitle(desc);
        } else {
            titleBar.setTitle(titleBar.getTitle());
        }
        if (subTitle != null) {
            titleBar.setSubtitle(subTitle);
        } else {
            titleBar.setSubtitle(titleBar.getPlaceholder());
        }
        titleBar.setShowBack(showTitle);
        titleBar.setLoading(showDesc);
        titleBar.setEnabled(enableTakePhoto);
        titleBar.setVisibleShare(enableAlbum);

        // Only fixedRatio is reassigned, so it alone needs a final copy; responseType and
        // templateType are captured directly.
        String finalFixedRatio = fixedRatio;

        activity.runOnUiThread(
                () -> {
                    if (imageParams.isNeedClip()) {
                        imageParams.setNeedClip(false);
                    }
                    PickImageHelper.openImageSelectorAlt(
                            activity,
                            imageParams,
                            "/api/v1/cashier/images/ba-token",
                            sceneTokenObj,
                            () -> {
                                if (uploadBegin != null) {
                                    uploadBegin.invoke();
                                }
                            },
                            bean -> {
                                if (bean == null || bean.url == null) {
                                    return;
                                }
                                if (StringUtils.isNotEmpty(bean.url)) {
                                    startBannerPreviewPage(
                                            callback,
                                            activity,
                                            imageParams,
                                            responseType,
                                            finalFixedRatio,
                                            templateType,
                                            title,
                                            bean);
                                } else {
                                    showToast("上传失败");
                                }
                            });
                });
    }

    /**
     * Routes an uploaded image to clipping or preview. With a fixed ratio and a URL,
     * DishIconHelper clips it to the chosen clip size and uploadImage uploads the clip, passing
     * the pre-clip URL along. Without a fixed ratio it opens the /dishIconPreviewV2 page and
     * answers from that page's result.
     */
    private void startIconPreviewPage(
            Callback callback,
            Activity activity,
            ImageParams imageParams,
            String responseType,
            String fixedRatio,
            String multimedias,
            String title,
            ImageBean imageBean) {
        if (StringUtils.isNotEmpty(fixedRatio)) {
            if (StringUtils.isBlank(imageBean.url)) {
                String previewUrl = new PreviewIconUrl.PreviewIconUrlBuilder()
                        .setImageUrl(imageBean.url)
                        .setName(title != null ? title : "")
                        .setFixedRatio(fixedRatio)
                        .setFromBridge(true)
                        .setRouterUrl("/categoryIconGifPreview")
                        .build()
                        .toString();
                // The preview page returns JSON for DishIconPreviewCompleteBean; a missing bean,
                // image or URL ends the flow without a callback.
                ActivityRouter.jumpForResult(activity, previewUrl, result -> {
                    DishIconPreviewCompleteBean completeBean =
                            JsonUtils2.fromJson(result, DishIconPreviewCompleteBean.class);
                    if (completeBean == null || completeBean.getImageBean() == null
                            || completeBean.getImageBean().url == null) {
                        return;
                    }
                    String clippedUrl = completeBean.getImageBean().url;
                    new DishIconPreviewRequest().imgUrl = clippedUrl;
                    ArrayList<MultimediaTO> multimediaTOESBeans = assembleMultimediaTOES(clippedUrl);
                    if (callback != null) {
                        callback.invoke(JsonUtils2.toJson(multimediaTOESBeans));
                    }
                });
            } else {
                DishIconHelper.Companion.getInstance()
                        .toClipFromDishIconPreview(
                                activity,
                                imageBean.url,
                                imageParams.getClipWidth(),
                                imageParams.getClipHeight(),
                                title,
                                new DishIconHelper.ClipCallback() {
                                    @Override
                                    public void onImageReady(@NotNull ImageBean clippedBean) {
                                        // imageBean.url here is the image before clipping; it goes
                                        // into uploadImage's fixedRatio parameter and, for
                                        // responseType "1", on to uplaodOriginalImg.
                                        uploadImage(activity, imageBean.url, clippedBean, responseType, callback);
                                    }
                                });
            }
        } else {
            // The preview page receives responseType, the image, the title, the multimedias text
            // and edit permission, and is flagged as opened from MRN and from the bridge.
            String previewUrl = new PreviewIconUrl.PreviewIconUrlBuilder()
                    .setResponseType(responseType)
                    .setImageUrl(imageBean.url)
                    .setName(title != null ? title : "")
                    .setMultimedias(multimedias)
                    .setEditPermission(true)
                    .setFromMRN("1")
                    .setFixedRatio(fixedRatio)
                    .setFromBridge(true)
                    .setRouterUrl("/dishIconPreviewV2")
                    .build()
                    .toString();
            ActivityRouter.jumpForResult(activity, previewUrl, result -> {
                DishIconPreviewCompleteBean completeBean =
                        JsonUtils2.fromJson(result, DishIconPreviewCompleteBean.class);
                if (completeBean == null || completeBean.getImageBean() == null
                        || completeBean.getImageBean().url == null) {
                    return;
                }
                String clippedUrl = completeBean.getImageBean().url;
                // The clipped URL is broadcast before the response branch, as in the plain pick
                // flow.
                EventBus2.getDefault().post(new ImageUploadedEvent(clippedUrl));
                if ("0".equals(responseType)) {
                    if (callback != null) {
                        callback.invoke(clippedUrl);
                    }
                } else if ("1".equals(responseType)) {
                    // For responseType "1" the page's own multimedia list is used when non-empty;
                    // otherwise the list is fetched by callbackWithMultimediaToFour.
                    if (CollectionUtils.isCollectionNotEmpty(completeBean.getMultimedias())) {
                        if (callback != null) {
                            callback.invoke(JsonUtils2.toJson(completeBean.getMultimedias()));
                        }
                    } else {
                        callbackWithMultimediaToFour(clippedUrl, callback);
                    }
                }
            });
        }
    }

    /**
     * Banner counterpart of startIconPreviewPage; it does nothing without a fixed ratio. With a
     * URL, the clip is uploaded by uploadBannerImage together with the original URL.
     */
    private void startBannerPreviewPage(
            Callback callback,
            Activity activity,
            ImageParams imageParams,
            String responseType,
            String fixedRatio,
            String multimedias,
            String title,
            ImageBean imageBean) {
        if (!StringUtils.isNotEmpty(fixedRatio)) {
            return;
        }
        if (StringUtils.isBlank(imageBean.url)) {
            String previewUrl = new PreviewIconUrl.PreviewIconUrlBuilder()
                    .setImageUrl(imageBean.url)
                    .setName(title == null ? "" : title)
                    .setFixedRatio(fixedRatio)
                    .setFromBridge(true)
                    .setRouterUrl("/categoryIconGifPreview")
                    .build()
                    .toString();
            // Same result handling as the icon preview: a missing bean, image or URL ends without
            // a callback.
            ActivityRouter.jumpForResult(activity, previewUrl, result -> {
                DishIconPreviewCompleteBean completeBean =
                        JsonUtils2.fromJson(result, DishIconPreviewCompleteBean.class);
                if (completeBean == null || completeBean.getImageBean() == null
                        || completeBean.getImageBean().url == null) {
                    return;
                }
                String clippedUrl = completeBean.getImageBean().url;
                // Both entries point at the same URL and differ only in content type, banner
                // origin first and banner clip second.
                ArrayList<MultimediaTO> multimediaList = new ArrayList<>();
                MultimediaTO originalTO = new MultimediaTO();
                originalTO.setFileUrl(clippedUrl);
                originalTO.setContentType(DishIconPreviewTO.Companion.getBannerOriginType());
                MultimediaTO bannerTO = new MultimediaTO();
                bannerTO.setFileUrl(clippedUrl);
                bannerTO.setContentType(DishIconPreviewTO.Companion.getBannerClipType());
                multimediaList.add(originalTO);
                multimediaList.add(bannerTO);
                if (callback != null) {
                    callback.invoke(JsonUtils2.toJson(multimediaList));
                }
            });
        } else {
            DishIconHelper.Companion.getInstance()
                    .toClipFromDishIconPreview(
                            activity,
                            imageBean.url,
                            imageParams.getClipWidth(),
                            imageParams.getClipHeight(),
                            title,
                            new DishIconHelper.ClipCallback() {
                                @Override
                                public void onImageReady(@NotNull ImageBean clippedBean) {
                                    uploadBannerImage(activity, imageBean.url, clippedBean, responseType, callback);
                                }
                            });
        }
    }

    /**
     * Turns an uploaded clip into a multimedia list for JS. A blank URL is answered locally with
     * the four entries from assembleMultimediaTOES; otherwise previewIcon is asked for the list.
     * The fixedRatio parameter receives the pre-clip URL from uploadImage.
     */
    private void uplaodOriginalImg(
            Activity activity, String fixedRatio, String multimediasimgUrl, Callback callback) {

        if (StringUtils.isBlank(multimediasimgUrl)) {
            ArrayList<MultimediaTO> multimediaTOESBeans = assembleMultimediaTOES(multimediasimgUrl);
            if (callback != null) {
                callback.invoke(JsonUtils2.toJson(multimediaTOESBeans));
            }
            return;
        }

        DishIconPreviewRequest params = new DishIconPreviewRequest();
        params.imgUrl = multimediasimgUrl;

        DishRepository repository = new DishRepository();
        repository.previewIcon(params, new ResponseObserver<DishIconPreviewTO>() {

            @Override
            public void showError(int errCode, String errMsg) {
                showToast("裁切图片获取multimedia失败");
            }

            @Override
            public void onSuccess2(DishIconPreviewTO data) {
                // When that value is set and the list is non-empty, entries of the original
                // content type get it as their file URL, so the original entry points at the
                // unclipped image while the others keep the service's URLs.
                if (StringUtils.isNotEmpty(fixedRatio)
                        && CollectionUtils.isCollectionNotEmpty(data.multimedias)) {
                    for (MultimediaTO multimediaTOESBean : data.multimedias) {
                        if (multimediaTOESBean.getContentType()
                                == DishIconPreviewTO.Companion.getOriginalType()) {
                            multimediaTOESBean.setFileUrl(fixedRatio);
                        }
                    }
                    if (callback != null) {
                        callback.invoke(JsonUtils2.toJson(data.getMultimedias()));
                    }
                } else {
                    // Otherwise the list from the service is returned unchanged.
                    if (callback != null) {
                        callback.invoke(JsonUtils2.toJson(data.getMultimedias()));
                    }
                }
            }
        });
    }

    /**
     * Gets the multimedia list for an image through previewIcon, not the legacy endpoint used by
     * callbackWithMultimedia; a blank URL is answered with the four local entries instead. Errors
     * show a toast and skip the callback.
     */
    private void callbackWithMultimediaToFour(String imgUrl, Callback callback) {
        if (StringUtils.isBlank(imgUrl)) {
            ArrayList<MultimediaTO> multimediaTOESBeans = assembleMultimediaTOES(imgUrl);
            if (callback != null) {
                callback.invoke(JsonUtils2.toJson(multimediaTOESBeans));
            }
            return;
        }

        DishIconPreviewRequest params = new DishIconPreviewRequest();
        params.imgUrl = imgUrl;

        DishRepository repository = new DishRepository();
        repository.previewIcon(params, new ResponseObserver<DishIconPreviewTO>() {

            @Override
            public void onSuccess2(DishIconPreviewTO data) {
                if (callback != null) {
                    callback.invoke(JsonUtils2.toJson(data.getMultimedias()));
                }
            }

            @Override
            public void showError(int errCode, String errMsg) {
                showToast("裁切图片获取multimedia失败");
            }
        });
    }

    // 用同一张图片组装四种 contentType 的 multimedia
    @NotNull
    private ArrayList<MultimediaTO> assembleMultimediaTOES(String imgUrl) {
        // Entries are built in the fixed order 4:3, 1:1, 16:9, original, each with file type 1 and
        // the same URL; for "a.png" that is four entries all pointing at "a.png".
        ArrayList<MultimediaTO> multimediaTOESBeans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MultimediaTO multimediaTO = new MultimediaTO();
            multimediaTO.setFileType(1);
            if (i == 0) {
                multimediaTO.setContentType(DishIconPreviewTO.Companion.get4By3Type());
            } else if (i == 1) {
                multimediaTO.setContentType(DishIconPreviewTO.Companion.get1By1Type());
            } else if (i == 2) {
                multimediaTO.setContentType(DishIconPreviewTO.Companion.getBy16By9Type());
            } else if (i == 3) {
                multimediaTO.setContentType(DishIconPreviewTO.Companion.getOriginalType());
            }
            multimediaTO.setFileUrl(imgUrl);
            multimediaTOESBeans.add(multimediaTO);
        }
        return multimediaTOESBeans;
    }

    /**
     * Uploads a clipped local image without showing a picker: its URL becomes the URI of a single
     * ImageItem, and Observable.just feeds that selection into runUpload as if the picker had
     * produced it.
     */
    private void uploadImage(
            final Activity activity,
            final String fixedRatio,
            @NotNull ImageBean imageBean,
            String responseType,
            final Callback callback) {
        if (StringUtils.isEmpty(imageBean.url)) {
            return;
        }

        Uri imageUri = Uri.parse(imageBean.url);
        ImageItem imageItem = new ImageItem();
        imageItem.setUri(imageUri);

        SelectImageResult pickResult = new SelectImageResult();
        pickResult.addImage(imageItem);

        String dest = "/api/v1/cashier/images/ba-token";
        PickImageHelper.runUpload(
                PickImageHelper.ImageSelector.builder()
                        .context(activity)
                        .params(PickImageHelper.defaultImageParams())
                        .destUrl(dest)
                        .onUploadImageListener(
                                new ImageCallback() {
                                    @Override
                                    public void onImage(ImageBean imageBean) {
                                        // This parameter shadows the outer imageBean, so from here
                                        // on it is the uploaded result, not the clip.
                                        if (imageBean == null || !StringUtils.isNotEmpty(imageBean.url)) {
                                            showToast("上传失败");
                                            return;
                                        }
                                        EventBus2.getDefault().post(new ImageUploadedEvent(imageBean.url));
                                        // "0" answers with the uploaded URL; "1" builds the
                                        // multimedia list with the pre-clip URL; other values
                                        // answer nothing after the event.
                                        if ("0".equals(responseType)) {
                                            if (callback != null) {
                                                callback.invoke(imageBean.url);
                                            }
                                        } else if ("1".equals(responseType)) {
                                            uplaodOriginalImg(activity, fixedRatio, imageBean.url, callback);
                                        }
                                    }
                                })
                        .build(),
                io.reactivex.Observable.just(pickResult));
    }

    /**
     * Banner counterpart of uploadImage: uploads the clip the same way and, for responseType "1",
     * answers with two entries, the original URL typed 210 and the uploaded clip typed 220. Other
     * response types post the event only.
     */
    private void uploadBannerImage(
            final Activity activity,
            final String originalUrl,
            @NotNull ImageBean imageBean,
            String responseType,
            final Callback callback) {
        if (StringUtils.isEmpty(imageBean.url)) {
            return;
        }

        Uri imageUri = Uri.parse(imageBean.url);
        ImageItem imageItem = new ImageItem();
        imageItem.setUri(imageUri);

        SelectImageResult pickResult = new SelectImageResult();
        pickResult.addImage(imageItem);

        PickImageHelper.runUpload(
                PickImageHelper.ImageSelector.builder()
                        .context(activity)
                        .params(PickImageHelper.defaultImageParams())
                        .destUrl("/api/v1/cashier/images/ba-token")
                        .onUploadImageListener(
                                new ImageCallback() {
                                    @Override
                                    public void onImage(ImageBean uploadedBean) {
                                        if (uploadedBean == null || !StringUtils.isNotEmpty(uploadedBean.url)) {
                                            showToast("上传失败");
                                            return;
                                        }
                                        EventBus2.getDefault().post(new ImageUploadedEvent(uploadedBean.url));
                                        if ("1".equals(responseType)) {
                                            MultimediaTO originalTO = new MultimediaTO();
                                            originalTO.setFileUrl(originalUrl);
                                            originalTO.setContentType(210);
                                            MultimediaTO bannerTO = new MultimediaTO();
                                            bannerTO.setFileUrl(uploadedBean.url);
                                            bannerTO.setContentType(220);
                                            callback.invoke(JsonUtils2.toJson(Arrays.asList(originalTO, bannerTO)));
                                        }
                                    }
                                })
                        .build(),
                io.reactivex.Observable.just(pickResult));
    }

    /**
     * Writes a JS log line into Logan with log type 33 and the caller's tag as its only tag.
     */
    @ReactMethod
    public void loganStd(int reportType, ReadableMap params) {

        String tag = params.getString("tag");
        String msg = params.getString("msg");

        Logan.w(msg, 33, new String[]{tag});
    }


    /**
     * Synchronous read from the same default store that getPushStorage uses.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getStorageSyncStd(int reportType, String key) {
        return SharedPrefs.getDefaultInstance().getString(key);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void setStorageSyncStd(String key, String obj) {
        SharedPrefs.getDefaultInstance().putString3(key, obj);
    }

    /**
     * Returns the stored boolean for the experiment key from BooleanFlagStore.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getAbtestStd(String experimentKey) {
        return BooleanFlagStore.instance.getFlag(experimentKey);
    }


    /**
     * Synchronous alias of setPushStorage; it writes the same store.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void setPushStorageStd(String key, String obj) {
        setPushStorage(key, obj);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getPushStorageStd(int reportType, String key) {
        return SharedPrefs.getDefaultInstance().getString(key);
    }

    /**
     * Returns false for every id.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public Boolean isBossMenuFilterStd(int reportType, int id) {
        return false;
    }

    /**
     * Deletes a file at a JS-supplied path and, when a callback exists, answers once with
     * {success, message} for every outcome: empty path, missing file, a path that is not a regular
     * file such as a directory, deletion success or failure, a SecurityException, or any other
     * exception, whose message is appended.
     */
    @ReactMethod
    public void deletePhotoByPathStd(int reportType, String filePath, Callback callback) {
        if (TextUtils.isEmpty(filePath)) {
            ELog.error(TAG, "deletePhotoByPathStd: filePath is empty");
            if (callback != null) {
                WritableMap result = Arguments.createMap();
                result.putBoolean("success", false);
                result.putString("message", "文件路径不能为空");
                callback.invoke(result);
            }
            return;
        }

        try {
            File file = new File(filePath);
            WritableMap result = Arguments.createMap();

            // 检查文件是否存在
            if (!file.exists()) {
                ELog.info(TAG, "deletePhotoByPathStd: file does not exist, path=" + filePath);
                result.putBoolean("success", false);
                result.putString("message", "文件不存在");
            } else if (!file.isFile()) {
                // 检查是否是文件
                ELog.info(TAG, "deletePhotoByPathStd: path is not a file, path=" + filePath);
                result.putBoolean("success", false);
                result.putString("message", "路径不是一个文件");
            } else {
                boolean deleted = file.delete();
                if (deleted) {
                    ELog.warn(TAG,"deletePhotoByPathStd: file deleted successfully, path=" + filePath);
                    // After a successful delete the media scanner is asked to rescan the path so
                    // media listings can drop the file.
                    refreshMediaStore(filePath);
                    result.putBoolean("success", true);
                    result.putString("message", "文件删除成功");
                } else {
                    ELog.error(TAG, "deletePhotoByPathStd: failed to delete file, path=" + filePath);
                    result.putBoolean("success", false);
                    result.putString("message", "文件删除失败");
                }
            }

            if (callback != null) {
                callback.invoke(result);
            }
        } catch (SecurityException e) {
            ELog.error(TAG, "deletePhotoByPathStd: SecurityException", e);
            if (callback != null) {
                WritableMap result = Arguments.createMap();
                result.putBoolean("success", false);
                result.putString("message", "没有删除权限");
                callback.invoke(result);
            }
        } catch (Exception e) {
            ELog.error(TAG, "deletePhotoByPathStd: Exception", e);
            if (callback != null) {
                WritableMap result = Arguments.createMap();
                result.putBoolean("success", false);
                result.putString("message", "删除文件时发生错误: " + e.getMessage());
                callback.invoke(result);
            }
        }
    }

    /**
     * Needs a current activity only to reach the application context; a null MIME list lets the
     * scanner infer the type, completion is only logged, and any exception is logged and
     * swallowed.
     */
    private void refreshMediaStore(String filePath) {
        try {
            Activity context = getCurrentActivity();
            if (context == null) {
                ELog.info(TAG, "refreshMediaStore: activity is null");
                return;
            }
            MediaScannerConnection.scanFile(
                    context.getApplicationContext(),
                    new String[]{filePath},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            ELog.warn(TAG, "refreshMediaStore finish");
                        }
                    });
        } catch (Exception e) {
            ELog.error(TAG, "refreshMediaStore: Exception", e);
        }
    }


    /**
     * 设置modal 信息
     *
     * @param data
     */
    @ReactMethod
    public void setModalInfoStd(ReadableMap data) {
        // Applies sheet settings to the slide modal activity and does nothing on any other screen.
        // Each key is optional and becomes null when absent or unreadable, so {"alpha":0.5} yields
        // ModalInfo(null, 0.5, null, null); the change is applied on the UI thread.
        if (data == null || getCurrentActivity() == null) {
            return;
        }
        if (getCurrentActivity() instanceof MEPSlideModalActivity) {
            MEPSlideModalActivity activity = (MEPSlideModalActivity) getCurrentActivity();
            Double modalHeight =
                    data.hasKey("modalHeight") ? getDoubleParams(data, "modalHeight") : null;
            Double alpha = data.hasKey("alpha") ? getDoubleParams(data, "alpha") : null;
            Boolean autoDismiss =
                    data.hasKey("autoDismiss") ? getBooleanParams(data, "autoDismiss") : null;
            Boolean showDragHandle =
                    data.hasKey("showDragHandle") ? getBooleanParams(data, "showDragHandle") : null;
            activity.runOnUiThread(
                    () ->
                            activity.applyModalInfo(
                                    new ModalInfo(modalHeight, alpha, autoDismiss, showDragHandle)));
        }
    }


    /**
     * The second parameter is the key to read; a read error is logged and turned into null rather
     * than thrown.
     */
    private Double getDoubleParams(ReadableMap data, String modalHeight) {
        try {
            return data.getDouble(modalHeight);
        } catch (Exception e) {
            ELog.error(TAG, "getDoubleParams err", e);
        }
        return null;
    }


    /**
     * Same pattern for booleans: the second parameter is the key, and a read error becomes null.
     */
    private Boolean getBooleanParams(ReadableMap data, String autoDismiss) {
        try {
            return data.getBoolean(autoDismiss);
        } catch (Exception e) {
            ELog.error(TAG, "getBooleanParams err", e);
        }
        return null;
    }

    /**
     * <p>RN调用方法：bridge.openBizH5Url(url)
     *
     * @param url url地址
     */
    @ReactMethod
    public void openBizH5Url(@Nonnull String url) {
        // Opens the URL through WebNavigator2.openUrl; openRmsUrl below uses openResolvedUrl
        // instead.
        Activity activity = getCurrentActivity();
        WebNavigator2.openUrl(activity, url);
    }

    /**
     * <p>RN调用方法：bridge.openRmsUrl(url)
     *
     * @param url url地址
     */
    @ReactMethod
    public void openRmsUrl(@Nonnull String url) {
        // Opens the URL through WebNavigator2.openResolvedUrl with the current activity.
        Activity activity = getCurrentActivity();
        WebNavigator2.openResolvedUrl(activity, url);
    }

    /**
     * 语音相关event
     */
    @ReactMethod
    public void startSpeechStd(int reportType) {
        // The speech methods forward straight to SpeechManager's singleton; the StdNew variants
        // call the same start and stop methods as the Std ones.
        SpeechManager.getInstance().startSpeech();
    }

    /**
     * 语音相关event
     */
    @ReactMethod
    public void cancelSpeechStd(int reportType) {
        SpeechManager.getInstance().cancelSpeech();
    }

    /**
     * 语音相关event
     */
    @ReactMethod
    public void stopSpeechStd(int reportType) {
        SpeechManager.getInstance().stopSpeech();
    }

    /**
     * 语音相关event
     */
    @ReactMethod
    public void destroySpeechStd(int reportType) {
        SpeechManager.getInstance().destroySpeech();
    }


    /**
     * 语音相关event
     */
    @ReactMethod
    public void startSpeechStdNew(int reportType) {
        SpeechManager.getInstance().startSpeech();
    }


    /**
     * 语音相关event
     */
    @ReactMethod
    public void stopSpeechStdNew(int reportType) {
        SpeechManager.getInstance().stopSpeech();
    }

    /**
     * 录制并上传保存视频
     *
     * @param reportType reportType 上报类型
     * @Deprecated 使用V2版本
     */
    @Deprecated
    @ReactMethod
    public void pickVideoAndUploadStd(int reportType, Callback callback) {
        // Forwards to pickVideoAndUploadStdV2 with an empty scene token.
        WritableMap sceneToken = Arguments.createMap();
        sceneToken.putString("sceneToken", "");
        pickVideoAndUploadStdV2(reportType, sceneToken, callback);
    }

    /**
     * Oldest alias; it passes reportType 0 on to the same flow.
     */
    @Deprecated
    @ReactMethod
    public void pickVideoAndUpload(Callback callback) {
        pickVideoAndUploadStd(0, callback);
    }

    /**
     * 录制并上传保存视频
     *
     * @param reportType reportType 上报类型
     */
    @SuppressLint("CheckResult")
    @ReactMethod
    public void pickVideoAndUploadStdV2(int reportType, ReadableMap sceneTokenObj, Callback callback) {
        // Records and uploads a video through VideoUploadHelper and answers with {imageUrl,
        // videoUrl, bucketName, objectName}. observeOn(main thread) keeps the toast and callback
        // on the UI thread; on error only a toast and log appear and the callback is not invoked.
        // The subscription's Disposable is not kept, which is what the CheckResult suppression
        // covers.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            ELog.error(TAG, "method=【pickVideoAndUpload】,activity == null");
            return;
        }
        // A null map or null token becomes an empty string before the upload starts.
        String sceneToken = sceneTokenObj != null ? sceneTokenObj.getString("sceneToken") : "";

        VideoUploadHelper.INSTANCE.uploadVideo(activity, sceneToken != null ? sceneToken : "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadedInfo -> {
                    ToastUtils.show(activity, "视频录制上传成功");

                    WritableMap objData = Arguments.createMap();
                    objData.putString("imageUrl", uploadedInfo.getImageUrl());
                    objData.putString("videoUrl", uploadedInfo.getVideoUrl());
                    objData.putString("bucketName", uploadedInfo.getSignatureTo().getBucketName());
                    objData.putString("objectName", uploadedInfo.getSignatureTo().getObjectName());

                    callback.invoke(objData);
                    ELog.debug(TAG, "录制视频成功" + uploadedInfo);
                }, error -> {
                    ELog.error(TAG, "录制视频失败", error);
                    ToastUtils.show(activity, "录制视频失败");
                }, () -> ELog.debug(TAG, "录制完成"));
    }

    /**
     * Builds an H5 URL for an environment: a null url or env returns url unchanged, "rms" resolves
     * it through WebNavigator2, "biz" prefixes RuntimeEnv's biz host (host + "/page"), and any
     * other env returns it as given.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getH5Url(String url, String env) {
        if (env == null || url == null) {
            return url;
        }
        if ("rms".equals(env)) {
            return WebNavigator2.resolveHostUrl(url);
        }
        if ("biz".equals(env)) {
            url = RuntimeEnv.ins().getBizH5Host() + url;
        }
        return url;
    }

    /**
     * 获取家点差值本地配置指标
     *
     * @param callback
     */
    @ReactMethod
    public void getHomeComparisonDeltaStd(int reportType, Callback callback) {
        // Reads the comparison-delta setting stored by businessIndicatorSwitchStd, defaulting to 2
        // when it was never written.
        int deltaConfig =
                SharedPrefs.getDefaultInstance()
                        .getIntOrDefault("sp_key_comparison_Delta", 2);
        if (callback != null) {
            callback.invoke(deltaConfig);
        }
    }

    /**
     * 业务指标设置改变（通知母应用）
     *
     * @param isShowMix 指标开关配置 JSON
     */
    @ReactMethod
    public void businessIndicatorSwitchStd(int reportType, String isShowMix) {
        // Stores three indicator switches from a JSON object. For each key an absent value stores
        // 2, a present but unparsable one stores 1, and a parsable one stores its number;
        // {"comparableMetric":0} stores 0, 2 and 2. An empty or null string writes nothing.
        if (StringUtils.isNotEmpty(isShowMix)) {
            Map<String, Integer> map = new HashMap<>();

            map = (Map<String, Integer>) JsonUtils2.fromJson(isShowMix, new TypeToken<Map<String, Integer>>() {
            }.getType());

            int finalIsShowMix =
                    map.get("comparableMetric") == null
                            ? 2
                            : NumberUtils.parseIntOrDefault(map.get("comparableMetric").toString(), 1);
            int finalIsShowOrderNumber =
                    map.get("chainRelativeRatio") == null
                            ? 2
                            : NumberUtils.parseIntOrDefault(map.get("chainRelativeRatio").toString(), 1);
            int finalIsShowComparisonDelta =
                    map.get("comparisonDelta") == null
                            ? 2
                            : NumberUtils.parseIntOrDefault(map.get("comparisonDelta").toString(), 1);
            // sp_key_comparison_Delta is the key getHomeComparisonDeltaStd reads, so both must
            // keep the same spelling.
            SharedPrefs.getDefaultInstance().putInt2("sp_key_comparable_metric", finalIsShowMix);
            SharedPrefs.getDefaultInstance()
                    .putInt2("sp_key_chain_relative_ratio", finalIsShowOrderNumber);
            SharedPrefs.getDefaultInstance()
                    .putInt2("sp_key_comparison_Delta", finalIsShowComparisonDelta);
        }
    }

    /**
     * 图片选择选择图片
     *
     * @param configStr 参数
     */
    @ReactMethod
    public void combinedImagePickerStd(int reportType, String configStr, Callback callback) {
        // Multi-image picker with size and format limits. The callback gets a JSON array of the
        // uploaded URLs, or "[]" when there is no activity; failed images are left out and only
        // counted for the toast.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            if (callback != null) {
                callback.invoke(JsonUtils2.toJson(Collections.emptyList()));
            }
            return;
        }

        Map<String, Object> config = (Map<String, Object>) JsonUtils2.fromJson(configStr, new TypeToken<HashMap<String, Object>>() {
        }.getType());

        String type = config.get("type") == null ? "single" : config.get("type").toString();
        // type "multiple", in any letter case, defaults maxCount to 5; anything else, including a
        // missing type, defaults it to 1.
        int defaultMaxNum = "multiple".equalsIgnoreCase(type) ? DEFAULT_MULTIPLE_MAX_NUM : DEFAULT_SINGLE_MAX_NUM;

        // Numeric keys go through getIntParam, so 5, 5.0 and "5" all give 5 and a bad value gives
        // the default; a negative compressSize is clamped to 0 below.
        int parsedMaxCount = getIntParam(config, "maxCount", defaultMaxNum);
        int parsedLimitSize = getIntParam(config, "limitSize", DEFAULT_STATIC_LIMIT_SIZE);
        int parsedGifLimitSize = getIntParam(config, "gifLimitSize", DEFAULT_GIF_LIMIT_SIZE);
        int parsedCompressSize = getIntParam(config, "compressSize", 0);
        parsedCompressSize = parsedCompressSize > 0 ? parsedCompressSize : 0;

        // 直接读取已经解析好的 List 格式
        List<String> defaultFormatList = DEFAULT_FORMATS;
        Object formatListObj = config.get("formatList");
        List<String> parsedFormatList;
        // Only a value parsed as a List is used; any other value, such as the string "jpeg,png",
        // falls back to DEFAULT_FORMATS.
        if (formatListObj instanceof List) {
            parsedFormatList = (List<String>) formatListObj;
        } else {
            parsedFormatList = defaultFormatList;
        }
        parsedFormatList = normalizeFormatList(parsedFormatList);

        ImageParams imageParams = PickImageHelper.createCompressParams(
                parsedMaxCount,
                parsedLimitSize,
                parsedGifLimitSize,
                parsedFormatList,
                parsedCompressSize);

        // parsedCompressSize is reassigned above, so the lambda captures this final copy.
        int finalCompressSize = parsedCompressSize;
        activity.runOnUiThread(() -> PickImageHelper.pickImagesWithLimit(
                activity,
                imageParams,
                "/api/v1/cashier/images/ba-token",
                finalCompressSize,
                imgLists -> {

                    List<String> imgUrlList = new ArrayList<>();
                    int successNum = 0;
                    int failureNum = 0;
                    // Each bean with a non-empty URL counts as a success and its URL is kept in
                    // order; null beans and empty URLs count as failures.
                    for (ImageBean imageBean : (List<ImageBean>) imgLists) {
                        if (imageBean != null && StringUtils.isNotEmpty(imageBean.url)) {
                            successNum++;
                            imgUrlList.add(imageBean.url);
                        } else {
                            failureNum++;
                        }
                    }

                    showResultToast(successNum, failureNum);

                    if (callback != null) {
                        callback.invoke(JsonUtils2.toJson(imgUrlList));
                    }
                }));
    }

    /**
     * Three messages: no successes, which also covers an empty result (0, 0); all successes; or a
     * mix, where for (2, 1) the message shows both counts.
     */
    private void showResultToast(int successNum, int failureNum) {
        if (successNum == 0) {
            ToastUtils.show("图片上传失败~");
        } else if (failureNum == 0) {
            ToastUtils.show(successNum + "张图片上传成功~");
        } else {
            ToastUtils.show(successNum + "张图片上传成功，" + failureNum + "图片上传失败~");
        }
    }

    /**
     * Reads an int whatever form the value arrived in: a Number uses intValue, so 2.7 becomes 2; a
     * string with a dot is parsed as a double and truncated, "2.5" giving 2; other strings use
     * parseInt. A null value, or a parse failure after logging, returns defaultValue.
     */
    private int getIntParam(Map<String, Object> config, String key, int defaultValue) {
        Object obj = config.get(key);
        if (obj == null) {
            return defaultValue;
        }
        try {
            if (obj instanceof Number) {
                return ((Number) obj).intValue();
            }
            String str = obj.toString();
            if (str.contains(".")) {
                return (int) Double.parseDouble(str);
            } else {
                return Integer.parseInt(str);
            }
        } catch (Exception e) {
            Logger10.errorWithThrowable("combinedImagePickerStd", key + " parse error", e);
            return defaultValue;
        }
    }

    /**
     * 监听时间选择
     *
     * @param defaultTime 默认时间
     * @param callback    回调
     */
    @ReactMethod
    public void chooseTimeDialog(String defaultTime, Callback callback) {
        // Shows an hour wheel and answers with the selected item's hour content. It does nothing
        // without an activity, a non-empty defaultTime or a callback. defaultTime is an index into
        // HourPickerModel's items; a value that is not an integer logs and falls back to index 0.
        if (getCurrentActivity() == null) {
            return;
        }
        if (StringUtils.isEmpty(defaultTime)) {
            return;
        }
        if (callback == null) {
            return;
        }

        int defaultIndex = 0;
        try {
            defaultIndex = Integer.parseInt(defaultTime);
        } catch (Exception e) {
            ELog.error("rn 传参错误" + Arrays.toString(e.getStackTrace()));
        }

        Activity activity = getCurrentActivity();
        WheelBottomDialog<HourItem> dialog = new WheelBottomDialog<>(activity);
        HourPickerModel hourPickerModel = new HourPickerModel();
        dialog.setDataSource(hourPickerModel, false, defaultIndex);
        dialog.setSelectedIndex(defaultIndex);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setListener(
                new ItemSelectListener<HourItem>() {
                    @Override
                    public void onSelected(
                            @NonNull ArrayList<HourItem> selectedItems, @NonNull Dialog selectedDialog) {
                        // Only the first selected item is used; the dialog is dismissed on confirm
                        // and on cancel.
                        HourItem hourItem = selectedItems.get(0);
                        callback.invoke(hourItem.getHourContent());
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    /**
     * 选择时间周期
     */
    @ReactMethod
    @Deprecated
    public void choosetimeDurationDialog(String startTime, String endTime, Callback callback) {
        // Start/end time picker. An empty start defaults to "10:00" and a null end to "22:00",
        // while an empty end string is passed through. On confirm, both times must be non-empty
        // and parse as HH:mm; a start later than the end shows a toast and keeps the dialog open,
        // otherwise the callback gets {index:[start, end]} and the dialog closes, so equal times
        // such as "09:00" and "09:00" are accepted.
        if (getCurrentActivity() == null) {
            return;
        }

        Activity activity = getCurrentActivity();

        TimeDurationChooseDialog dialog = new TimeDurationChooseDialog(activity);

        if (!StringUtils.isEmpty(startTime)) {
            dialog.setStartTime(startTime);
        } else {
            dialog.setStartTime("10:00");
        }

        if (endTime != null) {
            dialog.setEndTime(endTime);
        } else {
            dialog.setEndTime("22:00");
        }
        dialog.setOnConfirmListener(
                (_startTime, _endTime) -> {
                    if (StringUtils.isEmpty(_startTime) || StringUtils.isEmpty(_endTime)) {
                        return;
                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

                    Date startDate = DateUtils.parseDate(_startTime, dateFormat);
                    Date endDate = DateUtils.parseDate(_endTime, dateFormat);
                    if (startDate == null || endDate == null) {
                        return;
                    }
                    long startTimeInMillis = DateUtils.toMillis(startDate);
                    long endTimeInMillis = DateUtils.toMillis(endDate);

                    if (startTimeInMillis > endTimeInMillis) {
                        ToastUtils.show("开始时间需要小于结束时间，请修改");
                    } else {
                        WritableArray indexArray = Arguments.createArray();
                        WritableMap returnMap = Arguments.createMap();
                        indexArray.pushString(_startTime);
                        indexArray.pushString(_endTime);
                        returnMap.putArray("index", indexArray);
                        callback.invoke(returnMap);
                        dialog.dismiss();
                    }
                });

        dialog.setOnCancelListener(dialogInterface -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Answers "1" or "0" from the MRN dish selector switch; an unset switch (null) answers "0".
     */
    @ReactMethod
    public void dishSelectorHornSwitchStd(int reportType, Callback callback) {
        // 读取配置
        MrnControl mrnControl = MrnControlHolder.INSTANCE.getMrnControl();
        if (mrnControl.getEnableMRNDishSelector() != null) {
            String isEnable = mrnControl.getEnableMRNDishSelector() ? "1" : "0";
            callback.invoke(isEnable);
        } else {
            callback.invoke("0");
        }
    }

    /**
     * 多尺寸 icon 选择
     */
    @ReactMethod
    public void multiRestrictionImageAndUploadStd(
            int reportType, String paramsText, String sceneTokenObj, Callback uploadBegin, Callback callback) {

        // Square icon pick with GIFs allowed and fixed size; the clip size reaching the picker is
        // 1980x1980, set below. Callback order differs from the other pick methods: the fifth
        // argument (callback) fires with no arguments when upload begins, and the fourth
        // (uploadBegin) receives the URL, only when responseType is "0".
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        Map paramsMap = JsonUtils2.fromJson(paramsText, new HashMap<>().getClass());

        ImageParams imageParams = dealImageParamsWithDefault(JsonUtils2.fromJson(paramsText, ImageParams.class));
        //限制裁剪比例
        imageParams.setFixSize(true);
        imageParams.setClipWidth(1080);
        imageParams.setClipHeight(1080);
        // 允许gif图
        imageParams.setIncludeGif(true);
        String responseType = "0";

        // As in the other pick methods, responseType is read only for reportType 2.
        if (reportType == 2 && paramsMap.get("responseType") != null) {
            responseType = paramsMap.get("responseType").toString();
        }

        imageParams.setClipWidth(1980);
        imageParams.setClipHeight(1980);
        boolean enableTakePhoto = paramsMap.get("enableTakePhoto") == null || (boolean) paramsMap.get(
                "enableTakePhoto");
        boolean enableAlbum =
                paramsMap.get("enableAlbum") == null || (boolean) paramsMap.get("enableAlbum");

        TitleBarView titleBar = ImagePickerImpl.getInstance();
        // Back button and loading flag on the shared title bar are forced off here, so earlier
        // settings from other pick methods do not carry over.
        titleBar.setShowBack(false);
        titleBar.setLoading(false);
        titleBar.setEnabled(enableTakePhoto);
        titleBar.setVisibleShare(enableAlbum);
        String finalResponseType = responseType;

        activity.runOnUiThread(
                () -> PickImageHelper.openImageSelectorAlt(
                        activity,
                        imageParams,
                        "/api/v1/cashier/images/ba-token",
                        sceneTokenObj,
                        () -> {
                            if (callback != null) callback.invoke();
                        },
                        bean -> {
                            if (bean == null || bean.url == null) return;
                            if ((TextUtils.equals("0", finalResponseType)) && uploadBegin != null) {
                                uploadBegin.invoke(bean.url);
                            }
                        }));
    }

    /**
     * Shows the warehouse selection dialog, which needs the activity to be a BaseView; with other
     * activities the call does nothing. The selected warehouses go back to JS as an array.
     */
    @ReactMethod
    public void showSupplyChainWareHouseSelectorStd(
            int reportType, ReadableMap paramsMap, Callback callback) {

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        // 当前activity必须是继承自 BaseView
        if (!(activity instanceof BaseView)) {
            return;
        }

        activity.runOnUiThread(() -> {
            ReadableArray selectedGoodsNames = paramsMap.getArray("selectedWarehouseIds");
            List<Long> selectedIDs = new ArrayList<>();

            if (selectedGoodsNames != null) {
                // React Native hands JS numbers back as Double, so each id is truncated to long,
                // for example 12.0 to 12.
                ArrayList<Double> doubleNameList = (ArrayList) selectedGoodsNames.toArrayList();
                for (double item : doubleNameList) {
                    long selectedID = (long) item;
                    selectedIDs.add(selectedID);
                }
            }

            String params = paramsMap.getString("warehouseList");

            List<WareHouseBean> warehouseList = null;
            // An empty warehouseList, or a parse that returns null, ends up as an empty list, so
            // the dialog still opens.
            if (!TextUtils.isEmpty(params)) {
                warehouseList =
                        (List<WareHouseBean>) JsonUtils2.fromJson(
                                params, new TypeToken<List<WareHouseBean>>() {
                                }.getType());
            }
            if (warehouseList == null) {
                warehouseList = new ArrayList<>();
            }

            new WareHouseSelectDialog((BaseView) activity, warehouseList, selectedIDs,
                    selectedList -> {
                        WritableArray items = Arguments.fromList(selectedList);
                        callback.invoke(items);
                        return null;
                    }).show();
        });
    }

    /**
     * 检查boss 通知权限
     */
    @ReactMethod
    public void isNotifyEnabled(Callback callback) {
        // Without an activity it answers true instead of checking.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            boolean enabled = NotificationUtil.INSTANCE.isNotificationEnabled(activity);
            callback.invoke(enabled);
        } else {
            callback.invoke(true);
        }
    }

    /**
     * Synchronous form with the same rule: true when there is no activity.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public Boolean isNotifyEnabledStd(int reportType) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            boolean enabled = NotificationUtil.INSTANCE.isNotificationEnabled(activity);
            return enabled;
        } else {
            return true;
        }
    }

    /**
     * 打开boss 通知权限
     */
    @ReactMethod
    public void jumpToNotificationSetting() {
        // Opens notification settings through NotificationUtil; nothing happens without an
        // activity.
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        NotificationUtil.INSTANCE.openNotificationSettings(activity);
    }

    /**
     * 打开boss 通知权限
     * 同步版本
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void jumpToNotificationSettingStd(int reportType) {
        jumpToNotificationSetting();
    }


    /**
     * Appends heic and heif whenever jpeg or jpg is listed and neither is present: ["JPG","png"]
     * becomes ["JPG","png","heic","heif"], while ["png"] or a list already naming heic/heif comes
     * back unchanged, and null or empty is returned as is. A new list is built, so the caller's
     * list is not modified.
     */
    private List<String> normalizeFormatList(List<String> parsedFormatList) {
        if (parsedFormatList == null || parsedFormatList.isEmpty()) {
            return parsedFormatList;
        }

        boolean hasJpeg = false;
        boolean hasHeic = false;
        for (String fmt : parsedFormatList) {
            // Locale.US keeps lower-casing locale-independent, so "JPG" matches "jpg" even under
            // locales with special casing rules such as Turkish.
            String value = fmt.toLowerCase(Locale.US);
            if ("jpeg".equals(value) || "jpg".equals(value)) {
                hasJpeg = true;
            }
            if ("heic".equals(value) || "heif".equals(value)) {
                hasHeic = true;
            }
        }

        if (!hasJpeg || hasHeic) {
            return parsedFormatList;
        }

        List<String> expanded = new ArrayList<>(parsedFormatList);
        expanded.add("heic");
        expanded.add("heif");
        return expanded;
    }

    /**
     * A null message falls back to the default loading string; an empty string is kept as is.
     */
    private static String getLoadMsg(String msg) {
        return msg == null ? ResourceUtils.getString(R.string.ng_loading_dialog) : msg;
    }

    private void showLoading(MrnBundleContainerActivity activity, String message) {
        activity.showLoading(getLoadMsg(message));
    }

    private void showLoading(MEPSlideModalActivity activity, String message) {
        activity.showLoading(getLoadMsg(message));
    }


    /**
     * 检查版本
     *
     * @param reportType 上报类型
     * @param callback   回调的字符串类型
     */
    @ReactMethod
    public void checkVersionStd(int reportType, Callback callback) {
        // Alias with a report type; it runs the same check and callback shape as checkVersion.
        checkVersion(callback);
    }


    /**
     * 跳转到ngboss原生页面
     *
     * @param url
     */
    @ReactMethod
    public void jumpNativePage(@NonNull String url) {
        // Routes to a native page only when the current activity is a BaseView; an empty url or
        // any other activity is ignored.
        Activity activity = getCurrentActivity();
        if (StringUtils.isEmpty(url)) return;
        if (activity instanceof BaseView) {
            ActivityRouter.jump((BaseView) activity, url);
        }
    }


    /**
     * 登出
     *
     * @param reportType 上报类型
     */
    @ReactMethod
    public void logOutStd(int reportType) {
        // Alias with a report type for logOut.
        logOut();
    }


    /**
     * Attaches press-to-talk voice input to a React view. reportType is used as the view's React
     * tag, resolved on the UI queue thread where native views live. Recognized text is sent as an
     * AsrResultEvent with code 0, failures with their own code and message, and a missing view
     * with code -1.
     */
    @ReactMethod
    public void bindAsrStd(int reportType) {
        // 获取 ReactContext
        ReactApplicationContext reactContext = getReactApplicationContext();

        // 在 UI 线程上执行的代码
        reactContext
                .runOnUiQueueThread(
                        () -> {
                            View view = reactContext.getNativeModule(UIManagerModule.class)
                                    .resolveView(reportType);
                            if (view == null) {
                                ELog.error(TAG, "bindAsrStd() -> 找到锚点View");
                                AsrManager.INSTANCE
                                        .sendEvent(ASR_EVENT_ACTION, -1, "未找到锚点View");
                                return;
                            }

                            String countId =
                                    "c_eco_p6to3ps6";
                            // Each bind gets its own AsrSlideModalDialog, wrapped into session
                            // params and a trigger config that VoiceButtonHelper uses together
                            // with the default ASR config.
                            AsrSlideModalDialog slideModalDialog = new AsrSlideModalDialog();

                            VoiceSessionParams voiceSessionParams =
                                    VoiceSessionParams.create(slideModalDialog, null, countId, null, 2);

                            ASRTriggerConfig asrTriggerConfig =
                                    ASRTriggerConfig.Companion.create(voiceSessionParams);

                            VoiceButtonHelper.bind(
                                    view,
                                    asrTriggerConfig,
                                    AsrConfig2.Companion.createDefault(),
                                    s -> {
                                        ELog.info(TAG, "ASR mrn() -> success: " + s);
                                        AsrManager.INSTANCE
                                                .sendEvent(ASR_EVENT_ACTION, 0, s);

                                        // Returning null satisfies the return type of the function
                                        // interfaces these handlers implement.
                                        return null;
                                    },
                                    (integer, s) -> {
                                        ELog.info(TAG, "ASR mrn() -> fail: code:" + integer + " msg:" + s);
                                        AsrManager.INSTANCE
                                                .sendEvent(ASR_EVENT_ACTION, integer, s);
                                        return null;
                                    },
                                    () -> {
                                        // The third handler records an analytics click with
                                        // send_voice_source 2 and shows an info toast, posted back
                                        // to the UI queue thread.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("send_voice_source", 2);
                                        Analytics.trackModelClick("b_eco_aavoamhk_mc", null,
                                                "c_eco_p6to3ps6", null, map);
                                        reactContext.runOnUiQueueThread(() ->
                                                ToastUtils.showInfo("时间到！60秒后的内容如意听不到了"
                                                        + "，再长按开启新语音吧～")
                                        );
                                        return null;
                                    });
                        });
    }

    /**
     * Detaches voice input from the view with the given React tag; a missing view is only logged,
     * with no event to JS.
     */
    @ReactMethod
    public void unbindAsrStd(int reportType) {
        // 获取 ReactContext
        ReactApplicationContext reactContext = getReactApplicationContext();

        // 在 UI 线程上执行的代码
        reactContext
                .runOnUiQueueThread(
                        () -> {
                            View view = reactContext.getNativeModule(UIManagerModule.class)
                                    .resolveView(reportType);

                            if (view == null) {
                                ELog.error(TAG, "unbindAsrStd() -> 未找到锚点View");
                                return;
                            }
                            VoiceButtonHelper.INSTANCE.unbind(view);

                        });
    }

    /**
     * Runs a named debug action from FloatingDebugPanel and settles the Promise once. A missing or
     * empty actionName and an unknown name reject with code "-1"; each known name resolves true
     * right after the panel call returns.
     */
    @ReactMethod
    public void invokeDebugMethod(ReadableMap params, Promise promise) {
        if (!params.hasKey("actionName")) {
            ELog.error(TAG, "invokeDebugMethod: actionName 为空");
            promise.reject("-1", "actionName 为空");
            return;
        }
        String actionName = params.getString("actionName");
        if (StringUtils.isEmpty(actionName)) {
            ELog.error(TAG, "invokeDebugMethod: actionName 为空");
            promise.reject("-1", "actionName 为空");
            return;
        }
        switch (actionName) {
            case "clearAICache":
                FloatingDebugPanel.instance.showCacheInfoDialog(getCurrentActivity());
                promise.resolve(Boolean.TRUE);
                break;
            case "goToImDebugPage":
                FloatingDebugPanel.instance.showDevTools(getCurrentActivity());
                promise.resolve(Boolean.TRUE);
                break;
            case "clearCIPCache":
                FloatingDebugPanel.instance.clearDataCache();
                promise.resolve(Boolean.TRUE);
                break;
            case "clearGuideCache":
                FloatingDebugPanel.instance.showDeleteGuideDialog(getCurrentActivity());
                promise.resolve(Boolean.TRUE);
                break;
            case "uploadLogan":
                FloatingDebugPanel.instance.uploadLogs();
                promise.resolve(Boolean.TRUE);
                break;
            case "goToWmImPage":
                FloatingDebugPanel.instance.openImHome(getCurrentActivity());
                promise.resolve(Boolean.TRUE);
                break;
            default:
                promise.reject("-1", "不支持的 debug 能力");
                break;
        }
    }

    /**
     * Reloads merchant info only when needRefresh is the string "1"; once the merchant is loaded a
     * RefreshPoiEvent is posted on EventBus2. Account, login, network and freeze callbacks are
     * empty, so a failed reload posts nothing.
     */
    @ReactMethod
    public void needRefreshPoiNameStd(int reportType, ReadableMap params) {
        if (!params.hasKey("needRefresh") || !TextUtils.equals(params.getString("needRefresh"), "1")) {
            return;
        }
        int orgType = NumberUtils.intOrDefault(RuntimeEnv.ins().getOrgType(), -1);
        new LoginFlowManager().initMerchantInfo(new LoginFlowManager.LoginCallback() {
            @Override
            public void onAccountError(int code, String msg) {
            }

            @Override
            public void onLoginMessage(String msg) {
            }

            @Override
            public void onNetworkError(int code, String msg) {
            }

            @Override
            public void onFreezeMessage(String msg) {
            }

            @Override
            public void onMerchantLoaded(MerchantTO merchant) {
                EventBus2.getDefault().post(new RefreshPoiEvent());
            }
        });
    }

    /**
     * Controls the service entry. show and typeCode are required; showType defaults to 0. showType
     * 0 applies a floating button config to an MRN container activity, showType 1 triggers the
     * debounced support bubble, and other combinations, such as showType 0 on another activity, do
     * nothing.
     */
    @ReactMethod
    public void serviceEntryStd(int reportType, ReadableMap params) {
        Activity activity = getCurrentActivity();
        if (params == null || activity == null) {
            ELog.error(TAG, "serviceEntry activity or params is null");
            return;
        }
        ELog.debug(TAG, "serviceEntry params:" + params.toHashMap().toString());
        boolean show = params.getBoolean("show");
        int typeCode = params.getInt("typeCode");
        int showType = 0;
        if (params.hasKey("showType")) {
            showType = params.getInt("showType");
        }
        if (activity instanceof MrnBundleContainerActivity && showType == 0) {
            ((MrnBundleContainerActivity) activity).applyLaunchConfigOnUi(show, FloatingAsrButton.FloatingConfig.forPage(typeCode));
        } else if (showType == 1) {
            SmartSupportHelper.INSTANCE.triggerBubbleDebounce(typeCode);
        }
    }

    /**
     * Sets a static flag on DoraClickState, so the setting is global to the process rather than
     * tied to the current screen.
     */
    @ReactMethod
    public void shouldReturnOnClickDora(int reportType, ReadableMap params) {
        Activity activity = getCurrentActivity();
        if (params == null || activity == null) {
            ELog.error(TAG, "shouldReturnOnClickDora activity or params is null");
            return;
        }
        ELog.debug(TAG, "shouldReturnOnClickDora params:" + params.toHashMap().toString());
        boolean shouldReturn = params.getBoolean("shouldReturn");
        DoraClickState.isEnableDoubleClickReturnTop = shouldReturn;
    }

    /**
     * Opens a date range dialog. JS passes seconds as numbers; they are truncated to long and
     * multiplied by 1000 to get milliseconds. The chosen range returns as an int array [first,
     * second]; Math.toIntExact throws ArithmeticException if a value exceeds the int range.
     */
    @ReactMethod
    public void showDateFilterSelectorStd(int reportType, ReadableMap params, Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            long rangeStart = (long) params.getDouble("rangeStart");
            long rangeEnd = (long) params.getDouble("rangeEnd");
            long startOfMonth = (long) params.getDouble("startOfMonth");
            params.getDouble("endOfMonth");
            new DateRangeDialog(activity, rangeStart * 1000L, rangeEnd * 1000L, startOfMonth * 1000L,
                    range -> {
                        WritableArray array = Arguments.createArray();
                        array.pushInt(Math.toIntExact((Long) range.getFirst()));
                        array.pushInt(Math.toIntExact((Long) range.getSecond()));
                        callback.invoke(array);
                        return null;
                    }).show();
        });
    }

    /**
     * Keeps one volume observer: an existing one is unregistered before being replaced, so
     * repeated calls do not stack listeners. The callback gets the current volume at once, and
     * later changes arrive as "volumnNotification" device events carrying {value}.
     */
    @ReactMethod
    public void onVolumnChange(Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null || callback == null) {
            return;
        }
        if (volumeChangeObserver != null) {
            volumeChangeObserver.unregister();
        }
        volumeChangeObserver = new VolumeChangeObserver(activity);
        callback.invoke(volumeChangeObserver.getCurrentVolume());
        volumeChangeObserver.register();
        volumeChangeObserver.setVolumeChangeListener(volume -> {
            ELog.info("声音发生变化: " + volume);
            if (activity != null) {
                WritableMap map = Arguments.createMap();
                map.putInt("value", volume);
                getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("volumnNotification", map);
            }
        });
    }

    /**
     * Both spellings, onVolumeChangeStd and onVolumnChangeStd, route to onVolumnChange.
     */
    @ReactMethod
    public void onVolumeChangeStd(int reportType, Callback callback) {
        onVolumnChange(callback);
    }

    @ReactMethod
    public void onVolumnChangeStd(int reportType, Callback callback) {
        onVolumnChange(callback);
    }

    /**
     * Unregisters and clears the observer so a later onVolumnChange starts fresh; with no observer
     * it does nothing.
     */
    @ReactMethod
    public void unregisterVolumnObserver() {
        ELog.info("unregisterVolumnObserver");
        VolumeChangeObserver observer = this.volumeChangeObserver;
        if (observer != null) {
            observer.unregister();
            this.volumeChangeObserver = null;
        }
    }

    @ReactMethod
    public void unregisterVolumnObserverStd(int reportType) {
        unregisterVolumnObserver();
    }

    /**
     * Timing tasks are keyed by taskName: createTaskStd starts a timer, recordTaskStd tags the
     * trace found for that name with a step, and reportTaskStd stops it, so the calls belong in
     * that order.
     */
    @ReactMethod
    public void createTaskStd(int reportType, ReadableMap params) {
        MetricsHelper.startTimer(params.getString("taskName"));
    }

    @ReactMethod
    public void recordTaskStd(int reportType, ReadableMap params) {
        MetricsHelper.addTimerTag(LocateTrace.find(params.getString("taskName")), params.getString("step"));
    }

    @ReactMethod
    public void reportTaskStd(int reportType, ReadableMap params) {
        MetricsHelper.stopTimer(params.getString("taskName"));
    }

}
