/*
 * Opens a web page for choosing an invoice title and turns the page's reply into an
 * InvoiceTitleResult. The bridge entry wraps the bridge and calls openInvoiceTitlePicker. That
 * method checks login, builds the page URL from the request, nests it inside an in-app URI and
 * starts the activity for a result. onActivityResult later parses the JSON the page returns and
 * completes the call through the given context. The class has no fields, so a request is tied to
 * its reply only through the activity result.
 */
package com.meituan.msi.addapter.invoicetitle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;
import com.meituan.passport.UserCenter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityResultHandler;
import unnamed.AppContextHolder2;
import unnamed.ContainerBridge;
import unnamed.ResultCallback28;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.MsiCallback;
import unnamed.TrackParams;

/**
 * 打开发票抬头选择界面
 */
public class IchooseInvoiceTitle implements ActivityResultHandler, IMsiChooseInvoiceTitle {

    public void openInvoiceTitlePicker(MsiApiContextWrapper msiContext, InvoiceTitleParam param, MsiCallback<InvoiceTitleResult> callback) {
        final UserCenter userCenter = UserCenter.getInstance(AppContextHolder2.getContext());
        // If there is no user center or the user is not logged in, the call ends with code 500
        // before any page is opened.
        if (userCenter == null || !userCenter.isLogin()) {
            msiContext.failWithApiCallback(500, "userCenter is null or not login", ApiError.invalidParam(10001));
            return;
        }

        Uri.Builder b = new Uri.Builder();
        b.scheme("https").authority("invoice.example").path("index.html");

        // The host changes only for one specific SDK version value. A missing env becomes
        // production, which keeps the default host. Any env other than staging or test also keeps
        // the default host.
        if ("meituaninternaltest".equals(TrackParams.sdkVersion)) {
            if (param.env == null) {
                param.env = "production";
            }
            if (param.env.equals("staging")) {
                b.scheme("https").authority("invoicefe.fsp.st.example").path("index.html");
            } else if (param.env.equals("test")) {
                b.scheme("https").authority("invoicefe.fsp.test.example").path("index.html");
            }
        }

        b.appendQueryParameter("appChannel", "mmp_" + msiContext.getContainerInfo().appId);
        b.appendQueryParameter("useInvoice", "1");

        // Request types map to page title types by adding one: type 0 sends titleType=1, type 1
        // sends titleType=2, and any other value sends no titleType.
        if ("0".equals(param.type)) {
            b.appendQueryParameter("titleType", "1");
        } else if ("1".equals(param.type)) {
            b.appendQueryParameter("titleType", "2");
        }

        Map<String, String> extras = param.extras;
        if (extras != null) {
            // Extras are appended after the fixed parameters, so a key that is already set gets a
            // second value instead of being replaced.
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                b.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Uri.Builder ub = new Uri.Builder();
        // The finished page URL is encoded as the url query parameter of the outer URI, so its own
        // query string stays intact inside it.
        ub.scheme("imeituan").authority("web").appendQueryParameter("url", b.build().toString());

        Intent intent = new Intent();
        intent.setData(ub.build());

        // Limiting the intent to the app's own package keeps other apps from resolving it.
        intent.setPackage(AppContextHolder2.getContext().getPackageName());
        msiContext.startActivityForResult(intent, 97);
    }


    @Override
    public void onActivityResult(int resultCode, Intent data, MsiApiContext apiContext) {
        switch (resultCode) {
            case Activity.RESULT_OK: {
                String resultData = data.getStringExtra("resultData");
                if (TextUtils.isEmpty(resultData)) {
                    apiContext.failWithError("resultData is null", ApiError.internalError(20002));
                    return;
                }
                InvoiceTitleResult result = new InvoiceTitleResult();
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    final String type = jsonObject.optString("type");
                    // This reverses the request mapping: page type 1 becomes 0 and page type 2
                    // becomes 1. Any other value passes through unchanged, including the empty
                    // string a missing key yields.
                    if ("1".equals(type)) {
                        result.type = "0";
                    } else if ("2".equals(type)) {
                        result.type = "1";
                    } else {
                        result.type = type;
                    }
                    // optString yields an empty string for a missing key, so absent fields become
                    // empty strings rather than null.
                    result.title = jsonObject.optString("title");
                    result.taxNumber = jsonObject.optString("companyTaxId");
                    result.companyAddress = jsonObject.optString("companyAddress", "");
                    result.telephone = jsonObject.optString("phone", "");
                    result.bankName = jsonObject.optString("bankName", "");
                    result.bankAccount = jsonObject.optString("bankAccount", "");
                } catch (JSONException e) {
                    apiContext.failWithError("json exception", ApiError.internalError(57991));
                    return;
                }
                apiContext.onSuccess(result);
                break;
            }
            case Activity.RESULT_CANCELED:
                apiContext.failWithError("cancel", ApiError.invalidParam(10002));
                break;
            // Any other result code completes nothing, so the call is left unanswered.
            default:
                break;
        }

    }

    @Override
    @MsiApiDefaultImpl
    public void msiChooseInvoiceTitle(InvoiceTitleParam param, ContainerBridge bridge) {
        MsiApiContextWrapper wrapper = new MsiApiContextWrapper((MsiApiContext) bridge);
        openInvoiceTitlePicker(wrapper, param, new ResultCallback28<InvoiceTitleResult>(wrapper));
    }
}
