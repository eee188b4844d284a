/*
 * User task whose success handlers, for a fragment or an activity host, pass the result to
 * LoginErrorReporter.handleUser when showEmpty is set, then clear the shared user callback.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.User;

public class UserPictureTask extends AbstractUserTask<User> {
    public UserPictureTask(Fragment fragment) {
        super(fragment);
    }

    public UserPictureTask(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void onFragmentSuccess(User result, Fragment fragment) {
        // A detached fragment returns early, so neither the report nor the callback clearing
        // happens.
        if (fragment == null || !fragment.isAdded()) return;
        if (showEmpty)
            LoginErrorReporter.handleUser(result, fragment.getActivity(), 100, 100, true);
        UserCallbackHelper.setCallback(null);
    }

    @Override
    protected void onActivitySuccess(User result, FragmentActivity activity) {
        // A finishing activity also returns early, leaving the UserCallbackHelper callback in
        // place.
        if (activity == null || activity.isFinishing()) return;
        if (showEmpty)
            LoginErrorReporter.handleUser(result, activity, 100, 100, true);
        UserCallbackHelper.setCallback(null);
    }
}
