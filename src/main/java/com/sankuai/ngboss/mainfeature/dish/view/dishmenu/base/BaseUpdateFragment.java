/*
 * Base for screens that take a dish bar code, typed or scanned. startBarCodeScan opens the capture
 * activity with request code 10, and onActivityResult handles only that code with RESULT_OK: it
 * strips everything but letters and digits, upper-cases the rest and passes a non-empty result to
 * onBarCodeScanned. Length checks go through the shared static BarCodeHelper. The loading
 * indicator is shown while a result is handled.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.baselibrary.qrcode.QRCodeBean;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import unnamed.StoreFeatureSwitch;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.LoadingIndicator;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.Unit;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.jvm.functions.Function0;
import unnamed.VersionManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ClickGuard;

public abstract class BaseUpdateFragment<T extends StateViewModel> extends BaseStateFragment<T> {

    @NotNull
    public static final BarCodeHelper helper = new BarCodeHelper(null);

    /**
     * Returns true when getLengthTip gives no message, so an empty code passes. Otherwise it shows
     * the message in a dialog whose button runs confirmClick (null is allowed) and closes the
     * dialog, and returns false.
     */
    public final boolean checkBarCode(@NotNull String barCode, @Nullable Function0<Unit> confirmClick) {
        String msg = helper.getLengthTip(barCode);
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        // 说明错误信息
        showDialog(msg, ResourceUtils.getString(R.string.ng_i_know), new ConfirmDismissListener(confirmClick)::onDialogClick);
        return false;
    }

    public final void showBarCodeTip() {
        // Repeated fast taps are ignored, so only one tip dialog opens.
        if (ClickGuard.isFastClick()) {
            return;
        }
        showDialog(ResourceUtils.getString(R.string.ng_dish_bar_code_tip), ResourceUtils.getString(R.string.ng_i_know), null);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Shown before the base result handling and hidden once this method finishes, for any
        // request code.
        LoadingIndicator.show();
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String pre = data != null ? data.getStringExtra("result") : null;
            // Example: "ab-12 3" becomes "ab123" here and "AB123" after upper-casing below.
            Pattern p = Pattern.compile("[^0-9a-zA-Z]"); // 去掉特殊符号，比如"-"
            Matcher m = p.matcher(pre != null ? pre : "");
            String out = m.replaceAll("");
            String str = StringsKt.trim(out).toString();
            if (StringUtils.isEmpty(str)) {
                showToast("请扫描正确的条形码");
            } else {
                str = str.toUpperCase();
                onBarCodeScanned(str);
            }
        }

        LoadingIndicator.hide();
    }

    /**
     * Receives only non-empty, upper-case codes of ASCII letters and digits.
     */
    public abstract void onBarCodeScanned(@NotNull String barCode);

    public final void startBarCodeScan() {
        QRCodeBean bean = new QRCodeBean();
        bean.setShowAlbum(false);
        bean.setTitle("扫描条形码");
        bean.setTips("将条形码放入框内，即可自动扫描");
        // Request code 10 must match the check in onActivityResult.
        CaptureActivity.startFromFragment(this, 10, bean);
    }

    public final boolean isBarCodeValid(@NotNull String barCode) {
        // False, with a toast, only for codes of 1 to 4 characters; an empty code counts as valid.
        return helper.checkLength(barCode);
    }

    public static final class BarCodeHelper {
        public final boolean checkLength(@NotNull String barCode) {
            int length = barCode.length();
            // "ABCD" (length 4) shows the toast and returns false; "" and "ABCDE" return true.
            if (1 <= length && length < 5) {
                String string = ResourceUtils.getString(R.string.ng_dish_bar_code_length_toast);
                ToastUtils.show(string);
                return false;
            }
            return true;
        }

        @NotNull
        public final String getLengthTip(@NotNull String barCode) {
            // Only applies when the DISH_BAR_CODE switch has no valid URL: then a non-empty code
            // under 6 characters or over 20 gets a tip. An empty result means no tip, e.g. for "",
            // for a 12-character code, or whenever the switch has a valid URL.
            String lengthTip = "";
            if (!TextUtils.isEmpty(barCode)) {
                VersionManager versionManager = VersionManager.Companion.getInstance();
                if (!versionManager.hasValidUrl(StoreFeatureSwitch.DISH_BAR_CODE)) {
                    if (barCode.length() < 6) {
                        String string = ResourceUtils.getString(R.string.ng_dish_bar_code_little_length_version_tip);
                        lengthTip = string;
                    } else if (barCode.length() > 20) {
                        String string2 = ResourceUtils.getString(R.string.ng_dish_bar_code_more_length_version_tip);
                        lengthTip = string2;
                    }
                }
            }
            return lengthTip;
        }

        private BarCodeHelper() {
        }

        public BarCodeHelper(DefaultConstructorMarker marker) {
            this();
        }
    }
}
