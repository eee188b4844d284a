/*
 * Opens the QR-code capture screen for a web page. In onActivityResult it returns the scanned text
 * as {"data":"<text>"}, or an error when the result is not OK or carries no intent.
 */
package com.sankuai.ngboss.knb.JsHandler;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.baselibrary.qrcode.QRCodeBean;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

import org.json.JSONObject;

public class ScanQRCodeJsHandler extends BaseJsHandler {
    public static final String NAME = "scanQRCode";
    private static final String RESULT_MODEL = "{\"data\":%s}";

    @Override
    public void exec() {
        Log.i("scanQRCode", "mJsBean : " + mJsBean);
        try {
            // If parsing or the start call throws, a plain capture screen opens instead with
            // request code 0 and no scan configuration.
            final QRCodeBean qrCodeBean = JsonUtils2.fromJson(mJsBean.args, QRCodeBean.class);
            CaptureActivity.start(jsHost().getActivity(), 18, qrCodeBean);
        } catch (Exception e) {
            jsHost().startActivityForResult(new Intent(jsHost().getContext(), CaptureActivity.class), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // quote escapes and wraps the text, e.g. ab"c becomes "ab\"c"; a missing extra becomes
            // "". The request code is not checked.
            jsCallback(String.format(RESULT_MODEL, JSONObject.quote(data.getStringExtra("result"))));
        } else {
            jsCallbackErrorMsg("未扫描到结果");
        }
    }
}
