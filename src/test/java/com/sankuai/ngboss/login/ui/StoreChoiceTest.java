package com.sankuai.ngboss.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.app.guide.SplashViewModel;
import com.sankuai.ngboss.app.router.UriProxyActivity;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;
import com.sankuai.ngboss.mainfeature.main.ruyiAi.view.MEPSlideModalActivity;
import com.sankuai.ngboss.mainfeature.main.view.MainActivity;
import com.sankuai.ngboss.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginFlowManager;
import unnamed.ReportFragment;

/**
 * After a good log-in the app opens its store selector (an RN page: its bundle is not in the tree, so the test does
 * what the selector does: choose the config's store through LoginFlowManager and answer the log-in page's request);
 * the log-in page then opens the main screen, which shows its tab bar and routes itself (singleTask) to the home
 * tab: the native home page with the chosen merchant's name; the assistant's tab opens the slide-up panel. Logged
 * in, an erpbosspro:// link then opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreChoiceTest {
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void aChosenStoreLeadsToTheMainTabs() throws Exception {
        server = StubServer.start();
        server.useAsEnvironment();
        new SplashViewModel().confirmUserProtocol();
        RuntimeEnvironment.getApplication().onCreate();
        Activity login = Robolectric.buildActivity(NgBossLoginActivity.class).setup().get();
        idle();
        View root = login.getWindow().getDecorView();
        ((EditText) root.findViewById(1)).setText("boss_demo");
        ((EditText) root.findViewById(2)).setText("Boss#2024");
        first(root, CheckBox.class, null).performClick();
        first(root, Button.class, "登录").performClick();
        Intent selector = null;
        for (long end = System.currentTimeMillis() + 10_000; selector == null && System.currentTimeMillis() < end; ) {
            idle();
            selector = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull(selector);
        assertTrue(selector.getDataString().contains("mrn_entry=boss-store-selector"));

        // A frozen store is refused with the freeze notice and not kept; the selector stays, and another store is chosen.
        String[] freeze = new String[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(false, "P600102", null, null),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { freeze[0] = message; }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { freeze[0] = "loaded"; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        for (long end = System.currentTimeMillis() + 10_000; freeze[0] == null && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals("该帐号关联的集团/门店已注销。如有疑问，请联系服务热线: 400-555-0100", freeze[0]);
        assertTrue(!"P600102".equals(com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv.getInstance().getMerchantNo()));

        MerchantTO[] loaded = new MerchantTO[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(true, "HQ70001", null, null),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { loaded[0] = merchant; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        for (long end = System.currentTimeMillis() + 10_000; loaded[0] == null && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals("HQ70001", loaded[0].getMerchantNo());
        // The protocols that the log-in page listed are signed for the account once the store is chosen.
        String sign = "POST /admin/api/v1/tenants/agreement/business/sign-agreement";
        for (long end = System.currentTimeMillis() + 5_000; !server.requests().contains(sign) && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertTrue(server.requests().toString(), server.requests().contains(sign));

        shadowOf(login).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("resultData", "HQ70001"));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        List<String> texts = new ArrayList<>();
        collectTexts(controller.get().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "报表", "我的")));

        Intent homeTab = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), homeTab.getComponent().getClassName());
        controller.newIntent(homeTab);
        for (long end = System.currentTimeMillis() + 10_000; !texts.contains("示例餐饮总部") && System.currentTimeMillis() < end; ) {
            idle();
            texts.clear();
            collectTexts(controller.get().getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("示例餐饮总部"));

        // The tenant has the assistant: its tab (icon only, third in the bar) opens it in the slide-up panel.
        Thread.sleep(600); // the bar ignores taps less than 500 ms apart
        ((ViewGroup) controller.get().findViewById(com.sankuai.ngboss.R.id.bottom_tabs)).getChildAt(2).performClick();
        Intent panel = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MEPSlideModalActivity.class.getName(), panel.getComponent().getClassName());
        assertTrue(panel.getDataString(), panel.getDataString().startsWith("erpbosspro://erp.example/slideModal?url=")
                && panel.getDataString().contains("boss-smart-support"));

        // Logged in, with the main screen open, a link opens its page in place instead of the log-in page.
        FragmentActivity proxy = Robolectric.buildActivity(UriProxyActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("erpbosspro://erp.vendor.example/allReport"))).setup().get();
        for (long end = System.currentTimeMillis() + 5_000;
                proxy.getSupportFragmentManager().getFragments().isEmpty() && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertNull(shadowOf(proxy).getNextStartedActivity());
        assertTrue(proxy.getSupportFragmentManager().getFragments().get(0) instanceof ReportFragment);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTexts(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view of the type (with the text, when given) in the tree. */
    private static <T extends View> T first(View v, Class<T> type, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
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
