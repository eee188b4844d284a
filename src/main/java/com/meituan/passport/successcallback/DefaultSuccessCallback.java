package com.meituan.passport.successcallback;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.meituan.passport.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import java.lang.ref.WeakReference;

import unnamed.SuccessCallback;

/**
 * The log-in page's own success callback: stores the user, and, each unless turned off, says so
 * in a toast, answers the page's caller with RESULT_OK (the jump back) and closes the page.
 */
public class DefaultSuccessCallback implements SuccessCallback<User> {

    private final WeakReference<FragmentActivity> activityRef;
    private boolean showToast = true;
    private boolean finish = true;
    private boolean jump = true;

    public DefaultSuccessCallback(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setJump(boolean jump) {
        this.jump = jump;
    }

    @Override
    public void onSuccess(User user) {
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        UserCenter.getInstance(activity).loginSuccess(user);
        if (showToast) {
            Toast.makeText(activity, R.string.epassport_login_success, Toast.LENGTH_SHORT).show();
        }
        if (jump) {
            activity.setResult(Activity.RESULT_OK);
        }
        if (finish && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
