/*
 * Holds the current MsiConfig and replaces it when the msi_config_android key delivers new JSON.
 * register subscribes to that key; each successful change is parsed with a lenient Gson and, when
 * parsing yields an object, swapped in as a whole. Readers call getConfig and see either the
 * defaults of a new MsiConfig or the last config that parsed, because the field is only reassigned
 * with a fully built object.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.List;

public class MsiConfigManager {

    /**
     * volatile so getConfig, which reads without a lock, sees each newly assigned object.
     */
    private static volatile MsiConfig config = new MsiConfig();

    /**
     * Lenient parsing accepts some malformed JSON, such as unquoted names, that strict mode
     * rejects.
     */
    private static final Gson gson = new GsonBuilder().setLenient().create();

    private static void parseConfig(String configInfo) {
        // Null or empty input keeps the current config.
        if (TextUtils.isEmpty(configInfo)) {
            return;
        }

        MsiConfig t = null;
        // A parse failure is logged and leaves the previous config in place; JSON null also yields
        // null and is ignored.
        try {
            t = gson.fromJson(configInfo, MsiConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log("msi_config_android exception = " + e.getMessage());
        }

        if (t != null) {
            synchronized (MsiConfig.class) {
                config = t;
            }
        }
    }


    static void updateConfig(String configInfo) {
        parseConfig(configInfo);
    }

    public static MsiConfig getConfig() {
        return config;
    }

    public static void register() {
        Horn.register("msi_config_android", new HornCallback() {
            @Override
            public void onChanged(boolean isSuccess, String result) {
                LogUtil.log("msi_config_android onChanged result=" + result);
                // Failed fetches are logged but leave the config untouched.
                if (isSuccess) {
                    updateConfig(result);
                }
            }
        });
    }

    /**
     * Keys missing from the JSON keep the initializer values below, because Gson builds the object
     * through its no-argument constructor; list and object fields then stay null.
     */
    public static class MsiConfig {
        @SerializedName("enable_container_loader_provider")
        public boolean enableContainerLoaderProvider = false;

        @SerializedName("is_report_log_size_enable")
        public boolean reportLogSizeEnable = false;

        /**
         * 上报阀值
         */
        @SerializedName("report_log_size_threshold")
        public long logSizeThreshold = 50 * 1024 * 1024;

        @SerializedName("logan_data_enable")
        public boolean loganDataEnable = true;

        @SerializedName("api_logan_max_size")
        public int apiLoganMaxSize = 4000;

        @SerializedName("openLink_msi_on_ui_thread")
        public boolean openLinkMsiOnUiThread = true;

        @SerializedName("openLink_container_on_ui_thread")
        public boolean openLinkContainerOnUiThread = false;

        /**
         * api黑名单eventName
         */
        @SerializedName("msi_black_list_events")
        public List<String> blackListEvents;

        @SerializedName("switchApiExecutorConfig")
        public JsApiConfig switchApiExecutorConfig;

        /**
         * 是否启用canvasView anr repair
         */
        @SerializedName("enable_canvasview_anr_repair")
        public boolean enableCanvasViewAnrRepair = false;

        /**
         * 需按刘海屏处理安全区域的机型（Build.MODEL）
         */
        @SerializedName("device_models")
        public List<String> deviceModels;

        public boolean isBlackListed(String event) {
            // A null list means nothing is blacklisted; matching is exact and case-sensitive
            // through List.contains.
            if (blackListEvents != null && blackListEvents.contains(event)) {
                LogUtil.log("blackListEvents contain " + event);
                return true;
            }

            return false;
        }

        @SerializedName("is_audio_support_asset_file")
        public boolean audioSupportAssetFile = true;

        @SerializedName("shared_storage_channel_sample_rate")
        public float sharedStorageSampleRate = 0;

        @SerializedName("is_get_new_geo_location")
        public boolean getNewGeoLocation = true;

        @SerializedName("get_interval_below_api24")
        public int intervalBelowApi24 = 12;

        @SerializedName("get_interval_above_api25")
        public int intervalAboveApi25 = 2;

        @SerializedName("switch_old_choose_media")
        public boolean switchOldChooseMedia = false;

        @SerializedName("is_remove_location_mock")
        public boolean removeLocationMock = true;

        @SerializedName("support_knb_image_info")
        public boolean supportKnbImageInfo = true;

        @SerializedName("noCommonParamKeyReportSampleRate")
        public float noCommonParamKeySampleRate = 0.001f;

        @SerializedName("enable_background_recording_appId_list")
        public List<String> backgroundRecordingAppIds;

        @SerializedName("bundle_ids_for_new_screen_height")
        public List<String> newScreenHeightBundleIds;

        @SerializedName("phone_device_list")
        public List<String> phoneDeviceList;

        @SerializedName("fold_device_list")
        public List<String> foldDeviceList;

        @SerializedName("flip_device_list")
        public List<String> flipDeviceList;

        @SerializedName("cutout_device_list")
        public List<String> cutoutDeviceList;

        @SerializedName("get_device_room_List")
        public List<String> deviceRoomList;

        @SerializedName("get_picture_name_list")
        public List<String> pictureNameList;

        @SerializedName("handle_knb_data_bundles")
        public List<String> knbDataBundles;
    }
}
