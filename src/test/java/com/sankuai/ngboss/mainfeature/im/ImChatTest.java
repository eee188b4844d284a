package com.sankuai.ngboss.mainfeature.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.LoginFlowManager;

/**
 * The takeaway IM's chat pages: a session tapped in /waimaiIM of 示例小馆 (a single store) opens the IM kit's session screen with the
 * app's chat page for it, under the session's title; the single chat posts the order of its chat info, which the
 * page then shows; 离线 chosen in the title's status pop-up shows in the title at once (one log-in a JVM, so one test).
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void sessionsOpenTheirChatPages() throws Exception {
        AppSession.logIn();
        boolean[] chosen = new boolean[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(true, "P600201", null, null),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { chosen[0] = true; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        AppSession.waitUntil(() -> chosen[0]);
        View list = AppSession.open(LINK + "waimaiIM").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(list).contains("李女士"));

        View single = openChat(list, "王先生");
        AppSession.waitUntil(() -> AppSession.texts(single).contains("流水号：0012"));
        List<String> singleTexts = AppSession.texts(single);
        assertTrue(singleTexts.toString(), singleTexts.containsAll(List.of("王先生", "流水号：0012", "配送中", "宫保鸡丁x1")));

        List<String> three = AppSession.texts(openChat(list, "李女士"));
        assertTrue(three.toString(), three.contains("李女士") && !three.contains("流水号：0012"));

        // 在线 in the title opens the status pop-up; its 离线 shows in the title at once.
        TextView state = list.findViewById(com.sankuai.ngboss.R.id.ng_im_home_state_tv);
        assertEquals("在线", state.getText().toString());
        tap(state);
        tap(AppSession.first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                TextView.class, "离线"));
        AppSession.waitUntil(() -> "离线".contentEquals(state.getText()));
        assertEquals("离线", state.getText().toString());
    }

    /** Taps the view's nearest clickable view, itself or an ancestor. */
    private static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppSession.idle();
    }

    /** Taps the session of the title in the list and returns the chat page it opens. */
    private static View openChat(View list, String title) {
        tap(AppSession.first(list, TextView.class, title));
        Intent[] started = new Intent[1];
        AppSession.waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("the session screen of " + title, started[0]);
        Activity chat = Robolectric.buildActivity(com.sankuai.xm.imui.session.SessionActivity.class, started[0]).setup().get();
        AppSession.idle();
        return chat.getWindow().getDecorView();
    }
}
