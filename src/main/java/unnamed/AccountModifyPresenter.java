/*
 * Sends single account-field changes (contact, login or name) to the account-management API and
 * reports progress and the outcome to a ProgressCallback. Each modify call shows progress, runs
 * the request on the io scheduler, applies RxTransformers.transformer(), and delivers the result
 * on the Android main thread. There, onModifyResponse or onModifyError hides progress and reports
 * success or a failure message. All requests are held in one CompositeSubscription;
 * clearSubscriptions unsubscribes pending requests, and the container stays usable for later
 * calls.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;
import com.meituan.epassport.base.utils.EpassportLogger;

import android.text.TextUtils;

import com.meituan.epassport.base.network.model.EPassportApiResponse;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountModifyPresenter {

    private final ProgressCallback view;

    private CompositeSubscription subscriptions;

    public AccountModifyPresenter(ProgressCallback callback) {
        this.view = callback;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Only status code 0 counts as success; any other code reports a fixed localized failure
     * string, not the server's text. If the view is no longer active, nothing is hidden or
     * reported and the drop is only logged.
     */
    private void onModifyResponse(EPassportApiResponse resp) {
        if (!view.isActive()) {
            EpassportLogger.log("SenseModify", "view has detached");
            return;
        }
        view.hideProgress();
        if (resp.getStatus().getCode() == 0) {
            view.onSuccess();
        } else {
            view.onFail(ResourceUtils4.getString(StringRes5.epassport_modify_failed));
        }
    }

    /**
     * Uses ServerException's own error message, otherwise getMessage, and falls back to "has err"
     * when the result is null or empty. The try/catch prints any exception thrown by the view
     * callbacks instead of letting it escape the Rx error handler.
     */
    private void onModifyError(Throwable throwable) {
        try {
            view.hideProgress();
            String errMsg;
            if (throwable instanceof ServerException) {
                errMsg = ((ServerException) throwable).getErrorMessage();
            } else {
                errMsg = throwable.getMessage();
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "has err";
            }
            view.onFail(errMsg);
            EpassportLogger.log("SenseModify", errMsg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The map is sent unchanged; for example, modifyName("Li") sends {name=Li}.
     */
    public void modifyAccountInfo2(Map<String, String> extraParams) {
        view.showProgress();
        subscriptions.add(ManagerApiService.getInstance()
                .modifyAccountInfo(extraParams)
                .subscribeOn(Schedulers.io())
                .compose(RxTransformers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> onModifyResponse(resp), throwable -> onModifyError(throwable)));
    }

    /**
     * Each wrapper builds a new single-entry map, so one call changes exactly one field.
     */
    public void modifyContact(String v) {
        Map<String, String> param = new HashMap<>();
        param.put("contact", v);
        modifyAccountInfo2(param);
    }

    public void modifyLogin(String v) {
        Map<String, String> param = new HashMap<>();
        param.put("login", v);
        modifyAccountInfo2(param);
    }

    public void modifyName(String v) {
        Map<String, String> param = new HashMap<>();
        param.put("name", v);
        modifyAccountInfo2(param);
    }

    public void clearSubscriptions() {
        subscriptions.clear();
    }

}
