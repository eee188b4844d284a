package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.dialogs.CommonDialog;
import com.meituan.passport.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class OperatorLoginResultUtil {

    /**
     * The local named token holds the stored user name, and secret holds the stored token.
     */
    public static void startLoginWithCachedInfo(FragmentActivity activity) {
        String token = AccountInfoProvider.of(activity).getUserName();
        String secret = AccountInfoProvider.of(activity).getUserToken();

        Bundle bundle = new BundleBuilder()
                .withUserName(token)
                .withUserToken(secret)
                .build();

        startLoginPage(activity, bundle);
    }

    public static void handleLoginFailure(String message, int errorCode, Fragment fragment, LoginCallback callback) {
        // Without a fragment or a callback there is nothing to show or retry, so it returns
        // silently.
        if (fragment == null || callback == null) {
            return;
        }

        // Known and recommend-system error codes get no log, report or dialog here.
        if (ErrorCodes.isKnownErrorCode(errorCode) || ErrorCodes.isRecommendSystemError(errorCode, message)) {
            return;
        }

        PassportLogger.warn("OperatorLoginResultUtil.loginFailed", "message = " + message, "code = " + errorCode);

        final String apiType = LoginEnvironment.getCurrent().getConfig().getOperatorType();
        final String fragmentTips = fragment.getString(R.string.passport_operator_login_dialog_text);
        // An empty or null message falls back to the fragment's localized operator-login text.
        final String tips = TextUtils.isEmpty(message) ? fragmentTips : message;
        StatisticsReporter2.recordModelView(fragment, "b_w6b4hfry", "c_gdkxlx2v");
        // The same map goes into the exposure and click reports, so both carry the same
        // operator_type.
        final Map<String, Object> valLab = new HashMap<>();
        valLab.put("operator_type", apiType);
        // For 101222 the dialog has a retry button and an other-login button; one listener retries
        // through the callback, the other opens the login page.
        if (errorCode == 101222) {
            StatisticsReporter2.recordModelViewWithMap(fragment, "b_group_flmcqxgq_mv", "c_lfb1eao8", valLab);

            // 提示内容含 operator_login_identify 时不弹窗
            if (!TextUtils.isEmpty(tips) && tips.contains("operator_login_identify")) {
                // The exposure above is already recorded when the dialog is suppressed here.
                return;
            }

            CommonDialog.a builder = new CommonDialog.a();
            builder.f(tips);
            builder.e("重试");
            builder.c("其他方式登录");
            builder.d(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retryLogin(callback);
                }
            });
            builder.b(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLoginWithCachedInfo(fragment.getActivity());
                    StatisticsReporter2.recordModelClickWithMap(fragment, "b_group_flmcqxgq_mc", "c_lfb1eao8", valLab);
                }
            });
            // Shown through the child fragment manager under the tag "fail", so the dialog is tied
            // to this fragment.
            builder.a().u4(fragment.getChildFragmentManager(), "fail");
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
                // As with 101222, the exposure report is sent even when the dialog is suppressed.
                return;
            }

            String showTips = tips;
            // Only 101144, 101116 and 101223 show the message text. Any other code, such as 101300
            // with a non-empty message, shows fragmentTips.
            if (errorCode != 101144 && errorCode != 101116 && errorCode != 101223) {
                showTips = fragmentTips;
            }

            CommonDialog.a builder = new CommonDialog.a();
            builder.f(showTips);
            builder.e("其他方式登录");
            builder.c("取消");
            builder.d(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLoginWithCachedInfo(fragment.getActivity());
                    if (errorCode == 101223) {
                        StatisticsReporter2.recordModelClickWithMap(fragment, "b_group_vs2vv1bs_mc", "c_lfb1eao8", valLab);
                    } else {
                        StatisticsReporter2.recordModelClickWithMap(fragment, "b_group_tim1nc6z_mc", "c_lfb1eao8", valLab);
                    }
                }
            });
            builder.a().u4(fragment.getChildFragmentManager(), "fail");
        }
    }

    public static void startLoginPage(FragmentActivity activity, Bundle bundle) {
        // Recommend mode is switched off before any login page opens.
        RecommendHelper.getInstance().setRecommendMode(false);

        int displayType = DisplayTypeResolver.getDisplayType();
        // Display type 1 always opens the operator dynamic page, whatever login mode is stored.
        if (displayType == 1) {
            Utils.M(activity, OperatorLoginType.DynamicAccount.getValue(), bundle);
            return;
        }

        AccountInfoProvider accountInfoProvider = AccountInfoProvider.of(activity);
        // ACCOUNT mode opens password login; any other mode opens dynamic login.
        if (accountInfoProvider.getLoginMode() == AccountInfoProvider.LoginMode.ACCOUNT) {
            Utils.M(activity, AccountLoginType.AccountPassword.getValue(), bundle);
        } else {
            Utils.M(activity, AccountLoginType.DynamicAccount.getValue(), bundle);
        }
    }

    /**
     * A retry only resolves the callback; the caller decides what happens next.
     */
    public static void retryLogin(LoginCallback callback) {
        callback.resolve();
    }
}
