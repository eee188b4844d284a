/*
 * Logs in with a ticket. onRequest builds an observable that combines account data with
 * requestTicketLogin, and hands it to LoginExecutor together with the fragment task, the fragment
 * manager and the callback. requestTicketLogin calls the OAuth ticketLogin API with the request's
 * token and parameter, plus the two values supplied by the combined stream.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.User;

import rx.Observable;

public class TicketLoginAction extends BaseFragmentPresenter<TaskRequest<String>, User> {
    @Override
    protected void onRequest() {
        Fragment fragment = getFragment();
        // Without a fragment there is no task or fragment manager to give the executor, so nothing
        // is sent.
        if (fragment == null) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();

        //外层的Observable，由LoginExecutor处理
       final  Observable observable = PageDataObservables.combineLatestWithAccount(TicketLoginAction.this::requestTicketLogin);


        LoginExecutor.builder()
                .withTask(buildFragmentTask(fragment))
                .withFragmentManager(activity.getSupportFragmentManager())
                .withObservable(observable)
                .withCallback(getCallback())
                .execute();
    }

    /**
     * The token and smsTicket arrive from the combined stream, while the first two arguments come
     * from the stored request.
     */
    private Observable requestTicketLogin(String token, String smsTicket) {
        return OauthApiHolder.getInstance().ticketLogin(request.getToken(), (String) request.params.get(), token, smsTicket);
    }
}
