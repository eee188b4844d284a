/*
 * Runs password resets for a view through two flows: one by account and SMS code, one by ticket.
 * Each flow posts a form map to the manager API on the io scheduler and shows loading when
 * subscribed. On the main thread it dismisses loading, then either finishes the page or shows the
 * error. Every request joins one composite subscription, which release cancels.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;
import com.meituan.epassport.base.ConfigManager;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PasswordResetPresenter {
    /**
     * Once release has unsubscribed this, RxJava cancels any subscription added later at once, so
     * resets started after release never reach the view.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private PasswordResetView view;

    public PasswordResetPresenter(PasswordResetView target) {
        view = target;
    }

    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    public void resetPasswordBySms(String account, String smsCode, String newPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("login", account);
        // partType comes from the global config as a decimal string; partKey is always "0".
        map.put("partType", "" + ConfigManager.INSTANCE.getConfig().getPartType());
        map.put("partKey", "0");
        map.put("smsCode", smsCode);
        map.put("password", newPassword);
        // doOnSubscribe shows loading on the calling thread, before the request starts on io.
        subscriptions.add(ManagerApiService.getInstance().findPasswordResetPassword(map)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showSmsLoading)
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> response) {
                        // Both outcomes dismiss loading before acting on the view.
                        view.dismissLoading();
                        view.finishPage();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.dismissLoading();
                        view.showError(t);
                    }
                })));
    }


    public void resetPasswordByTicket(String ticket, String newPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("ticket", ticket);
        map.put("password", newPassword);
        // The ticket flow sends only the ticket and password, with no login, partType or SMS code.
        subscriptions.add(ManagerApiService.getInstance().findAccAndPasswordResetPassword(map)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showTicketLoading)
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> response) {
                        view.dismissLoading();
                        view.finishPage();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.dismissLoading();
                        view.showError(t);
                    }
                })));
    }

    private void showSmsLoading() {
        view.showLoading();
    }

    private void showTicketLoading() {
        view.showLoading();
    }
}
