package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.utils.PassportApiFactory;

/**
 * Sends the SMS code of a phone bind (TYPE_BP_SEND_SMS_CODE) through the passport user API and
 * hands the answer (its request code and action) to the page's result handler. Errors go down the
 * bind error chain to the page's error callback.
 */
public class BindPhoneSmsPresenter extends BaseFragmentPresenter<MobileParams, SmsResult> {

    @Override
    protected void onRequest() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Fragment fragment = getFragment();
        Task4 task = fragment != null ? buildFragmentTask(fragment) : buildActivityTask(activity);
        LoginExecutor.<SmsResult>create().activityTask(task)
                .fragmentManager(activity.getSupportFragmentManager())
                .observable(PassportApiFactory.getApi().sendBindSmsCode(request.toFieldMap()))
                .callback(getCallback()).execute();
    }
}
