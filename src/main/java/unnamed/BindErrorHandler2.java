/*
 * Turns API errors from bind flows into on-screen messages and event reports. Whenever an activity
 * is present, convertApiException consumes the error. It logs the error, reports account-locked
 * errors to a tracker chosen by bindType, and lets the optional ApiErrorHandler2 veto the message.
 * It shows the message only for codes that ErrorCodes treats as neither known nor recommend-system
 * errors. Without an activity the exception is returned unchanged.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定公用的错误处理
 */
public class BindErrorHandler2 extends ApiExceptionHandler {

    /**
     * Selects the report target in reportError; it stays 0 with the two-argument constructors,
     * which matches no case, so those handlers never report.
     */
    private int bindType;
    /**
     * Added to every report as "oauth_type" when non-empty, and handed to OneKeyLoginTracker
     * before its report.
     */
    private String oauthType;

    public BindErrorHandler2(Fragment fragment, ApiErrorHandler2 apiErrorHandler) {
        super(fragment, apiErrorHandler);
    }

    public BindErrorHandler2(FragmentActivity activity, ApiErrorHandler2 apiErrorHandler) {
        super(activity, apiErrorHandler);
    }

    public BindErrorHandler2(FragmentActivity activity, ApiErrorHandler2 apiErrorHandler, int type) {
        super(activity, apiErrorHandler);
        bindType = type;
    }

    public BindErrorHandler2(FragmentActivity activity, ApiErrorHandler2 apiErrorHandler, int type, String source) {
        super(activity, apiErrorHandler);
        bindType = type;
        oauthType = source;
    }

    @Override
    protected ApiException convertApiException(ApiException e) {
        if (getActivity() != null) {
            logError(getClass(), e);
            reportError(e);
            boolean shouldShow = true;
            ApiErrorHandler2 handler = getErrorHandler();
            if (handler != null) {
                // A false result suppresses the message only; the error has already been logged
                // and reported above.
                shouldShow = handler.handleApiError(e, false);
            }
            if (!shouldShow) {
                return null;
            }
            if (e != null && !ErrorCodes.isKnownErrorCode(e.code)
                    && !ErrorCodes.isRecommendSystemError(e.code, e.getAllMessage())) {
                showErrorMessage(e.getMessage());
            }
            return null;
        }
        return e;
    }

    private void reportError(ApiException e) {
        if (e == null) {
            return;
        }
        Map<String, Object> reporterMap = new HashMap<>();
        reporterMap.put("code", e.code);
        reporterMap.put("message", e.getMessage());
        reporterMap.put("type", e.type);
        if (!TextUtils.isEmpty(oauthType)) {
            reporterMap.put("oauth_type", oauthType);
        }
        // Only account-locked errors are reported; for any other error the map is built and
        // dropped. Values of bindType other than the four cases report nothing.
        if (VerifyErrorHelper.isAccountLockedError(e)) {
            switch (bindType) {
                case 100:
                    LoginErrorReporter2.report(reporterMap);
                    break;
                case 200:
                    UserCallbackHelper.report(reporterMap);
                    break;
                case 700:
                    SceneErrorTracker.report(reporterMap);
                    break;
                case 300:
                    reportBindPhone(reporterMap);
                    break;
            }
        }
    }

    private void reportBindPhone(Map<String, Object> map) {
        // The branch depends on the global result of BindPhoneActivity.isMobileBindPage() at the
        // time of the error, not on bindType.
        if (BindPhoneActivity.isMobileBindPage()) {
            OauthUnbindTracker.reportRiskRejection(map);
        } else {
            OneKeyLoginTracker.setSource(oauthType);
            OneKeyLoginTracker.reportRiskRejection(map);
        }
    }
}
