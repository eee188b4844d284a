/*
 * Lets a caller pick a place on a map page and returns its coordinates, name and address.
 * chooseLocation builds a view intent for one of two picker pages, chosen by a per-container
 * dynamic config that is looked up lazily and cached. It adds the caller's coordinates when they
 * are valid and starts the page with request code 97. onActivityResult turns the returned intent
 * into a ChooseLocationResponse, reading either a JSON string extra or individual extras.
 */
package com.meituan.msi.api.location;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.msi.addapter.location.ChooseLocationParam;
import com.meituan.msi.addapter.location.ChooseLocationResponse;
import com.meituan.msi.addapter.location.IChooseLocation;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.context.IContainerDynamicConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityResultHandler;
import unnamed.AppContextHolder2;
import unnamed.ContainerBridge;
import unnamed.DynamicConfig;
import unnamed.GrayscaleSwitch;
import unnamed.JsonUtils7;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.ServiceRegistry2;

public class ChooseLocationApi implements IChooseLocation, ActivityResultHandler {

    /**
     * Filled lazily from the first matching service and reused by later calls on this instance. It
     * stays null if no service is found, so the lookup repeats on the next call.
     */
    IContainerDynamicConfig containerConfig;
    /**
     * Guards the lazy lookup of containerConfig.
     */
    private final Object configLock = new Object();

    @Override
    public void onActivityResult(int resultCode, Intent intent, MsiApiContext api) {
        // A cancel maps to code 101 and an OK result builds a response. Any other result code
        // becomes an internal error with code 500.
        if (resultCode == Activity.RESULT_CANCELED) {
            api.onFailure(101, "cancel", ApiError.invalidParam(10001));
        } else if (resultCode == Activity.RESULT_OK) {
            ChooseLocationResponse res = new ChooseLocationResponse();
            // A missing intent still counts as success, with an empty response whose fields keep
            // their defaults.
            if (intent == null) {
                LogUtil.log("chooseLocation result is null");
                api.onSuccess(res);
                return;
            }
            // A non-empty resultData string takes priority over the individual extras.
            String resultData = intent.getStringExtra("resultData");
            if (!TextUtils.isEmpty(resultData)) {
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    // The fields may be wrapped in resultContent, which is then used instead of
                    // the top level; {"resultContent":{"name":"A"}} gives name "A". If
                    // resultContent is present but not an object, result becomes null and an empty
                    // response is sent.
                    JSONObject result = jsonObject;
                    if (jsonObject.has("resultContent")) {
                        result = jsonObject.optJSONObject("resultContent");
                    }
                    if (result != null) {
                        // Missing coordinates default to 0.
                        res.latitude = result.optDouble("latitude", 0);
                        res.longitude = result.optDouble("longitude", 0);
                        res.name = result.optString("name");
                        // Without an address key the name is used as the address, so
                        // {"name":"Park"} gives address "Park".
                        if (result.has("address")) {
                            res.address = result.optString("address");
                        } else {
                            res.address = res.name;
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.log(JsonUtils7.formatException("chooseLocation", e));
                    // Malformed JSON ends in an error, and the return skips the onSuccess below.
                    api.onError(e.toString(), ApiError.internalError(57991));
                    return;
                }
            } else {
                // Used when resultData is empty or absent: each value comes from its own extra,
                // with 0 for missing coordinates.
                res.latitude = intent.getDoubleExtra("latitude", 0);
                res.longitude = intent.getDoubleExtra("longitude", 0);
                res.name = intent.getStringExtra("name");
                res.address = intent.getStringExtra("address");
            }
            api.onSuccess(res);
        } else {
            api.onFailure(500, "resultCode is not ok", ApiError.internalError(20001));
        }
    }

    @MsiApiDefaultImpl
    @Override
    public void chooseLocation(@NonNull ChooseLocationParam param, @NonNull ContainerBridge c) {
        // 兼容灰度锁
        boolean isChooseLocationMigrate = GrayscaleSwitch.isEnabled("1228200_87936501_newChooseLocation");
        if (isChooseLocationMigrate) {
            if (param.isValid()) {
                // the new implementation's entry resolves to null, so this path ends in a NullPointerException
                AppContextHolder2.getPickerService();
                throw null;
            } else {
                c.onMessageError("latitude or longitude is out of range", ApiError.internalError(29999));
                return;
            }
        }

        // Double-checked lookup keyed by the container id plus "_msi_dynamic_config". Only the
        // first service returned is kept.
        if (containerConfig == null) {
            synchronized (configLock) {
                if (containerConfig == null) {
                    String containerId = c.getContainerInfo().containerId;
                    List<IContainerDynamicConfig> configs = ServiceRegistry2.getServices(IContainerDynamicConfig.class, containerId + "_msi_dynamic_config");
                    if (configs != null && configs.size() >= 1) {
                        containerConfig = configs.get(0);
                    }

                }
            }
        }
        // With no service or no config, cfg is null, which selects the older selector page below.
        DynamicConfig cfg = containerConfig != null ? containerConfig.getDynamicConfig() : null;

        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);

        String url;
        // useNewPicker selects the newer picker page; otherwise the older selector page is used.
        if (cfg != null && cfg.useNewPicker) {
            url = "exampleapp://www.app.example/mrn?mrn_biz=map&mrn_entry=map-address-picker&mrn_component=map-address-picker";
        } else {
            url = "exampleapp://www.app.example/mapchannel/mappoint/selector";
        }
        // Fixed query parameters set the map source, coordinate type 0 and zoom level 16.
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("mapsource", "platformminiprogram").appendQueryParameter("coordtype", "0")
                .appendQueryParameter("zoomlevel", "16");
        // The caller's latitude and longitude are added only when isValid accepts them; otherwise
        // the URI carries no position parameters.
        if (param.isValid()) {
            builder.appendQueryParameter("latitude", String.valueOf(param.latitude));
            builder.appendQueryParameter("longitude", String.valueOf(param.longitude));
        }

        intent.setData(builder.build());

        // Limiting the intent to this app's own package keeps the view link from resolving to
        // another app.
        intent.setPackage(AppContextHolder2.getContext().getPackageName());
        // Request code 97 tags this launch; onActivityResult parses the intent that comes back.
        c.startActivityForResult(intent, 97);
    }
}
