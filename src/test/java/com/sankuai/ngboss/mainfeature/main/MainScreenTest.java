package com.sankuai.ngboss.mainfeature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.app.router.UriProxyActivity;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel;
import com.sankuai.ngboss.mainfeature.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.LoginFlowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's own jobs from the app's start: the home tab's cards and hot messages, the report menu, the
 * choice of a role, a store's home with its banners, catering information, protocol to sign, expired service and auto-renewal, its page watermark and version rules, the work bench's tab and the assistant's
 * tab with its voice input, the smart search bar of the layout chosen with its report tabs inside the window and its
 * home's data card, loaded again on a pull, a card row opening its page, and a link after back has closed the app
 * opening its page over 首页 (one log-in a JVM, so one test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainScreenTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void homeReportsAndRole() throws Exception {
        AppSession.logIn();
        View home = AppSession.main.get().getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(home).contains("12,860.00"));
        List<String> header = AppSession.texts(home);
        assertTrue(header.toString(), header.contains("营业概览") && header.contains("营业额(元)") && header.contains("12,860.00"));
        assertTrue(header.toString(), header.contains("渠道构成") && header.contains("堂食  55%"));
        RecyclerView cards = (RecyclerView) home.findViewById(home.getResources().getIdentifier("ng_recycler_view", "id", home.getContext().getPackageName()));
        AppSession.waitUntil(() -> cards.getAdapter().getItemCount() == 4);
        assertEquals("channel composition, hot messages, reports, menu (a headquarters gets no banners or food information)",
                4, cards.getAdapter().getItemCount());
        cards.scrollToPosition(3);
        AppSession.idle();
        List<String> lower = AppSession.texts(home);
        assertTrue(lower.toString(), lower.contains("系统将于本周日凌晨升级维护") && lower.contains("常用报表") && lower.contains("菜品管理"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity reports = AppSession.open(LINK + "allReport");
        View page = reports.getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(page).contains("收款统计"));
        assertTrue(AppSession.texts(page).toString(), AppSession.texts(page).contains("收款统计"));
        AppSession.waitUntil(() -> reportMenu(page) != null && reportMenu(page).getSurveys() != null);
        assertEquals("the report page's survey", 1201L, reportMenu(page).getSurveys().getId());
        clickable(AppSession.first(page, TextView.class, "营业日报")).performClick();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the report opens", report);
        assertTrue(String.valueOf(report), String.valueOf(report.getData()).contains("boss-report-daily"));

        Activity roles = AppSession.open(LINK + "chooseRolePage");
        View rolePage = roles.getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.first(rolePage, TextView.class, "店长") != null);
        clickable(AppSession.first(rolePage, TextView.class, "店长")).performClick();
        JsonObject area = AppSession.server.data().area("home");
        AppSession.waitUntil(() -> area.get("role").getAsInt() == 2);
        assertEquals("the chosen role is stored", 2, area.get("role").getAsInt());
        AppSession.waitUntil(() -> shadowOf(roles).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(roles).getResultCode());
        Activity again = AppSession.open(LINK + "homeDefault");
        View roleHome = again.getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(roleHome).contains("6,430.00"));
        assertTrue("the manager's layout", AppSession.texts(roleHome).contains("6,430.00"));

        // The page watermark (the staff's name and number), once set on: the headquarters chosen again, it lies
        // over the open pages; a single store (示例小馆) shows none.
        assertEquals("the watermark is off", null, home.findViewWithTag(1001));
        AppSession.server.data().area("setting").getAsJsonArray("configs").add(new com.google.gson.JsonParser().parse(
                "{\"configKey\":\"pageWatermarkSetting\",\"itemKey\":\"pageWatermark\",\"value\":\"1\"}"));
        chooseStore("HQ70001", null);
        AppSession.waitUntil(() -> home.findViewWithTag(1001) != null);
        assertNotNull("the headquarters' watermark", home.findViewWithTag(1001));
        chooseStore("P600201", 600201L);
        AppSession.waitUntil(() -> home.findViewWithTag(1001) == null);
        assertEquals("a single store's pages have none", null, home.findViewWithTag(1001));
        chooseStore("P600101", 600101L);
        assertTrue("the main screen keeps its home tab", AppSession.texts(home).contains("营业概览"));
        // The store's version rules: its POS version, too low for the duty feature.
        new com.sankuai.ngboss.bridge.JsPage(AppSession.main.get()).call("rn:MEPNativeMrnBridge.updateVersionData", "[\"600101\"]");
        AppSession.waitUntil(() -> "5.0.0".equals(unnamed.VersionManager.getInstance().getVersionTag()));
        assertEquals("5.0.0", unnamed.VersionManager.getInstance().getVersionTag());
        assertFalse(unnamed.VersionManager.getInstance().isSupported(com.sankuai.ngboss.mainfeature.main.version.VersionEnum.STORE_DUTY));
        assertTrue(unnamed.VersionManager.getInstance().isSupported(com.sankuai.ngboss.mainfeature.main.version.VersionEnum.TICKET));
        View storeHome = AppSession.open(LINK + "homeDefault").getWindow().getDecorView();
        RecyclerView storeCards = (RecyclerView) storeHome.findViewById(cards.getId());
        AppSession.waitUntil(() -> storeCards.getAdapter().getItemCount() == 6);
        assertEquals("hot messages, menu, banners, food title and 2 items", 6, storeCards.getAdapter().getItemCount());
        storeCards.scrollToPosition(5);
        AppSession.idle();
        assertTrue(AppSession.texts(storeHome).toString(), AppSession.texts(storeHome).contains("会员储值的三个常见误区"));
        // The store has a protocol to sign: its home asks for it, and agreeing signs it.
        AppSession.waitUntil(() -> dialogWith("同意并继续使用") != null);
        clickable(AppSession.first(dialogWith("同意并继续使用"), TextView.class, "同意并继续使用")).performClick();
        AppSession.waitUntil(() -> area.getAsJsonArray("signedProtocols").size() == 1);
        assertEquals("[3101]", area.get("signedProtocols").toString());
        // Its cashier service has expired (a store that serves food is told it can still see its data) and it
        // is offered auto-renewal; both notices close.
        String expired = "当前店铺已到期，您可继续查看历史数据。如需使用请联系销售人员购买";
        AppSession.waitUntil(() -> dialogWith(expired) != null && dialogWith("开通自动续费") != null);
        clickable(AppSession.first(dialogWith(expired), TextView.class, "我知道了")).performClick();
        AppSession.idle();
        assertEquals(null, dialogWith(expired));
        for (int shown = 0; shown < 3 && dialogWith("开通自动续费") != null; shown++) { // one a home page that loaded
            View renew = dialogWith("开通自动续费");
            renew.findViewById(renew.getResources().getIdentifier("btn_close", "id", renew.getContext().getPackageName())).performClick();
            AppSession.idle();
        }
        assertEquals(null, dialogWith("开通自动续费"));

        // The work bench's tab shows its RN page in the main screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        clickable(AppSession.first(home, TextView.class, "工作台")).performClick();
        AppSession.idle();
        assertTrue(AppSession.texts(home).toString(), AppSession.texts(home).contains("rn_rms_boss-workbench\nboss-workbench"));

        // The assistant's tab (the third, icon only) opens the slide-up panel with the assistant's RN page, whose
        // voice input first asks for the microphone. The tab bar takes taps 500 ms apart (in real time).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Thread.sleep(600);
        android.view.ViewGroup tabs = home.findViewById(home.getResources().getIdentifier("bottom_tabs", "id", home.getContext().getPackageName()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickable(((android.view.ViewGroup) tabs.getChildAt(2)).getChildAt(0)).performClick();
        AppSession.idle();
        Intent panel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the assistant's panel opens", panel);
        assertTrue(String.valueOf(panel), String.valueOf(panel.getData()).contains("boss-smart-support"));
        new com.sankuai.ngboss.bridge.JsPage(AppSession.main.get()).call("rn:MEPNativeMrnBridge.startSpeechStd", "[0]");
        AppSession.idle();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the microphone is asked for", ask);
        assertTrue(String.valueOf(ask.getExtras()), java.util.Arrays.asList(ask.getStringArrayExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")).contains(android.Manifest.permission.RECORD_AUDIO));

        // The headquarters operator's layout is the V3 home (home type 4): once chosen, the report tab shows its
        // report tabs under the smart search bar, whose tap opens the search page.
        View hqRoles = AppSession.open(LINK + "chooseRolePage").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.first(hqRoles, TextView.class, "总部运营") != null);
        clickable(AppSession.first(hqRoles, TextView.class, "总部运营")).performClick();
        AppSession.waitUntil(unnamed.AppHomeType::isHqHome);
        assertTrue("the chosen layout's home type", unnamed.AppHomeType.isHqHome());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Thread.sleep(600);
        clickable(AppSession.first(home, TextView.class, "报表")).performClick();
        AppSession.waitUntil(() -> AppSession.texts(home).containsAll(List.of("搜索", "经营分析")));
        assertTrue(AppSession.texts(home).toString(), AppSession.texts(home).containsAll(List.of("搜索", "经营分析", "菜品分析")));
        View dishTab = AppSession.first(home, TextView.class, "菜品分析");
        assertTrue("菜品分析 shows inside the window", dishTab.getGlobalVisibleRect(new android.graphics.Rect()));
        clickable(dishTab).performClick();
        AppSession.waitUntil(() -> AppSession.texts(home).toString().contains("boss-report-dish"));
        assertTrue(AppSession.texts(home).toString(), AppSession.texts(home).toString().contains("boss-report-dish"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickable(AppSession.first(home, TextView.class, "搜索")).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the search page opens", search);
        assertTrue(String.valueOf(search), String.valueOf(search.getData()).contains("boss-ai-search"));

        // Its home (/homeV3) shows the data card's figures as the stand-in answers them, and a pull loads them again.
        View v3 = AppSession.open(LINK + "homeV3").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(v3).contains("营业额(元)  12,860.00"));
        assertTrue(AppSession.texts(v3).toString(), AppSession.texts(v3).containsAll(List.of("营业额(元)  12,860.00", "订单数  236")));
        area.getAsJsonObject("cards").getAsJsonObject("26").getAsJsonArray("elements").get(1).getAsJsonObject().addProperty("description", "240");
        ((com.sankuai.ngboss.ui.refreshlayout.SmartRefreshLayout) v3.findViewById(v3.getResources().getIdentifier(
                "ng_sfl_refresh", "id", v3.getContext().getPackageName()))).autoRefresh();
        AppSession.waitUntil(() -> AppSession.texts(v3).contains("订单数  240"));
        assertTrue(AppSession.texts(v3).toString(), AppSession.texts(v3).contains("订单数  240"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Thread.sleep(600);
        clickable(AppSession.first(home, TextView.class, "首页")).performClick(); // the group home on screen
        // The 老板's layout there: its 常用功能 row 菜品管理 opens the element's url, the dish home.
        Activity bossRolePage = AppSession.open(LINK + "chooseRolePage");
        View bossRoles = bossRolePage.getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.first(bossRoles, TextView.class, "老板") != null);
        AppSession.main.pause().stop(); // under the role page, as on a device: the home page on screen resumes first
        clickable(AppSession.first(bossRoles, TextView.class, "老板")).performClick();
        AppSession.waitUntil(() -> shadowOf(bossRolePage).getResultCode() == Activity.RESULT_OK);
        AppSession.main.restart().resume();
        AppSession.waitUntil(() -> area.get("role").getAsInt() == 1);
        // 首页 shows the 老板's own cards again at once, not the headquarters' layout until its five-minute reload.
        AppSession.waitUntil(() -> AppSession.texts(home).contains("渠道构成"));
        assertTrue(AppSession.texts(home).toString(), AppSession.texts(home).containsAll(List.of("渠道构成", "常用报表", "常用功能")));
        View bossV3 = AppSession.open(LINK + "homeV3").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.first(bossV3, TextView.class, "菜品管理") != null);
        clickable(AppSession.first(bossV3, TextView.class, "菜品管理")).performClick();
        AppSession.waitUntil(() -> AppSession.texts(bossV3).contains("管理菜品的分类及排序"));
        assertTrue(AppSession.texts(bossV3).toString(), AppSession.texts(bossV3).contains("管理菜品的分类及排序"));
        // 总部运营 again: the group home shows its own cards, not the 老板's that it loaded while on screen.
        Activity hqRolePage = AppSession.open(LINK + "chooseRolePage");
        View hqAgain = hqRolePage.getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.first(hqAgain, TextView.class, "总部运营") != null);
        AppSession.main.pause().stop();
        clickable(AppSession.first(hqAgain, TextView.class, "总部运营")).performClick();
        AppSession.waitUntil(() -> shadowOf(hqRolePage).getResultCode() == Activity.RESULT_OK);
        AppSession.main.restart().resume();
        AppSession.waitUntil(() -> AppSession.texts(home).contains("营业额(元)  12,860.00") && !AppSession.texts(home).contains("渠道构成"));
        assertFalse(AppSession.texts(home).toString(), AppSession.texts(home).contains("渠道构成"));
        storekeepersSortTipLeavesSortClear();
        linkAfterBackHasClosedTheAppOpensOverHome("tableManage", "大厅");
        linkAfterBackHasClosedTheAppOpensOverHome("promotionManage", "招牌菜八八折");
    }

    /**
     * After back has closed the app (one back from 首页), a link opens the main screen with it, which routes its home
     * tab first and then opens the link: the page is started last, so it stays over the singleTask main screen (a home
     * route after it would close it), and back from it shows 首页 with its figures. A page that stands inside the main
     * screen (/promotionManage) is hosted by the link proxy, as while the app runs (put in place of the main screen's
     * content, it covered 首页 before the home route reached it, and back showed 首页 blank).
     */
    private static void linkAfterBackHasClosedTheAppOpensOverHome(String route, String shows) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // back is taken 500 ms after a page shows
        AppSession.main.get().onBackPressed();
        assertTrue("back from 首页 closes the app", AppSession.main.get().isFinishing());
        AppSession.main.pause().stop().destroy();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        Robolectric.buildActivity(UriProxyActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + route))).setup();
        Intent[] start = new Intent[1];
        AppSession.waitUntil(() -> (start[0] = app.getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), start[0].getComponent().getClassName());
        AppSession.main = Robolectric.buildActivity(MainActivity.class, start[0]).setup();
        List<Intent> started = new ArrayList<>(); // in the order started (Robolectric hands the last one first)
        AppSession.waitUntil(() -> {
            for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
                started.add(0, i);
            }
            return started.size() >= 2;
        });
        assertEquals("[/home, /" + route + "]", started.stream().map(i -> i.getData().getPath()).toList().toString());
        AppSession.main.newIntent(started.get(0));
        // The page covers 首页 once its layout has come, while its cards' figures are on their way: the stopped page is
        // handed only the last card's update (the banner's), so the card it shows is drawn again on return.
        AppSession.waitUntil(() -> homeLayoutCame(AppSession.main.get().getSupportFragmentManager().getFragments()));
        AppSession.main.pause().stop();
        ActivityController<? extends Activity> page = Robolectric.buildActivity(Class.forName(
                started.get(1).getComponent().getClassName()).asSubclass(Activity.class), started.get(1)).setup();
        View shown = page.get().getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(shown).contains(shows));
        assertTrue(AppSession.texts(shown).toString(), AppSession.texts(shown).contains(shows));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.get().onBackPressed();
        assertTrue("back closes the page", page.get().isFinishing());
        page.pause().stop().destroy();
        AppSession.main.restart().resume();
        View home = AppSession.main.get().getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(home).contains("3,200.00"));
        assertTrue("仓管's supply card: " + AppSession.texts(home), AppSession.texts(home).contains("3,200.00"));
    }

    /** Whether the main screen's 首页, among the fragments and theirs, has its layout (its data card). */
    private static boolean homeLayoutCame(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof unnamed.HomeFragment && ViewModelProviders.of(f).get(HomeViewModel.class).getDataCardVo().getValue() != null
                    || homeLayoutCame(f.getChildFragmentManager().getFragments())) {
                return true;
            }
        }
        return false;
    }

    /** 仓管's home at the headquarters: the supply card's sort tip (a dot) stands beside 排序, not over it. */
    private static void storekeepersSortTipLeavesSortClear() {
        chooseStore("HQ70001", null);
        View roles = AppSession.open(LINK + "chooseRolePage").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.first(roles, TextView.class, "仓管") != null);
        clickable(AppSession.first(roles, TextView.class, "仓管")).performClick();
        View home = AppSession.open(LINK + "homeDefault").getWindow().getDecorView();
        int card = home.getResources().getIdentifier("supply_card", "id", home.getContext().getPackageName());
        AppSession.waitUntil(() -> home.findViewById(card) != null && AppSession.first(home.findViewById(card), TextView.class, "排序") != null);
        TextView sort = AppSession.first(home.findViewById(card), TextView.class, "排序");
        View dot = ((ViewGroup) sort.getParent()).getChildAt(1);
        assertTrue("the sort tip shows", dot.isShown());
        assertFalse("the sort tip lies over 排序", Rect.intersects(rectOf(sort), rectOf(dot)));
    }

    /** The view's place in its window. */
    private static Rect rectOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Chooses the store as the store selector does. */
    private static void chooseStore(String merchantNo, Long poiId) {
        MerchantTO[] loaded = new MerchantTO[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(poiId == null, merchantNo, poiId, poiId == null ? null : 70001L),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { loaded[0] = merchant; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        AppSession.waitUntil(() -> loaded[0] != null);
    }

    /** The window of a shown dialog that holds the text, or null. */
    private static View dialogWith(String text) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppSession.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The report page's menu list (its adapter), or null. */
    private static unnamed.MenuReportAdapter reportMenu(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof unnamed.MenuReportAdapter) {
            return (unnamed.MenuReportAdapter) ((RecyclerView) v).getAdapter();
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            unnamed.MenuReportAdapter found = reportMenu(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view a tap on the given view lands on: itself or its nearest clickable parent. */
    private static View clickable(View view) {
        assertNotNull(view);
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }
}
