package com.sankuai.ngboss.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sankuai.ngboss.app.guide.SplashViewModel;
import com.sankuai.ngboss.stubserver.StubServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Account log-in through the app's own log-in page and log-in SDK, against the back-end stand-in, after the privacy
 * terms were accepted the way the launcher does it.
 */
@RunWith(RobolectricTestRunner.class)
public class NgBossLoginActivityTest {
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * WeChat log-in waits for the terms, then the WeChat stand-in refuses and the page says so; a wrong password
     * shows the server's message.
     */
    @Test
    public void weChatRefusalAndAWrongPasswordShowTheirMessages() throws Exception {
        View root = openLogInPage();
        ArrayList<View> weChat = new ArrayList<>();
        root.findViewsWithText(weChat, "微信登录", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        weChat.get(0).performClick();
        assertEquals("请阅读并同意《服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        first(root, CheckBox.class).performClick();
        weChat.get(0).performClick();
        assertEquals("微信授权失败，请重试", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ((EditText) root.findViewById(1)).setText("boss_demo");
        ((EditText) root.findViewById(2)).setText("wrong-password");
        first(root, Button.class, "登录").performClick();

        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().contains("POST /gw/login/password"));
    }

    /** Starts the stand-in, accepts the terms as the launcher does and opens the log-in page. */
    private View openLogInPage() throws Exception {
        server = StubServer.start();
        server.useAsEnvironment();
        new SplashViewModel().confirmUserProtocol();
        RuntimeEnvironment.getApplication().onCreate();

        Activity page = Robolectric.buildActivity(NgBossLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page.getWindow().getDecorView();
    }

    private static <T extends View> T first(View v, Class<T> type) {
        return first(v, type, null);
    }

    /** The first shown view of the type (with the text, when given) in the tree. */
    private static <T extends View> T first(View v, Class<T> type, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(v) && (text == null || text.contentEquals(((Button) v).getText()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
