package com.sankuai.ngboss.mainfeature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.bridge.JsPage;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.base.CustomServiceTO;
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule;
import com.sankuai.ngboss.mainfeature.main.view.v2.StoreAppBarView;
import com.sankuai.ngboss.mainfeature.main.workbench.model.Category;
import com.sankuai.ngboss.mainfeature.main.workbench.model.WorkBenchLoader;
import com.sankuai.ngboss.mainfeature.main.workbench.model.WorkBenchTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages opened from the main screen: the smart table, the async selector of supply-chain centres, the
 * e-restaurant's admission, the RN pages' warehouse picker, voice setting and WeCom share, the scan page and the
 * download centre, and the service parts the main screen's pages load: the page's customer service, the store
 * filter's rule, the work bench's entries, a frozen store's refused choice, the count-down ad, the report tab's survey
 * and header tag and a store's takeaway IM sessions (one log-in a JVM, so one test).
 */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void smartTableSelectorAndAdmission() throws Exception {
        AppSession.logIn();
        String table = "[{\"title\":\"门店营业\",\"tableData\":{\"header\":[{\"dataIndex\":\"poi\",\"name\":\"门店\"},"
                + "{\"dataIndex\":\"amt\",\"name\":\"营业额\"}],\"data\":[{\"poi\":\"望京店\",\"amt\":\"100\"}]}}]";
        Activity smart = AppSession.open(LINK + "smart?tableData=" + URLEncoder.encode(table, "UTF-8"));
        assertTrue(AppSession.texts(smart.getWindow().getDecorView()).contains("门店营业"));
        assertTrue("a link without data opens the empty table", AppSession.texts(
                AppSession.open(LINK + "smart").getWindow().getDecorView()).contains("退出全屏"));

        Activity select = AppSession.open(LINK + "asyncSelectPage");
        View selectPage = select.getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(selectPage).contains("北京中央仓"));
        List<String> centres = AppSession.texts(selectPage);
        assertTrue(centres.toString(), centres.contains("北京中央仓") && centres.contains("天津配送中心"));
        assertFalse("an unauthorised centre is left out", centres.contains("上海配送中心"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // a tap comes after the page's 500 ms back guard
        AppSession.first(selectPage, android.widget.Button.class, "确定").performClick();
        AppSession.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("[北京中央仓, 天津配送中心]", String.valueOf(shadowOf(select).getResultIntent()
                .getStringArrayListExtra("selectedNames")));
        assertTrue(select.isFinishing());

        AppSession.server.data().area("home").addProperty("kuailvAuthorized", false);
        View refused = AppSession.open(LINK + "kuailv").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(refused).contains("无此权限，需管理员账号才可进入"));
        assertTrue(AppSession.texts(refused).contains("无此权限，需管理员账号才可进入"));
        AppSession.server.data().area("home").addProperty("kuailvAuthorized", true);
        String menu = LINK + "mrn?mrn_biz=rms&mrn_entry=boss-erestaurant&mrn_component=boss-erestaurant";
        Activity admitted = AppSession.open(LINK + "kuailv?url=" + URLEncoder.encode(menu, "UTF-8"));
        assertTrue("the admitted account reaches the e-restaurant", String.valueOf(admitted.getIntent().getData()).contains("boss-erestaurant"));

        // The main screen's RN pages: the supply chain's warehouse picker hands back the chosen ids on 确定, the
        // voice settings read the media volume, and a WeCom share without WeCom fails.
        JsPage page = new JsPage(AppSession.main.get());
        page.call("rn:MEPNativeMrnBridge.showSupplyChainWareHouseSelectorStd", "[0, {\"selectedWarehouseIds\":[1],"
                + "\"warehouseList\":\"[{\\\"id\\\":1,\\\"name\\\":\\\"北京中央仓\\\"},{\\\"id\\\":2,\\\"name\\\":\\\"天津仓\\\"}]\"}]");
        AppSession.idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppSession.texts(sheet).toString(), AppSession.texts(sheet).contains("已选1个"));
        AppSession.first(sheet, TextView.class, "全选").performClick();
        AppSession.first(sheet, TextView.class, "确定").performClick();
        AppSession.idle();
        assertEquals("the chosen warehouses", "success [[1, 2]]", page.last());

        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        page.call("rn:MEPNativeMrnBridge.onVolumeChangeStd", "[0]");
        AppSession.idle();
        assertEquals("success [7]", page.last());

        page.call("rn:MEPNativeMrnBridge.shareTextToWorkWeixinStd", "[0, {\"text\":\"今日营业\",\"appId\":\"a\",\"agentId\":\"1\",\"schema\":\"wwauth\"}]");
        AppSession.idle();
        assertEquals("success [-1]", page.last());
        assertEquals("请先安装企业微信", ShadowToast.getTextOfLatestToast());

        // The scan page and the download centre open from their links (pages started earlier are left aside).
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(AppSession.texts(AppSession.open(LINK + "qrcode").getWindow().getDecorView()).contains("扫描二维码"));
        View downloads = AppSession.open(LINK + "downloadCenter").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(downloads).contains("暂无下载文件"));
        assertTrue(AppSession.texts(downloads).toString(), AppSession.texts(downloads).contains("下载中心"));

        // The report page's customer service brings its recommended question and the service's address.
        BusinessViewModel service = new BusinessViewModel();
        service.fetchServiceUrlAndQuestion(4, false);
        AppSession.waitUntil(() -> service.getCustomServiceData().getValue() != null);
        CustomServiceTO to = service.getCustomServiceData().getValue();
        assertEquals("营业日报和收款统计为何不同？", to.getRecommendQuestions().get(0).getName());
        assertTrue(to.getUrl(), to.getUrl().startsWith(LINK + "webview"));

        // The stored store-filter rule is parsed into the stores it names.
        PoiSelectorStore.INSTANCE.storeRuleJson("{\"value\":\"poiId in (600102)\",\"selectedPoiList\":[600102]}");
        PoiSelectorStore.INSTANCE.reloadRule();
        AppSession.waitUntil(() -> PoiSelectorStore.INSTANCE.getRuleLiveData().getValue() != null);
        PoiSelectorRule rule = PoiSelectorStore.INSTANCE.getRuleLiveData().getValue();
        assertEquals("[{name=示例餐饮(中关村店)}]", String.valueOf(rule.getPoiList()));
        assertEquals(Integer.valueOf(1), rule.getPagination().getTotal());

        // The work bench offers every entry by group; the account has those of its role's menu card.
        WorkBenchTO[] bench = new WorkBenchTO[1];
        new WorkBenchLoader().fetchWorkBench(new NgBossCallback<WorkBenchTO>() {
            @Override public void onSuccess(WorkBenchTO t) { bench[0] = t; }
            @Override public void onFailure(int code, String msg) { }
        });
        AppSession.waitUntil(() -> bench[0] != null);
        assertEquals("[菜品管理, 营销活动, 全部报表, 桌台管理]", names(bench[0].getOptionalLayoutDetail().getComponent().getCategories()));
        assertEquals("[菜品管理, 全部报表]", names(bench[0].getAccountLayoutDetail().getComponent().getCategories()));

        // A frozen store chosen in the store chooser is refused: the notice says so and offers only 退出.
        View chooser = org.robolectric.Robolectric.buildActivity(
                com.sankuai.ngboss.mainfeature.main.choosestore.view.ChooseStoreActivity.class).setup().get().getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.first(chooser, TextView.class, "示例餐饮(中关村店)") != null);
        View frozen = AppSession.first(chooser, TextView.class, "示例餐饮(中关村店)");
        while (!frozen.isClickable()) {
            frozen = (View) frozen.getParent();
        }
        frozen.performClick();
        AppSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该帐号关联的集团/门店已注销"));
        assertTrue(AppSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("该帐号关联的集团/门店已注销", "退出")));

        // A launch from the splash looks up the count-down ad (type 11), fetches its picture and records it for the
        // next launch (which shows the ad from that copy), then goes home.
        android.content.Intent fromSplash = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.sankuai.ngboss.mainfeature.main.view.MainActivity.class).putExtra("from", "splash");
        org.robolectric.Robolectric.buildActivity(com.sankuai.ngboss.mainfeature.main.view.MainActivity.class, fromSplash).setup();
        AppSession.waitUntil(() -> unnamed.StorageProvider.getInstance().getString("adImagePaths", "").contains("advertisement/1101/image"));
        assertTrue(AppSession.server.requests().toString(), unnamed.StorageProvider.getInstance()
                .getString("adImagePaths", "").contains("advertisement/1101/image"));
        // The next launch from the splash shows the ad (its copy, its duration) and marks it read: shown once.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        org.robolectric.Robolectric.buildActivity(com.sankuai.ngboss.mainfeature.main.view.MainActivity.class,
                new android.content.Intent(fromSplash).putExtra("from", "splash")).setup();
        android.content.Intent[] ad = new android.content.Intent[1];
        AppSession.waitUntil(() -> (ad[0] = startedAd()) != null);
        assertTrue("the count-down ad shows", ad[0] != null);
        // Its copy of the picture is the picture the stand-in serves, byte for byte.
        try (java.io.InputStream served = new java.net.URL(AppSession.server.url()
                + "/api/v1/support/resources/advertisement/1101/image").openStream()) {
            org.junit.Assert.assertArrayEquals(served.readAllBytes(),
                    java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(ad[0].getStringExtra("arg_image_file"))));
        }
        View adPage = org.robolectric.Robolectric.buildActivity(
                com.sankuai.ngboss.mainfeature.main.advertisment.CountDownAdActivity.class, ad[0]).setup().get().getWindow().getDecorView();
        AppSession.idle();
        assertTrue("its count-down runs: " + AppSession.texts(adPage), AppSession.texts(adPage).stream().anyMatch(t -> t.matches("跳过 [123]")));
        AppSession.waitUntil(() -> AppSession.server.data().area("home").get("readAdvertisements").toString().equals("[1101]"));
        assertEquals("[1101]", AppSession.server.data().area("home").get("readAdvertisements").toString());

        // The report tab's survey: a tap on its picture opens the survey's web page.
        View home = AppSession.main.get().getWindow().getDecorView();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Thread.sleep(600); // the tab bar takes taps 500 ms apart (in real time)
        clickable(AppSession.first(home, TextView.class, "报表")).performClick();
        int survey = home.getResources().getIdentifier("ng_survey_item_image", "id", home.getContext().getPackageName());
        AppSession.waitUntil(() -> home.findViewById(survey) != null && home.findViewById(survey).isShown());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(survey).performClick();
        android.content.Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(web), web != null && web.getStringExtra("url").startsWith("https://survey.vendor.example/1201"));

        // 总部运营's report tab (the V3 home): the header's store tag does not show at headquarters, and reads the
        // role's word at a store (below).
        View roles = AppSession.open(LINK + "chooseRolePage").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.first(roles, TextView.class, "总部运营") != null);
        clickable(AppSession.first(roles, TextView.class, "总部运营")).performClick();
        AppSession.waitUntil(unnamed.AppHomeType::isHqHome);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Thread.sleep(600);
        clickable(AppSession.first(home, TextView.class, "报表")).performClick();
        AppSession.waitUntil(() -> AppSession.texts(home).contains("经营分析"));
        List<String> hqBar = AppSession.texts(AppSession.first(home, StoreAppBarView.class, null));
        assertEquals(hqBar.toString(), "▾", hqBar.get(1));

        // The takeaway IM of a single store: once 示例小馆 is chosen, /waimaiIM lists the sessions of the shop it is bound to.
        boolean[] chosen = new boolean[1];
        new unnamed.LoginFlowManager().selectMerchant(
                new com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO(true, "P600201", null, null),
                new unnamed.LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO merchant) { chosen[0] = true; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        AppSession.waitUntil(() -> chosen[0]);
        View im = AppSession.open(LINK + "waimaiIM").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(im).contains("李女士"));
        assertTrue(AppSession.texts(im).toString(), AppSession.texts(im).containsAll(List.of("在线", "王先生", "请问几点能送到？", "李女士")));
        // At the store, the report tab's tag reads the boss's word (no role is set).
        AppSession.waitUntil(() -> AppSession.texts(AppSession.first(home, StoreAppBarView.class, null)).contains("决策"));
        List<String> storeBar = AppSession.texts(AppSession.first(home, StoreAppBarView.class, null));
        assertEquals(storeBar.toString(), "决策", storeBar.get(1));
    }

    /** The count-down ad's page among the Activities started since the last clear, or null. */
    private static android.content.Intent startedAd() {
        android.content.Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith("CountDownAdActivity")) {
                return next;
            }
        }
        return null;
    }

    /** The view a tap on the given view lands on: itself or its nearest clickable parent. */
    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String names(List<Category> groups) {
        List<String> names = new ArrayList<>();
        for (Category group : groups) {
            group.getElements().forEach(e -> names.add(e.getName()));
        }
        return names.toString();
    }

}
