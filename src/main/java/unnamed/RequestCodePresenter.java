package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.utils.PassportApiFactory;

/**
 * Asks for the log-in SMS code of a number (TYPE_REQUESTCODE) through the passport user API and
 * hands the answer (the action, request code, and the code page's value and type) to the page's
 * result handler. Errors go down the page's error chain to its error callback.
 */
public class RequestCodePresenter extends BaseFragmentPresenter<MobileParams, SmsRequestCode> {

    @Override
    protected void onRequest() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Fragment fragment = getFragment();
        Task4 task = fragment != null ? buildFragmentTask(fragment) : buildActivityTask(activity);
        LoginExecutor.<SmsRequestCode>create().activityTask(task)
                .fragmentManager(activity.getSupportFragmentManager())
                .observable(PassportApiFactory.getApi().requestLoginSmsCode(request.toFieldMap()))
                .callback(getCallback()).execute();
    }
}
