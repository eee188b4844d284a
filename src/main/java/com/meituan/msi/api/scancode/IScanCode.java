/*
 * Serves the scanCode API by launching an in-app scanner activity and turning its answer into a
 * response. mtScan casts the bridge to a request context and calls startScanCode. startScanCode
 * builds a view intent for the scanner link and checks that the package manager resolves it to an
 * activity. Only then does launchScanActivity add the scan types and start it with request code
 * 109. The scanner's answer comes back through onActivityResult, which reports cancellation,
 * missing data, or the scanned text and format on the same request context.
 */
package com.meituan.msi.api.scancode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import unnamed.ActivityResultHandler;
import unnamed.AppContextHolder2;
import unnamed.ContainerBridge;
import unnamed.MsiApiContext;
import unnamed.MsiCallback;
import unnamed.ResultCallback28;

public class IScanCode implements IMsiScanCode, ActivityResultHandler {

    private final Context context;

    public IScanCode() {
        context = AppContextHolder2.getContext();
    }

    private void launchScanActivity(String[] originScanTypes, Intent intent, MsiApiContext msiApiRequest) {
        ArrayList<String> scanType = new ArrayList<>();
        if (originScanTypes != null) {
            Collections.addAll(scanType, originScanTypes);
        }
        // A null or empty array of scan types turns on both kinds, so a null input becomes
        // [barCode, qrCode].
        if (scanType.isEmpty()) {
            scanType.add("barCode");
            scanType.add("qrCode");
        }
        intent.putExtra("scanTypeEnable", true);
        intent.putExtra("scanType", scanType);
        intent.setPackage(context.getPackageName());
        msiApiRequest.startActivityForResult(intent, 109);
    }

    @Override
    public void onActivityResult(int resultCode, Intent data, MsiApiContext msiApiRequest) {
        // Any result other than RESULT_OK, such as the user backing out, is reported as a
        // cancellation with code 101 before the data is checked.
        if (resultCode != Activity.RESULT_OK) {
            msiApiRequest.onErrorWithCode(101, "scan code is cancel", ApiError.internalError(10001));
            return;
        }

        if (data == null) {
            msiApiRequest.onFailure("scan code fail", ApiError.internalError(20003));
            return;
        }

        final ScanCodeApiResponse responseData = new ScanCodeApiResponse();
        // getStringExtra gives null for a missing extra, so the result or format may be null;
        // charSet is always set to the same fixed value.
        responseData.result = data.getStringExtra("result_url");
        responseData.scanType = data.getStringExtra("barcode_format");
        responseData.charSet = "unicode";
        msiApiRequest.onSuccess(responseData);
    }

    public void startScanCode(MsiApiContext msiApiRequest, ScanCodeApiParam params, MsiCallback<ScanCodeApiResponse> callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(context.getPackageName());

        boolean onlyFromCamera = params.onlyFromCamera;

        // Album scanning is offered unless the caller wants camera only: onlyFromCamera true gives
        // 0 and false gives 1, which is formatted with an English locale so the digit stays plain
        // ASCII.
        int albumScanEnable = onlyFromCamera ? 0 : 1;
        String uriStr = String.format(Locale.ENGLISH,
                "appscheme://www.vendor.example/scanQRCodeForResult?openAR=0&albumScanEnable=%d&needResult=1",
                albumScanEnable);

        intent.setData(Uri.parse(uriStr));

        PackageManager packageManager = context.getPackageManager();

        if (packageManager == null) {
            msiApiRequest.onErrorWithCode(500, "packageManager is null", ApiError.internalError(20004));
            return;
        }

        // Resolving the intent first means an absent scanner is reported with code 20005 rather
        // than failing at launch.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            msiApiRequest.onErrorWithCode(500, "no mtScanCode", ApiError.internalError(20005));
            return;
        }

        launchScanActivity(params.scanType, intent, msiApiRequest);
    }

    @Override
    @MsiApiDefaultImpl
    public void mtScan(ScanCodeApiParam scanCodeParams, ContainerBridge apiRequest) {
        // The cast requires that the bridge passed in also implements MsiApiContext.
        MsiApiContext msiApiContext = (MsiApiContext) apiRequest;
        startScanCode(msiApiContext, scanCodeParams, new ResultCallback28<>(apiRequest));
    }
}
