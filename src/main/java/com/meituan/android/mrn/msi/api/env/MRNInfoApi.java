/*
 * Answers the getMRNInfo MSI call by reading an info JSON object from the caller's React
 * application context and copying its data section into an MRNInfoResponse.
 */
package com.meituan.android.mrn.msi.api.env;

import com.meituan.android.mrn.msi.api.BaseMrnMsiApi;
import com.meituan.android.mrn.msi.api.BaseMsiRequest;
import com.meituan.android.mrn.msi.api.env.bean.MRNInfoResponse;
import com.meituan.msi.annotations.MsiApiMethod;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.BundleUtil;
import unnamed.InfoReader;
import unnamed.MRNErrorHelper;
import unnamed.MsiApiContext;

public class MRNInfoApi extends BaseMrnMsiApi {
    @MsiApiMethod(name = "getMRNInfo", request = BaseMsiRequest.class, response = MRNInfoResponse.class, scope = "mrn")
    public void getMRNInfo(BaseMsiRequest req, MsiApiContext msiApiContext) {
        AppLogger.info("MRNInfoApi", "getMRNInfo invoke");
        JSONObject info = InfoReader.read(getReactApplicationContext(msiApiContext));
        JSONObject data = info.optJSONObject("data");
        // Without a data object the call is rejected with E_MRN_INFO and returns, so onSuccess is
        // never reached.
        if (data == null) {
            MRNErrorHelper.rejectWithMessage(msiApiContext, "E_MRN_INFO", "data is null");
            return;
        }
        MRNInfoResponse response = new MRNInfoResponse();
        // optString gives an empty string for a missing key, so MRNBaseVersion is never null here.
        response.MRNBaseVersion = data.optString("MRNBaseVersion");
        response.meta = BundleUtil.parseMeta(data.optJSONObject("meta"));
        msiApiContext.onSuccess(response);
    }
}
