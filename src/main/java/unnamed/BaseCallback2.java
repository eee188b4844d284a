/*
 * Base Rx observer for API calls that ties a view model's loading indicator to the request and
 * sorts errors by code before subclasses see them. Subscribing posts loading on, and onNext or
 * handleError posts it off, but only when a view model is set and loading is enabled. handleError
 * checks codes in a fixed order. 401 is dropped; login codes and 74403 show dialogs on state view
 * models; 402 posts an error message; -1000 and audit codes show a dialog. Everything else reaches
 * showError with a fallback message.
 */
package unnamed;

import android.app.Dialog;

import io.reactivex.disposables.Disposable;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

/**
 * Api 回调统一处理，会处理登录失败和 error 的回调
 */
public abstract class BaseCallback2<T> extends ErrorOnlyObserver<T> {

    private BaseViewModel viewModel;
    /**
     * Only the three-argument constructor can turn this off; the other two set it to true.
     */
    private boolean loadingEnabled;

    public BaseCallback2() {
        loadingEnabled = true;
    }

    public BaseCallback2(BaseViewModel viewModel) {
        this.viewModel = viewModel;
        this.loadingEnabled = true;
    }

    public BaseCallback2(BaseViewModel viewModel, boolean loadingEnabled) {
        this.viewModel = viewModel;
        this.loadingEnabled = loadingEnabled;
    }

    private void showLoading() {
        if (viewModel != null && loadingEnabled) {
            viewModel.postLoading(true);
        }
    }

    private void dismissLoading() {
        if (viewModel != null && loadingEnabled) {
            viewModel.postLoading(false);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoading();
    }

    @Override
    public void handleError(ApiException3 ex) {
        ELog.error("NgBossCallback", "您的网络好像不太给力，请稍后再试", ex);
        dismissLoading();

        // A 401 hides loading and stops, with no dialog and no showError call.
        if (ex.getErrorCode() == 401) {
            // ignored
            return;
        }

        // Codes 74400 to 74402 get a dialog only on a StateViewModel; otherwise they fall through
        // and usually end in showError.
        if (isLoginError(ex.getErrorCode()) && viewModel instanceof StateViewModel) {
            viewModel.postDialog(ex.getErrorMsg(), "我知道了");
            return;
        }

        if (ex.getErrorCode() == 74403) {
            if (viewModel instanceof StateViewModel) {
                // Pressing the dialog's button runs logout, which posts a NamedItem6 event on the
                // app event bus.
                viewModel.postDialogWithCallback(ex.getErrorMsg(), "退出", dialog -> logout(dialog));
                return;
            }
        }

        // There is no return here, so after posting the message the flow goes on; for example 402
        // on a StateViewModel posts the message and then also calls showError(402, msg).
        if (ex.getErrorCode() == 402) {
            if (viewModel instanceof StateViewModel) {
                ((StateViewModel) viewModel).postErrorMessage(ex.getErrorMsg());
            }
        }

        if (isIgnorableError(ex.getErrorCode()) && viewModel != null) {
            viewModel.postDialog(ex.getErrorMsg(), "我知道了");
            return;
        }

        // An empty resolved message is replaced by the same network fallback text before
        // showError.
        String message = ex.resolveMessage("您的网络好像不太给力，请稍后再试");


        String msg = StringUtils.isEmpty(message) ? "您的网络好像不太给力，请稍后再试" : message;
        showError(ex.getErrorCode(), msg);
    }

    /**
     * @return 是否是登录的错误
     */
    private boolean isLoginError(int code) {
        return code == 74401 ||
                code == 74400 ||
                code == 74402;
    }

    private static void logout(Dialog dialog) {
        AppEventBus.getInstance().post(new NamedItem6());
    }

    /**
     * 需要子类处理的 Error
     *
     * @param code
     * @param message
     */
    public abstract void showError(int code, String message);

    /**
     * 获取到了数据的回调
     *
     * @param t
     */
    public abstract void onSuccess2(T t);

    @Override
    public void onNext(T t) {
        dismissLoading();
        onSuccess2(t);
    }

    /**
     * Example: -1000 returns true directly, 31003 returns true through AuditErrorCode, and 500
     * returns false.
     */
    private boolean isIgnorableError(int code) {
        return code == -1000 || AuditErrorCode.isAuditError(code);
    }

    public enum AuditErrorCode {

        AUDITING(31001),

        AUDIT_TEXT_FAIL(31002),

        AUDIT_IMAGE_FAIL(31003),

        AUDIT_CALLBACK(31004);

        private final int code;

        AuditErrorCode(int code) {
            this.code = code;
        }

        /**
         * Linear scan over the four audit constants; any other code returns false.
         */
        public static boolean isAuditError(int code) {
            for (AuditErrorCode errorCode : AuditErrorCode.values()) {
                if (code == errorCode.code) {
                    return true;
                }
            }
            return false;
        }
    }
}
