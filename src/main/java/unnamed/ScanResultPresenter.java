/*
 * Routes a scanned code to one of three outcomes. A code whose URI scheme is on a short allowlist,
 * or any code when resultType is 1, is returned to the calling activity as result extras, and the
 * activity finishes. Other codes go to a payment page if SegmentParser can parse them. The rest,
 * including empty codes, make the view refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanResultPresenter extends ViewProxy<RefreshListener> {

    public ScanResultPresenter(RefreshListener listener) {
        super(listener);
    }

    public void handleScanResult(int resultType, boolean isFromMsc, ScanResult result) {
        if (result == null) return;

        String code = result.getText().trim();

        List<String> users = new ArrayList<>();
        users.add("http");
        users.add("https");
        users.add("imeituan");
        users.add("meituanpayment");
        users.add("mbc-preview");

        boolean isMeituanScheme = false;
        if (!TextUtils.isEmpty(code)) {
            Uri uri = Uri.parse(code);
            // Schemes are compared lower-cased, so an HTTPS scheme matches. A code with no scheme,
            // such as plain digits, has a null scheme and falls through to the resultType test.
            if (uri.getScheme() != null && users.contains(uri.getScheme().toLowerCase())) {
                isMeituanScheme = true;
            }

            if (isMeituanScheme || resultType == 1) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result_type", "qr");
                bundle.putString("result_url", code);
                // A missing barcode format is reported as NONE, so the extra is always present.
                if (result.getBarcodeFormat() != null) {
                    bundle.putString("barcode_format", result.getBarcodeFormat().name());
                } else {
                    bundle.putString("barcode_format", "NONE");
                }
                bundle.putString("code_format", String.valueOf(result.getCodeFormat()));
                intent.putExtras(bundle);
                // When isFromMsc is true, or the activity is null or finishing, the intent is
                // built but not delivered and nothing else happens.
                if (!isFromMsc && getActivity3() != null && !getActivity3().isFinishing()) {
                    getActivity3().setResult(Activity.RESULT_OK, intent);
                    Statistics.getChannel("group").writePageDisappear(AppUtil.generatePageInfoKey(this), "c_9y81noj", null);
                    getActivity3().finish();
                    ScanLogUtils.logScanTagPair("scan_handle_result", "ar activity handle result");
                }
            } else {
                SegmentParser segmentParser = SegmentParser.getInstance();
                // Only the null test on the parse result is used; the parsed segments themselves
                // are not.
                if (segmentParser.parseSegments(code) != null) {
                    openPaymentPage(code);
                } else {
                    notifyScanFailed();
                }
            }
        } else {
            notifyScanFailed();
        }
    }


    private void notifyScanFailed() {
        if (getView() != null) {
            runSafely(new Runnable() {
                @Override
                public void run() {
                    getView().onRefresh();
                }
            });
        }
    }


    public void openPaymentPage(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // appendQueryParameter encodes the code as a query value. Uri.encode then escapes the
        // whole address again, including its colon and slashes, before it goes to PageRouter.
        Uri uri = Uri.parse("https://globalpay.example/pay/pay").buildUpon().appendQueryParameter("qrcode", code).build();
        PageRouter.open(getActivity3(), Uri.encode(uri.toString()));
        if (getActivity3() != null && !getActivity3().isFinishing()) {
            getActivity3().finish();
        }
    }

}
