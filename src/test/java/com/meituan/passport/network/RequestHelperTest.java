package com.meituan.passport.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginHelper;

/**
 * A passport request made with no network is not sent: the page tells the user so.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    @Test
    public void offlineLoginShowsTheNetworkError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new LoginHelper(activity, new ICallbackBase<User>() {
            @Override
            public void onSuccess(User data) {
            }

            @Override
            public void onFailed(Throwable error) {
            }
        }).login("code", "response", "captcha");
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
