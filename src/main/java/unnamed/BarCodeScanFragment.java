/*
 * Abstract base fragment for barcode-scanning screens. startScan opens the capture screen with
 * request code 10. onActivityResult takes the returned "result" extra, strips non-alphanumerics,
 * trims and uppercases it, then passes it to the subclass's onBarcodeScanned, or shows a toast
 * asking for a correct barcode when nothing is left. Length rules live in the shared static
 * BarCodeValidator, which toasts or returns a message.
 */
package unnamed;

import kotlin.Unit;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.baselibrary.qrcode.QRCodeBean;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public abstract class BarCodeScanFragment<T extends StateViewModel> extends BaseStateFragment<T> {
    private static final int DEFAULT_REQUEST_CODE = 10;

    @NotNull
    public static final BarCodeValidator validator = new BarCodeValidator();

    public abstract void onBarcodeScanned(@NotNull String barCode);

    @SuppressLint("DefaultLocale")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the request code used by startScan are handled; other results go
        // straight to the end trace.
        if (requestCode == DEFAULT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String barCode = data == null ? null : data.getStringExtra("result");
            Pattern pattern = Pattern.compile("[^0-9a-zA-Z]");
            // A null extra becomes an empty string, so replaceAll always gets input; for example
            // "ab-12 3" becomes "ab123" and then reaches the subclass as "AB123".
            Matcher matcher = pattern.matcher(barCode == null ? "" : barCode);
            barCode = matcher.replaceAll("");
            barCode = StringUtils6.trim(barCode).toString();
            if (!StringUtils2.isEmpty(barCode)) {
                onBarcodeScanned(barCode.toUpperCase());
            } else {
                showToast("请扫描正确的条形码");
            }
        }
        ActivityResultTracker.traceEndFragmentV4();

    }

    /**
     * Returns false and shows the length message in a dialog when the validator reports one; the
     * listener given to that dialog runs action, if present, and dismisses it.
     */
    public final boolean checkBarCodeWithDialog(@NotNull String barCode, @Nullable ResultSupplier<Unit> action) {
        boolean check = true;
        String bigMessage = validator.getLengthError(barCode);
        if (!TextUtils.isEmpty(bigMessage)) {
            check = false;
            showDialog(bigMessage, ResourceUtils.getString(R.string.ng_i_know), new ConfirmDialogListener(action));
        }
        return check;
    }

    public final void showBarCodeTip() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        showDialog(ResourceUtils.getString(R.string.ng_dish_bar_code_tip), ResourceUtils.getString(R.string.ng_i_know), null);
    }

    public final void startScan() {
        QRCodeBean bean = new QRCodeBean();
        bean.setShowAlbum(false);
        bean.setTitle("扫描条形码");
        bean.setTips("将条形码放入框内，即可自动扫描");
        // This request code is the one onActivityResult checks, so the two must match.
        CaptureActivity.startFromFragment(this, DEFAULT_REQUEST_CODE, bean);
    }

    public final boolean checkBarCodeLength(@NotNull String barCode) {
        return validator.checkLength(barCode);
    }

    public static final class BarCodeValidator {
        /**
         * With a private constructor, the static validator field is the only instance.
         */
        private BarCodeValidator() {
        }

        public final boolean checkLength(@NotNull String barCode) {
            int length = barCode.length();
            // Empty input and lengths of 5 or more pass; for example "1234" fails and shows a
            // toast, while "" passes silently.
            if (1 <= length && length < 5) {
                ToastUtils.show(ResourceUtils.getString(R.string.ng_dish_bar_code_length_toast));
                return false;
            } else {
                return true;
            }
        }

        @NotNull
        public final String getLengthError(@NotNull String barCode) {
            String errorMsg = "";
            // 条形码没输入，随便放
            if (TextUtils.isEmpty(barCode)) {
                return errorMsg;
            }
            // 未支持条形码功能时，需校验长度
            if (!VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.DISH_BAR_CODE)) {
                if (barCode.length() < 6) {
                    errorMsg = ResourceUtils.getString(R.string.ng_dish_bar_code_little_length_version_tip);
                } else if (barCode.length() > 20) {
                    errorMsg = ResourceUtils.getString(R.string.ng_dish_bar_code_more_length_version_tip);
                }
            }
            return errorMsg;
        }
    }
}
