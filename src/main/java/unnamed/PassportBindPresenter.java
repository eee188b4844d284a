package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.PassportApiFactory;

import rx.Observable;

/**
 * Sends a bind-phone request through the passport user API and hands the logged-in user to the
 * page's result handler: the SMS-checked bind (TYPE_BIND_PHONE), or the log-in with the ticket of
 * a one-key bind (TYPE_BIND_MOBILE_LOGIN). Errors go down the bind error chain to the page's
 * error callback.
 */
public class PassportBindPresenter extends BaseFragmentPresenter<BindPhoneParams, User> implements PageTrackable {

    private String currentPage;
    private String loginType;

    @Override
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    protected void onRequest() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Fragment fragment = getFragment();
        Task4 task = fragment != null ? buildFragmentTask(fragment) : buildActivityTask(activity);
        Observable<User> observable = request.requestType == LoginRequestType.TYPE_BIND_MOBILE_LOGIN
                ? PassportApiFactory.getApi().bindMobileLogin(request.toFieldMap())
                : PassportApiFactory.getApi().bindMobile(request.toFieldMap());
        LoginExecutor.<User>create().activityTask(task)
                .fragmentManager(activity.getSupportFragmentManager()).observable(observable)
                .callback(getCallback()).execute();
    }
}
