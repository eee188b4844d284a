package com.sankuai.ngboss.mainfeature.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.bridge.JsPage;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.LoginFlowManager;
import unnamed.VersionManager;

/**
 * The campaign jobs from the app's start: the list, creating campaigns through their pages' checks, stopping,
 * deleting and restarting one from its detail page, the campaign link's version gate and the execution rule's. The
 * app's registries live for the whole JVM, so the jobs run after one log-in, one after the other. A tall screen lets
 * every row lay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PromotionCampaignTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void campaignJobs() throws Exception {
        AppSession.logIn();
        listShowsCampaignsAndCreatedOrderDiscountJoinsIt();
        tabsSortCampaignsByTheirDates();
        runningCampaignsPartialEditIsSaved();
        campaignIsStoppedThenDeletedFromItsDetailPage();
        stoppedCampaignIsRestarted();
        createdOrderFullDiscountJoinsTheList();
        createdOrderFullReduceJoinsTheList();
        dishRangeOfChosenDishesAddsThemThroughTheDishPicker();
        createdGoodsDiscountWithPickedDishJoinsTheList();
        createdCategoryDiscountWithPickedCategoryJoinsTheList();
        createdSpecialPriceWithPickedDishJoinsTheList();
        createdSingleBuyFreeWithPickedDishJoinsTheList();
        createdNthDiscountWithPickedDishJoinsTheList();
        createdNthReduceWithPickedDishJoinsTheList();
        createdBuyFreeWithBoughtAndFreeDishesJoinsTheList();
        createdBuyAdditionWithBoughtAndAddedDishesJoinsTheList();
        createdOrderFullFreeJoinsTheList();
        createdOrderFullAdditionWithRuleAndDishJoinsTheList();
        createdGoodsPackageDiscountWithPickedDishJoinsTheList();
        createdGoodsPackageReduceWithPickedDishJoinsTheList();
        createdGoodsPackageBargainWithPickedDishJoinsTheList();
        createdGoodsPackagePriceWithPickedDishJoinsTheList();
        createdGoodsFullReduceKeepsItsRuleAndJoinsTheList();
        orderFullDiscountWithBlankRulesIsSaved();
        orderFullDiscountUnderOneZheIsSavedOnceConfirmed();
        seededGoodsDiscountShowsItsRateAndDishAndItsCopySaves();
        campaignLinkOpensItsTypesPageAndRefusesUnknownTypes();
        stockTipPageExplainsHowToLimitStock();
        executionRuleIsSetWhereTheStoresVersionSupportsIt();
    }

    private void listShowsCampaignsAndCreatedOrderDiscountJoinsIt() {
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> texts(list).contains("工作日午市九折"));
        assertTrue(texts(list).containsAll(Arrays.asList("全部 4", "工作日午市九折", "年末满100减20", "招牌菜八八折", "开业庆典八折")));
        tap(list, "全部类型");
        Dialog filter = ShadowDialog.getLatestDialog();
        assertNotNull("类型筛选", AppSession.first(filter.getWindow().getDecorView(), TextView.class, "类型筛选"));
        filter.dismiss();

        Activity add = AppSession.open(LINK + "addPromotion");
        tap(add, "整单折扣");
        AppSession.waitUntil(() -> texts(add).contains("整单折扣率") && edits(add).size() > 1);
        tap(add, "保存");
        assertEquals("必填项未填写，请填写活动名称", ShadowToast.getTextOfLatestToast());
        edits(add).get(0).setText("周末八五折");
        tap(add, "保存");
        assertEquals("必填项未填写，请填写整单折扣率", ShadowToast.getTextOfLatestToast());
        edits(add).get(1).setText("85");
        saveAndSeeOnList(add, "周末八五折", "全部 5");
    }

    /**
     * Each tab shows the campaigns whose status the back end gives by their dates: the running one under 进行中,
     * the one past its end date and the stopped one under 已结束 (the pager keeps the other tabs' rows too, so
     * only the shown page is read).
     */
    private void tabsSortCampaignsByTheirDates() {
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> texts(list).contains("工作日午市九折"));
        tap(list, "进行中");
        AppSession.waitUntil(() -> shownRows(list).contains("工作日午市九折"), 30_000);
        assertFalse("进行中: " + shownRows(list), shownRows(list).contains("开业庆典八折"));
        assertFalse("进行中: " + shownRows(list), shownRows(list).contains("年末满100减20"));
        tap(list, "已结束");
        AppSession.waitUntil(() -> shownRows(list).contains("开业庆典八折"), 30_000);
        assertTrue("已结束: " + shownRows(list), shownRows(list).contains("招牌菜八八折"));
        assertFalse("已结束: " + shownRows(list), shownRows(list).contains("工作日午市九折"));
    }

    /**
     * A running campaign opens the edit, once its warning is confirmed, where the store's version lets running
     * campaigns be edited (HQ70001's version data names no replacement for it): its new name, its auto-join switch
     * and its new period are saved and show on the list.
     */
    private void runningCampaignsPartialEditIsSaved() {
        Activity page = openListAt("周末八五折");
        tap(page, "周末八五折");
        // 编辑活动 shows before the campaign has loaded; 停用 shows once it has, and only then does the edit open.
        AppSession.waitUntil(() -> texts(page).contains("编辑活动") && texts(page).contains("停用"));
        tap(page, "编辑活动");
        confirm("确定");
        AppSession.waitUntil(() -> texts(page).contains("收银机点餐自动参与活动") && !edits(page).isEmpty(), 30_000);
        edits(page).get(0).setText("周末会员八五折");
        tap(page, "收银机点餐自动参与活动");
        // The time page gives a running campaign a period (its start stays today), and 确定 hands it back.
        tap(page, "活动时间设置");
        AppSession.waitUntil(() -> texts(page).contains("日期类型"), 30_000);
        tap(page, "永久有效");
        Dialog dateType = ShadowDialog.getLatestDialog();
        AppSession.first(dateType.getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        confirm("确定");
        tap(page, "确定");
        AppSession.waitUntil(() -> texts(page).contains("自定义") && texts(page).contains("保存"), 30_000);
        ShadowToast.reset();
        tap(page, "保存");
        AppSession.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30_000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> texts(list).contains("周末会员八五折"), 30_000);
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        String period = day.format(new Date()) + " 至 " + day.format(new Date(System.currentTimeMillis() + 61L * 24 * 3600 * 1000));
        assertTrue(texts(list).toString(), texts(list).contains("门店 | " + period + "\n自动参与"));
        assertFalse(texts(list).contains("周末八五折"));
    }

    private void createdOrderFullDiscountJoinsTheList() {
        Activity add = AppSession.open(LINK + "addPromotion");
        scrollToEnd(add.getWindow().getDecorView());
        tap(add, "满折");
        AppSession.waitUntil(() -> texts(add).contains("+ 添加下一个规则") && edits(add).size() > 2, 30_000);
        edits(add).get(0).setText("满二百打九折");
        edits(add).get(1).setText("200");
        edits(add).get(2).setText("90");
        saveAndSeeOnList(add, "满二百打九折", "全部 5", "满折");
    }

    /** Rule rows emptied again are let through: two blank rows do not count as one repeated 满 amount. */
    private void orderFullDiscountWithBlankRulesIsSaved() {
        Activity add = AppSession.open(LINK + "addPromotion");
        scrollToEnd(add.getWindow().getDecorView());
        tap(add, "满折");
        AppSession.waitUntil(() -> texts(add).contains("+ 添加下一个规则") && edits(add).size() > 2, 30_000);
        edits(add).get(0).setText("满三百打八折");
        edits(add).get(1).setText("300");
        edits(add).get(2).setText("80");
        tap(add, "+ 添加下一个规则");
        AppSession.waitUntil(() -> edits(add).size() > 4, 30_000);
        edits(add).get(3).setText("500");
        edits(add).get(4).setText("70");
        tap(add, "+ 添加下一个规则");
        AppSession.waitUntil(() -> edits(add).size() > 6, 30_000);
        edits(add).get(3).setText("");
        edits(add).get(4).setText("");
        saveAndSeeOnList(add, "满三百打八折", "满折");
    }

    /** A rate under 10% (under 一折) asks first; 保存并创建 saves the campaign. */
    private void orderFullDiscountUnderOneZheIsSavedOnceConfirmed() {
        Activity add = AppSession.open(LINK + "addPromotion");
        scrollToEnd(add.getWindow().getDecorView());
        tap(add, "满折");
        AppSession.waitUntil(() -> texts(add).contains("+ 添加下一个规则") && edits(add).size() > 2, 30_000);
        edits(add).get(0).setText("满千打零点五折");
        edits(add).get(1).setText("1000");
        edits(add).get(2).setText("5");
        ShadowToast.reset();
        tap(add, "保存");
        confirm("保存并创建");
        AppSession.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30_000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> texts(list).contains("满千打零点五折"), 30_000);
        assertTrue(texts(list).toString(), texts(list).contains("满千打零点五折"));
    }

    private void createdOrderFullReduceJoinsTheList() {
        Activity add = AppSession.open(LINK + "addPromotion");
        scrollToEnd(add.getWindow().getDecorView());
        tap(add, "满减");
        AppSession.waitUntil(() -> texts(add).contains("+ 添加满减规则"), 30_000);
        tap(add, "+ 添加满减规则");
        List<EditText> fields = edits(add);
        // The rule row reads 满 [满额金额] 元，减 [减额金额] 元, so the threshold is told from the reduction.
        assertEquals("满额金额", fields.get(fields.size() - 2).getHint().toString());
        assertEquals("减额金额", fields.get(fields.size() - 1).getHint().toString());
        assertTrue(texts(add).toString(), texts(add).contains("元，减"));
        fields.get(0).setText("满百减十");
        fields.get(fields.size() - 2).setText("100");
        fields.get(fields.size() - 1).setText("10");
        saveAndSeeOnList(add, "满百减十", "全部 6", "满减");
    }

    /**
     * A campaign's dish range shows only its line under 适用全部菜品; with 部分适用菜品 its select-type line and the add
     * control show, with their words, and the add control opens the dish picker, whose dish the range then counts.
     */
    private void dishRangeOfChosenDishesAddsThemThroughTheDishPicker() {
        Activity add = AppSession.open(LINK + "addPromotion");
        tap(add, "整单折扣");
        View page = add.getWindow().getDecorView();
        AppSession.waitFor(page, "the dish range", () -> texts(add).contains("适用全部菜品"), 30_000);
        assertFalse(page.findViewById(R.id.ng_question).isShown() || page.findViewById(R.id.tv_add_dish).isShown());
        tap(add, "适用全部菜品");
        Dialog scope = ShadowDialog.getLatestDialog();
        AppSession.first(scope.getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        confirm("确定");
        AppSession.waitFor(page, "the range's words",
                () -> texts(add).containsAll(Arrays.asList("选择菜品类型", "适用菜品(0)", "添加菜品")), 30_000);
        tap(add, "添加菜品");
        AppSession.waitFor(page, "the picker's count", () -> texts(add).contains("已选0个"), 30_000);
        assertFalse("已选0个 lies over 全选", Rect.intersects(rectOf(AppSession.first(page, TextView.class, "已选0个")),
                rectOf(page.findViewById(R.id.ng_select_all))));
        pickDish(add, "水煮鱼");
        AppSession.waitFor(page, "the picked dish counted", () -> texts(add).contains("适用菜品(1)"), 30_000);
    }

    /** The view's place in its window. */
    private static Rect rectOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private void createdGoodsDiscountWithPickedDishJoinsTheList() {
        Activity add = AppSession.open(LINK + "addPromotion");
        tap(add, "商品折扣");
        AppSession.waitUntil(() -> texts(add).contains("规则 1") && edits(add).size() > 1, 30_000);
        edits(add).get(0).setText("水煮鱼九折");
        tap(add, "保存");
        assertEquals("请输入正确的折扣", ShadowToast.getTextOfLatestToast());
        edits(add).get(1).setText("90");
        tap(add, "规则 1");
        AppSession.waitUntil(() -> texts(add).contains("水煮鱼"), 30_000);
        tap(add, "确定");
        assertEquals("请至少选择一个菜品", ShadowToast.getTextOfLatestToast());
        tap(add, "水煮鱼");
        tap(add, "确定");
        // A stopped dish (saleStatus 1) makes the picker warn, and the user goes on.
        confirmIfAsked("确认");
        AppSession.waitUntil(() -> texts(add).contains("保存"), 30_000);
        // A second rule with its dish; the limit row opens the limit page.
        tap(add, "+ 添加折扣规则");
        edits(add).get(2).setText("80");
        tap(add, "规则 2");
        pickDish(add, "宫保鸡丁");
        assertTrue(texts(add).contains("不限购"));
        tap(add, "限购设置");
        AppSession.waitUntil(() -> texts(add).contains("每单是否限购"), 30_000);
        // 每单 限购 with no count is refused; with 2 the page hands the limit back to the form.
        tap(add, "每单是否限购");
        assertTrue(AppSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("每单限购数量"));
        AppSession.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        confirm("确定");
        tap(add, "确定");
        assertEquals("请输入限购数量", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_order_limit)).setText("2");
        tap(add, "确定");
        AppSession.waitUntil(() -> texts(add).contains("+ 添加折扣规则"), 30_000);
        assertTrue(texts(add).contains("限购"));
        saveAndSeeOnList(add, "水煮鱼九折", "全部 7", "商品折扣");
        Activity page = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> AppSession.first(page.getWindow().getDecorView(), TextView.class, "水煮鱼九折") != null, 30_000);
        tap(page, "水煮鱼九折");
        AppSession.waitUntil(() -> texts(page).contains("折扣菜品(宫保鸡丁-标准)"), 30_000);
        assertTrue("both rules on the detail: " + texts(page), texts(page).containsAll(
                Arrays.asList("90%", "折扣菜品(水煮鱼-大份)", "80%", "折扣菜品(宫保鸡丁-标准)", "每单是否限购", "限购", "2份")));
    }

    private void createdCategoryDiscountWithPickedCategoryJoinsTheList() {
        Activity add = openCreatePage("分类折扣");
        edits(add).get(0).setText("热菜九折");
        tap(add, "保存");
        assertEquals("请至少设置一个分类折扣率", ShadowToast.getTextOfLatestToast());
        tap(add, "+ 添加分类");
        AppSession.waitUntil(() -> texts(add).contains("热菜"), 30_000);
        ExpandableListView categories = AppSession.first(add.getWindow().getDecorView(), ExpandableListView.class, null);
        categories.performItemClick(categories.getChildAt(0), 0, categories.getItemIdAtPosition(0));
        tapId(add, R.id.ng_next, 0);
        AppSession.waitUntil(() -> texts(add).contains("默认折扣"), 30_000);
        tap(add, "保存");
        assertEquals("请填写热菜的折扣率", ShadowToast.getTextOfLatestToast());
        tap(add, "默认折扣");
        Dialog rate = ShadowDialog.getLatestDialog();
        AppSession.first(rate.getWindow().getDecorView(), EditText.class, null).setText("90");
        confirm("确定");
        saveAndSeeOnList(add, "热菜九折", "分类折扣");
        // Its detail names each category with its rate.
        Activity detail = openListAt("热菜九折");
        tap(detail, "热菜九折");
        AppSession.waitUntil(() -> texts(detail).contains("编辑活动") && texts(detail).contains("90%"), 30_000);
        assertTrue(texts(detail).toString(), texts(detail).contains("热菜"));
    }

    private void createdSpecialPriceWithPickedDishJoinsTheList() {
        Activity add = openCreatePage("商品特价");
        edits(add).get(0).setText("水煮鱼特价");
        tap(add, "保存");
        assertEquals("请设置特价菜品", ShadowToast.getTextOfLatestToast());
        tapId(add, R.id.rule_content, 0);
        pickDish(add, "水煮鱼");
        tap(add, "保存");
        assertEquals("请填写特价价格", ShadowToast.getTextOfLatestToast());
        edits(add).get(1).setText("50");
        saveAndSeeOnList(add, "水煮鱼特价", "商品特价");
    }

    private void createdSingleBuyFreeWithPickedDishJoinsTheList() {
        Activity add = openCreatePage("单品买赠");
        edits(add).get(0).setText("水煮鱼买二送一");
        edits(add).get(1).setText("2");
        tap(add, "保存");
        assertEquals("请至少添加一个活动菜品", ShadowToast.getTextOfLatestToast());
        tapId(add, R.id.title_text, 0);
        pickDish(add, "水煮鱼");
        assertTrue(texts(add).contains("适用菜品(1)"));
        saveAndSeeOnList(add, "水煮鱼买二送一", "单品买赠");
    }

    private void createdNthDiscountWithPickedDishJoinsTheList() {
        Activity add = openCreatePage("第N份优惠");
        edits(add).get(0).setText("第二份半价");
        edits(add).get(1).setText("2");
        tapId(add, R.id.ng_add_method, 0);
        pickDish(add, "水煮鱼");
        tap(add, "保存");
        assertEquals("请输入0-99的数字", ShadowToast.getTextOfLatestToast());
        edits(add).get(2).setText("50");
        saveAndSeeOnList(add, "第二份半价", "第N份折扣");
    }

    /** The rule line switches the campaign to 减免金额 (第N份减价; 指定销售价格 takes the same path). */
    private void createdNthReduceWithPickedDishJoinsTheList() {
        Activity add = openCreatePage("第N份优惠");
        tap(add, "折扣");
        Dialog rules = ShadowDialog.getLatestDialog();
        AppSession.first(rules.getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        confirm("确定");
        AppSession.waitUntil(() -> texts(add).contains("其中一份减"), 30_000);
        edits(add).get(0).setText("第二份减五元");
        edits(add).get(1).setText("2");
        edits(add).get(2).setText("100");
        tapId(add, R.id.ng_add_method, 0);
        pickDish(add, "水煮鱼");
        tap(add, "保存");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("减免金额不能大于当前菜品的最低销售价"));
        edits(add).get(2).setText("5");
        saveAndSeeOnList(add, "第二份减五元", "第N份减价");
    }

    private void createdBuyFreeWithBoughtAndFreeDishesJoinsTheList() {
        Activity add = openCreatePage("买赠");
        edits(add).get(0).setText("买鱼送饭");
        tapId(add, R.id.ng_add_method, 0);
        pickDish(add, "水煮鱼");
        tapId(add, R.id.ng_add_method, 1);
        pickDish(add, "米饭");
        tap(add, "保存");
        assertEquals("请设置买赠规则", ShadowToast.getTextOfLatestToast());
        edits(add).get(1).setText("1");
        edits(add).get(2).setText("1");
        saveAndSeeOnList(add, "买鱼送饭", "买赠");
    }

    private void createdBuyAdditionWithBoughtAndAddedDishesJoinsTheList() {
        Activity add = openCreatePage("加价购");
        List<EditText> fields = edits(add);
        fields.get(0).setText("加五元换购米饭");
        fields.get(1).setText("1");
        fields.get(2).setText("5");
        tapId(add, R.id.ng_target_add, 0);
        pickDish(add, "水煮鱼");
        tapId(add, R.id.ng_extra_add, 0);
        pickDish(add, "米饭");
        saveAndSeeOnList(add, "加五元换购米饭", "加价购");
    }

    private void createdOrderFullFreeJoinsTheList() {
        Activity add = openCreatePage("满赠");
        edits(add).get(0).setText("满额有礼");
        // 满赠方式 switches it to 每满赠: the rule's cell shows on the form, is filled there and the detail reads the kind.
        tap(add, "满赠方式");
        AppSession.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        confirm("确定");
        AppSession.waitUntil(() -> texts(add).contains("每满赠"), 30_000);
        edits(add).get(1).setText("100");
        tap(add, "+ 添加菜品");
        pickDish(add, "水煮鱼");
        saveAndSeeOnList(add, "满额有礼", "满赠");
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> AppSession.first(list.getWindow().getDecorView(), TextView.class, "满额有礼") != null, 30_000);
        tap(list, "满额有礼");
        AppSession.waitUntil(() -> texts(list).contains("满 100 元，可赠送以下菜品 1 份"), 30_000);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("每满赠", "满 100 元，可赠送以下菜品 1 份")));
    }

    private void createdGoodsPackageDiscountWithPickedDishJoinsTheList() {
        Activity add = openCreatePage("组合折扣");
        edits(add).get(0).setText("水煮鱼两份八折");
        tapId(add, R.id.rule_content, 0);
        pickDish(add, "水煮鱼");
        tap(add, "保存");
        assertEquals("请完善当前规则", ShadowToast.getTextOfLatestToast());
        edits(add).get(1).setText("2");
        edits(add).get(2).setText("80");
        saveAndSeeOnList(add, "水煮鱼两份八折", "组合折扣");
    }

    private void createdGoodsPackageReduceWithPickedDishJoinsTheList() {
        Activity add = openCreatePage("组合减价");
        edits(add).get(0).setText("两份减十元");
        tapId(add, R.id.rule_content, 0);
        pickDish(add, "水煮鱼");
        tap(add, "保存");
        assertEquals("请完善当前规则", ShadowToast.getTextOfLatestToast());
        edits(add).get(1).setText("10");
        edits(add).get(2).setText("2");
        saveAndSeeOnList(add, "两份减十元", "组合减价");
    }

    private void createdGoodsPackageBargainWithPickedDishJoinsTheList() {
        Activity add = openCreatePage("组合优惠价");
        edits(add).get(0).setText("两份优惠价");
        edits(add).get(1).setText("2");
        tapId(add, R.id.rule_content, 0);
        pickDish(add, "水煮鱼");
        tap(add, "保存");
        assertEquals("请填写菜品优惠价格", ShadowToast.getTextOfLatestToast());
        edits(add).get(2).setText("30");
        saveAndSeeOnList(add, "两份优惠价", "组合优惠价");
    }

    private void createdGoodsPackagePriceWithPickedDishJoinsTheList() {
        Activity add = openCreatePage("组合特价");
        edits(add).get(0).setText("两份一口价");
        tap(add, "保存");
        assertEquals("请完善当前规则", ShadowToast.getTextOfLatestToast());
        tapId(add, R.id.rule_content, 0);
        pickDish(add, "水煮鱼");
        edits(add).get(1).setText("200");
        edits(add).get(2).setText("2");
        tap(add, "保存");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("规则1一口价金额需小于等于"));
        edits(add).get(1).setText("150");
        saveAndSeeOnList(add, "两份一口价", "组合特价");
    }

    private void createdOrderFullAdditionWithRuleAndDishJoinsTheList() {
        Activity add = openCreatePage("满额加价购");
        edits(add).get(0).setText("满百加价购");
        tap(add, "保存");
        assertEquals("请填写促销规则", ShadowToast.getTextOfLatestToast());
        tapId(add, R.id.add_button, 0);
        AppSession.waitUntil(() -> texts(add).contains("规则 1"), 30_000);
        tapId(add, R.id.title_text, 1);
        pickDish(add, "米饭");
        assertTrue(texts(add).contains("换购菜品(1)"));
        tap(add, "保存");
        assertEquals("请完善满赠规则", ShadowToast.getTextOfLatestToast());
        edits(add).get(0).setText("100");
        edits(add).get(1).setText("5");
        tap(add, "保存");
        AppSession.waitUntil(() -> texts(add).contains("满百加价购"), 30_000);
        // 加价购方式 switches the campaign to 每满额加价购: the rule comes into its cell, where it is edited, and the
        // detail reads the kind.
        tap(add, "加价购方式");
        AppSession.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        confirm("确定");
        AppSession.waitUntil(() -> texts(add).contains("每满额加价购"), 30_000);
        assertEquals("100", edits(add).get(1).getText().toString());
        // The cell counts the dishes picked, with one add control and no empty 加价购规则 label; a pick redraws it.
        assertTrue(texts(add).contains("换购菜品(1)") && !texts(add).contains("加价购规则"));
        assertEquals(1, Collections.frequency(texts(add), "+ 添加换购菜品"));
        tap(add, "+ 添加换购菜品");
        pickDish(add, "拍黄瓜");
        AppSession.waitUntil(() -> texts(add).contains("换购菜品(2)"), 30_000);
        edits(add).get(2).setText("6");
        saveAndSeeOnList(add, "满百加价购", "满额加价购");
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> AppSession.first(list.getWindow().getDecorView(), TextView.class, "满百加价购") != null, 30_000);
        tap(list, "满百加价购");
        AppSession.waitUntil(() -> texts(list).contains("加价购方式"), 30_000);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("每满额加价购", "每满100元，加6元，可换购以下菜品1份")));
    }

    /**
     * The rule line opens the rule page; what is typed there comes back to the campaign, is saved with it and
     * shows on its detail page with the rule's dish.
     */
    private void createdGoodsFullReduceKeepsItsRuleAndJoinsTheList() {
        Activity add = openCreatePage("满额商品减价");
        edits(add).get(0).setText("满百鱼减十");
        AppSession.waitUntil(() -> texts(add).contains("满减规则"), 30_000);
        tap(add, "满减规则");
        AppSession.waitUntil(() -> texts(add).contains("+ 添加下一个规则"), 30_000);
        tapId(add, R.id.ng_dish_add, 0);
        AppSession.waitUntil(() -> texts(add).contains("水煮鱼"), 30_000);
        tap(add, "水煮鱼");
        tap(add, "确定");
        AppSession.waitUntil(() -> texts(add).contains("指定菜品(1)"), 30_000);
        edits(add).get(0).setText("100");
        edits(add).get(1).setText("10");
        tap(add, "保存");
        AppSession.waitUntil(() -> texts(add).contains("活动名称"), 30_000);
        tap(add, "满减规则");
        AppSession.waitUntil(() -> texts(add).contains("+ 添加下一个规则"), 30_000);
        assertEquals("100", edits(add).get(0).getText().toString());
        assertEquals("10", edits(add).get(1).getText().toString());
        tap(add, "保存");
        AppSession.waitUntil(() -> texts(add).contains("活动名称"), 30_000);
        saveAndSeeOnList(add, "满百鱼减十", "满额商品减价");
        Activity page = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> AppSession.first(page.getWindow().getDecorView(), TextView.class, "满百鱼减十") != null, 30_000);
        tap(page, "满百鱼减十");
        AppSession.waitUntil(() -> texts(page).contains("水煮鱼-大份"), 30_000);
        assertTrue("the detail page shows the rule and its dish: " + texts(page), texts(page).containsAll(
                Arrays.asList("消费菜品满 100 元，再买指定菜品减 10 元", "指定菜品(1)", "水煮鱼-大份")));
    }

    private void campaignIsStoppedThenDeletedFromItsDetailPage() {
        // A first list opens the campaign's edit form, which stays open while a second list deletes the campaign.
        Activity form = openListAt("工作日午市九折");
        tap(form, "工作日午市九折");
        AppSession.waitUntil(() -> texts(form).contains("编辑活动") && texts(form).contains("停用"));
        tap(form, "编辑活动");
        confirm("确定");
        AppSession.waitUntil(() -> texts(form).contains("保存") && !edits(form).isEmpty(), 30_000);
        Activity page = openListAt("工作日午市九折");
        tap(page, "工作日午市九折");
        AppSession.waitUntil(() -> texts(page).contains("编辑活动") && texts(page).contains("停用"));
        tap(page, "停用");
        confirm("确定");
        AppSession.waitUntil(() -> texts(page).stream().anyMatch(text -> text.contains("停用活动")));
        assertTrue(texts(page).contains("重新启用"));
        assertTrue("the stop shows among the operation records: " + texts(page),
                texts(page).stream().anyMatch(text -> text.contains("停用活动") && text.contains("演示老板")));
        tap(page, "删除");
        confirm("确定");

        Activity list = openListAt("年末满100减20");
        AppSession.waitUntil(() -> texts(list).contains("全部 4"), 30_000);
        assertTrue(texts(list).contains("全部 4"));
        assertFalse(texts(list).contains("工作日午市九折"));
        // The deleted campaign's detail, as one still open reloads it, says it was deleted.
        Activity gone = AppSession.open(LINK + "promotion?promotionType=1&operate_type=0&campaign_id=1001");
        AppSession.waitFor(gone.getWindow().getDecorView(), "the deleted notice", () -> texts(gone).contains("当前活动已经被删除"), 30_000);
        // The form's 保存 then finds it deleted: the dialog's one button closes it and pops back to the list.
        tap(form, "保存");
        AppSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前活动已被删除"), 30_000);
        Dialog deleted = ShadowDialog.getLatestDialog();
        assertTrue(AppSession.texts(deleted.getWindow().getDecorView()).contains("返回活动管理页"));
        confirm("确定");
        assertFalse(deleted.isShowing());
        AppSession.waitFor(form.getWindow().getDecorView(), "the list", () -> texts(form).contains("全部 4"), 30_000);
        assertFalse(texts(form).contains("保存"));
    }

    /** The seeded 招牌菜八八折's detail shows its rate and dish, and its copy (renamed) saves and joins the list. */
    private void seededGoodsDiscountShowsItsRateAndDishAndItsCopySaves() {
        Activity page = openListAt("招牌菜八八折");
        tap(page, "招牌菜八八折");
        AppSession.waitFor(page.getWindow().getDecorView(), "the rule",
                () -> texts(page).containsAll(Arrays.asList("88%", "折扣菜品(宫保鸡丁-标准)", "复制")), 30_000);
        tap(page, "复制");
        AppSession.waitUntil(() -> texts(page).contains("保存") && edits(page).size() > 1, 30_000);
        assertEquals("88", edits(page).get(1).getText().toString());
        edits(page).get(0).setText("招牌菜八八折二");
        saveAndSeeOnList(page, "招牌菜八八折二", "商品折扣");
    }

    private void stoppedCampaignIsRestarted() {
        Activity page = openListAt("招牌菜八八折");
        tap(page, "招牌菜八八折");
        AppSession.waitUntil(() -> texts(page).contains("重新启用"));
        tap(page, "重新启用");
        // The date picker puts 取消, its title and 确定 in one row, below the sheet's top.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<Integer> tops = new ArrayList<>();
        for (String word : Arrays.asList("取消", "重新启用活动", "确定")) {
            int[] at = new int[2];
            AppSession.first(sheet, TextView.class, word).getLocationInWindow(at);
            tops.add(at[1]);
        }
        assertTrue("tops " + tops, tops.get(0) > 0 && tops.stream().distinct().count() == 1);
        confirm("确定");
        AppSession.waitUntil(() -> texts(page).contains("编辑活动"));
        assertTrue(texts(page).contains("编辑活动"));
        // The picker's day (a year from today) ends the period the list shows; the campaign runs from today.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        String period = day.format(new Date()) + " 至 " + day.format(end.getTime());
        Activity list = openListAt("招牌菜八八折");
        AppSession.waitUntil(() -> texts(list).stream().anyMatch(text -> text.contains(period)), 30_000);
        assertTrue(period + " on the list: " + texts(list), texts(list).stream().anyMatch(text -> text.contains(period)));
    }

    private void campaignLinkOpensItsTypesPageAndRefusesUnknownTypes() {
        Activity detail = AppSession.open(LINK + "promotion?promotionType=15&operate_type=0&campaign_id=1002&fromMRN=true");
        AppSession.waitUntil(() -> texts(detail).contains("编辑活动"));
        assertTrue(texts(detail).contains("编辑活动"));

        AppSession.open(LINK + "promotion?promotionType=99&operate_type=0");
        assertEquals("当前应用版本太低，不支持查看该活动，请升级管家App。活动类型为：99", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps 保存 on the create page and waits for the save's answer (its toast), then opens the list and waits
     * until it shows the new campaign's name with the other texts given (its tab count, its type).
     */
    private static void saveAndSeeOnList(Activity add, String name, String... shown) {
        ShadowToast.reset(); // the last create's 保存成功 would still be the latest toast
        tap(add, "保存");
        AppSession.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30_000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<String> expected = new ArrayList<>(Arrays.asList(shown));
        expected.add(name);
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> texts(list).containsAll(expected), 30_000);
        assertTrue(expected + " on the list: " + texts(list), texts(list).containsAll(expected));
    }

    private void stockTipPageExplainsHowToLimitStock() {
        Activity tip = AppSession.open(LINK + "promotionGuqingTipPage");
        AppSession.waitUntil(() -> texts(tip).contains("我知道了"), 30_000);
        assertTrue(texts(tip).contains("沽清设置提示"));
        assertTrue(texts(tip).stream().anyMatch(text -> text.contains("设置沽清")));
        // The page ignores a back within 500 ms of its opening; a reader takes longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(tip, "我知道了");
        assertTrue("我知道了 closes the page", tip.isFinishing());
    }

    /**
     * 去设置 on a campaign form opens 活动设置 where the store's version data names no replacement for the rule
     * (HQ70001 has none), and the rule chosen there stays on the form; on P600101 (POS 5.0.0, whose data names
     * one) it tells the store's version and the one the rule needs instead. Runs last: it changes the store.
     */
    private void executionRuleIsSetWhereTheStoresVersionSupportsIt() throws Exception {
        Activity add = openCreatePage("整单折扣");
        tap(add, "展开更多设置");
        tap(add, "去设置");
        AppSession.waitUntil(() -> texts(add).contains("以结账时间为准"), 30_000);
        tap(add, "以结账时间为准");
        tap(add, "确定");
        AppSession.waitUntil(() -> texts(add).contains("去设置"), 30_000);
        tap(add, "去设置");
        AppSession.waitUntil(() -> texts(add).contains("以结账时间为准"), 30_000);
        assertTrue("the chosen rule", AppSession.first(add.getWindow().getDecorView(), TextView.class, "以结账时间为准").isSelected());

        MerchantTO[] loaded = new MerchantTO[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(false, "P600101", 600101L, 70001L),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { loaded[0] = merchant; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        AppSession.waitUntil(() -> loaded[0] != null);
        new JsPage(AppSession.main.get()).call("rn:MEPNativeMrnBridge.updateVersionData", "[\"600101\"]");
        AppSession.waitUntil(() -> "5.0.0".equals(VersionManager.getInstance().getVersionTag()));
        Activity store = openCreatePage("整单折扣");
        tap(store, "展开更多设置");
        tap(store, "去设置");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull("the version tip", AppSession.first(tip.getWindow().getDecorView(), TextView.class,
                "当前收银端版本为5.0.0，活动需收银端5.5.10及以上版本支持"));
        assertFalse(texts(store).contains("以结账时间为准"));
    }

    /** Opens the campaign list and scrolls it to the seeded campaign (the new ones stand above it). */
    private static Activity openListAt(String name) {
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> texts(list).stream().anyMatch(text -> text.startsWith("全部 ")), 30_000);
        AppSession.waitUntil(() -> {
            scrollToEnd(list.getWindow().getDecorView());
            return AppSession.first(list.getWindow().getDecorView(), TextView.class, name) != null;
        }, 30_000);
        return list;
    }

    /** Opens the add page and the create page of the campaign type (its row scrolled to when it is further down). */
    private static Activity openCreatePage(String type) {
        Activity add = AppSession.open(LINK + "addPromotion");
        if (AppSession.first(add.getWindow().getDecorView(), TextView.class, type) == null) {
            scrollToEnd(add.getWindow().getDecorView());
        }
        tap(add, type);
        AppSession.waitUntil(() -> texts(add).contains("保存") && !edits(add).isEmpty(), 30_000);
        return add;
    }

    /** Picks the dish in the dish picker that an add button opened, then goes back to the create page. */
    private static void pickDish(Activity page, String dish) {
        AppSession.waitUntil(() -> texts(page).contains(dish), 30_000);
        tap(page, dish);
        tap(page, "确定");
        // A stopped dish (saleStatus 1) makes the picker warn, and the user goes on.
        confirmIfAsked("确认");
        AppSession.waitUntil(() -> texts(page).contains("保存"), 30_000);
    }

    /** Taps the n-th shown view with the id (the add buttons show an icon, not a word). */
    private static void tapId(Activity activity, int id, int n) {
        List<View> found = new ArrayList<>();
        withId(activity.getWindow().getDecorView(), id, found);
        assertTrue("a view with the id", found.size() > n);
        View target = found.get(n);
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void withId(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * The texts of the campaign list on the pager's current page (the pager scrolls to a tapped tab while it
     * draws, which Robolectric does not, so the page is found by its place rather than by what is on screen).
     */
    private static List<String> shownRows(Activity activity) {
        List<String> rows = new ArrayList<>();
        ViewPager pager = AppSession.first(activity.getWindow().getDecorView(), ViewPager.class, null);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                rows.addAll(AppSession.texts(page));
            }
        }
        return rows;
    }

    /** The texts shown in the Activity. */
    private static List<String> texts(Activity activity) {
        return AppSession.texts(activity.getWindow().getDecorView());
    }

    /**
     * Taps the shown text as a finger does: the innermost clickable view around it takes the tap; then lets
     * 600 ms pass, as between a user's taps (the pages ignore taps less than 500 ms apart).
     */
    private static void tap(Activity activity, String text) {
        TextView label = AppSession.first(activity.getWindow().getDecorView(), TextView.class, text);
        assertNotNull(text, label);
        View target = label;
        while (!target.hasOnClickListeners()) {
            ViewParent parent = target.getParent();
            assertTrue(text + " is not clickable", parent instanceof View);
            target = (View) parent;
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the named button of the dialog when one is showing. */
    private static void confirmIfAsked(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()
                && AppSession.first(dialog.getWindow().getDecorView(), TextView.class, button) != null) {
            confirm(button);
        }
    }

    /** Taps the named button of the dialog that is showing. */
    private static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a confirmation dialog", dialog);
        TextView view = AppSession.first(dialog.getWindow().getDecorView(), TextView.class, button);
        assertNotNull(button, view);
        view.performClick();
        AppSession.idle();
    }

    /** Scrolls each list under the view to its last row. */
    private static void scrollToEnd(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
            AppSession.idle();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The shown text fields, in screen order. */
    private static List<EditText> edits(Activity activity) {
        List<EditText> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<EditText> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            found.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
