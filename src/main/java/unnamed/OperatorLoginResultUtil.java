/*
 * Reacts to a failed carrier log-in by logging it, recording view and click statistics tagged with
 * the current operator's name, and, for some codes, showing a ConfirmDialog in the fragment's
 * child fragment manager. The dialog buttons either rerun the log-in through
 * MobileOperatorLoginPresenter.triggerLogin or move a LoginActivity to another log-in way. That
 * move goes through startLoginWithCachedInfo and startLoginPage, which read the remembered phone
 * and country code from AccountInfoProvider and pick the dynamic or account way.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.dialogs.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class OperatorLoginResultUtil {

    /**
     * Opens another log-in way with the account of the last log-in (its phone and country code).
     */
    public static void startLoginWithCachedInfo(FragmentActivity activity) {
        String mobile = AccountInfoProvider.getInstance(activity).getPhone();
        String countryCode = AccountInfoProvider.getInstance(activity).getCountryCode();

        Bundle bundle = new BundleBuilder()
                .setMobile(mobile)
                .setCountryCode(countryCode)
                .build();

        startLoginPage(activity, bundle);
    }

    /**
     * Does nothing when fragment or callback is null, because the dialog needs the fragment and
     * the retry button needs the presenter.
     */
    public static void handleLoginFailure(String message, int errorCode, Fragment fragment, MobileOperatorLoginPresenter callback) {
        if (fragment == null || callback == null) {
            return;
        }

        // Codes that ErrorCodes knows, or treats as a recommend system error for this message, end
        // here with no log, statistics or dialog.
        if (ErrorCodes.isKnownErrorCode(errorCode) || ErrorCodes.isRecommendSystemError(errorCode, message)) {
            return;
        }

        PassportLogger.warn("OperatorLoginResultUtil.loginFailed", "message = " + message, "code = " + errorCode);

        // Null when no current operator is set; that null is still stored under operator_type,
        // which HashMap allows.
        final String apiType = ConfigManager.getInstance().getCurrentOperator() != null
                ? ConfigManager.getInstance().getCurrentOperator().getName() : null;
        final String fragmentTips = fragment.getString(StringRes7.passport_operator_login_dialog_text);
        // A non-empty message wins over the default text; for example, a null message gives the
        // passport_operator_login_dialog_text string.
        final String tips = TextUtils.isEmpty(message) ? fragmentTips : message;
        StatisticsReporter2.recordModelView(fragment, "b_w6b4hfry", "c_gdkxlx2v");
        final Map<String, Object> valLab = new HashMap<>();
        valLab.put("operator_type", apiType);
        // 101222 gets a retry dialog, 101190 and 101157 get only the earlier log and view record,
        // and every other code gets an other-way dialog.
        if (errorCode == 101222) {
            // The view statistic is sent before the identify check, so it is recorded even when no
            // dialog follows.
            StatisticsReporter2.recordModelViewWithMap(fragment, "b_group_flmcqxgq_mv", "c_lfb1eao8", valLab);

            // 提示内容含 operator_login_identify 时不弹窗
            if (!TextUtils.isEmpty(tips) && tips.contains("operator_login_identify")) {
                return;
            }

            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setMessage(tips);
            builder.setConfirmText("重试");
            builder.setCancelText("其他方式登录");
            // Confirm reruns the presenter's log-in; cancel switches to another way and records
            // the click.
            builder.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retryLogin(callback);
                }
            });
            builder.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLoginWithCachedInfo(fragment.getActivity());
                    StatisticsReporter2.recordModelClickWithMap(fragment, "b_group_flmcqxgq_mc", "c_lfb1eao8", valLab);
                }
            });
            builder.build().show(fragment.getChildFragmentManager(), "fail");
        } else if (errorCode == 101190 || errorCode == 101157) {
            // 这两个错误码不提示
        } else {
            // 按错误码上报曝光
            if (errorCode == 101223) {
                StatisticsReporter2.recordModelViewWithMap(fragment, "b_group_vs2vv1bs_mv", "c_lfb1eao8", valLab);
            } else {
                StatisticsReporter2.recordModelViewWithMap(fragment, "b_group_tim1nc6z_mv", "c_lfb1eao8", valLab);
            }

            // 提示内容含 operator_login_identify 时不弹窗
            if (!TextUtils.isEmpty(tips) && tips.contains("operator_login_identify")) {
                return;
            }

            String showTips = tips;
            // Only 101144, 101116 and 101223 show the message as given; for example, code 101300
            // with message "busy" still shows the default text.
            if (errorCode != 101144 && errorCode != 101116 && errorCode != 101223) {
                showTips = fragmentTips;
            }

            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setMessage(showTips);
            builder.setConfirmText("其他方式登录");
            builder.setCancelText("取消");
            builder.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLoginWithCachedInfo(fragment.getActivity());
                    // The click statistic id follows the same 101223 split as the view id recorded
                    // above.
                    if (errorCode == 101223) {
                        StatisticsReporter2.recordModelClickWithMap(fragment, "b_group_vs2vv1bs_mc", "c_lfb1eao8", valLab);
                    } else {
                        StatisticsReporter2.recordModelClickWithMap(fragment, "b_group_tim1nc6z_mc", "c_lfb1eao8", valLab);
                    }
                }
            });
            builder.build().show(fragment.getChildFragmentManager(), "fail");
        }
    }

    /**
     * Turns the log-in page (a LoginActivity) to the log-in way chosen here; the page holds no
     * per-way pages to hand the bundle to.
     */
    public static void startLoginPage(FragmentActivity activity, Bundle bundle) {
        RecommendHelper.getInstance().setRecommendMode(false);

        int displayType = DisplayTypeResolver.getDisplayType();
        // Display type 1 forces the dynamic way whatever mode is stored.
        if (displayType == 1) {
            switchLoginType(activity, AccountInfoProvider.LoginMode.DYNAMIC);
            return;
        }

        AccountInfoProvider accountInfoProvider = AccountInfoProvider.getInstance(activity);
        // Otherwise the stored mode is kept only when it is ACCOUNT; any other mode, null
        // included, falls back to DYNAMIC.
        if (accountInfoProvider.getLoginMode() == AccountInfoProvider.LoginMode.ACCOUNT) {
            switchLoginType(activity, AccountInfoProvider.LoginMode.ACCOUNT);
        } else {
            switchLoginType(activity, AccountInfoProvider.LoginMode.DYNAMIC);
        }
    }

    /**
     * Switches a LoginActivity to the given way; any other page is left as it is.
     */
    private static void switchLoginType(FragmentActivity activity, AccountInfoProvider.LoginMode mode) {
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).switchLoginType(mode);
        }
    }

    /**
     * A retry runs the carrier log-in of the page's presenter again.
     */
    public static void retryLogin(MobileOperatorLoginPresenter callback) {
        // callback must be non-null; handleLoginFailure checks this before it wires up the retry
        // button.
        callback.triggerLogin();
    }
}
