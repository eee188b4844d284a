package com.sankuai.ngboss.mainfeature.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The forms of 分类折扣, 商品折扣, 买赠 and 加价购 on a phone-sized screen, opened from /addPromotion after log-in: each
 * rule field, add control and 保存 shows inside the window once its page scrolls to it, the rule fields carry their
 * words, and each form names its type once.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignFormReachTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void campaignFormsAreReachableAndWorded() throws Exception {
        AppSession.logIn();
        categoryDiscountFormReachesItsAddControlAndSave();
        goodsDiscountFormReachesItsRuleAndSave();
        buyFreeFormKeepsSaveInReachWithDishesPicked();
        buyAdditionFormShowsItsRuleBelowTheCommonBlockAndSaves();
    }

    private void categoryDiscountFormReachesItsAddControlAndSave() {
        Activity add = openCreatePage("分类折扣");
        typeNameShownOnce(add, "分类折扣");
        assertReachable(add, AppSession.first(decor(add), TextView.class, "+ 添加分类"));
        assertReachable(add, decor(add).findViewById(R.id.ng_save));
    }

    private void goodsDiscountFormReachesItsRuleAndSave() {
        Activity add = openCreatePage("商品折扣");
        typeNameShownOnce(add, "商品折扣");
        AppSession.waitUntil(() -> texts(add).contains("规则 1"), 30_000);
        assertReachable(add, AppSession.first(decor(add), TextView.class, "规则 1"));
        View rate = AppSession.first(decor(add), TextView.class, "折扣率");
        assertNotNull("the rule's rate field is worded", rate);
        assertReachable(add, rate);
        assertReachable(add, decor(add).findViewById(R.id.save_button));
    }

    private void buyFreeFormKeepsSaveInReachWithDishesPicked() {
        Activity add = openCreatePage("买赠");
        typeNameShownOnce(add, "买赠");
        layOut(add, R.id.ng_add_method, 0);
        tapId(add, R.id.ng_add_method, 0);
        pickDish(add, "水煮鱼");
        layOut(add, R.id.ng_add_method, 1);
        tapId(add, R.id.ng_add_method, 1);
        pickDish(add, "宫保鸡丁");
        assertReachable(add, AppSession.first(decor(add), TextView.class, "保存"));
        assertWorded(add, R.id.ng_number, "购买", "份");
        assertWorded(add, R.id.ng_free_count_input, "赠送", "份");
    }

    private void buyAdditionFormShowsItsRuleBelowTheCommonBlockAndSaves() {
        Activity add = openCreatePage("加价购");
        typeNameShownOnce(add, "加价购");
        List<EditText> fields = edits(add);
        View common = AppSession.first(decor(add), PromotionEditCommonView.class, null);
        assertTrue("the counts stand below the common block", top(fields.get(1)) > top(common));
        assertWorded(add, fields.get(1), "每购买以下菜品", "份，加价");
        assertWorded(add, fields.get(2), "份，加价", "元");
        fields.get(0).setText("加五元换购鸡丁");
        tap(add, "保存");
        assertEquals("请完善活动规则", ShadowToast.getTextOfLatestToast());
        assertReachable(add, fields.get(1));
        fields.get(1).setText("1");
        fields.get(2).setText("5");
        assertReachable(add, decor(add).findViewById(R.id.ng_target_add));
        tapId(add, R.id.ng_target_add, 0);
        pickDish(add, "水煮鱼");
        assertReachable(add, decor(add).findViewById(R.id.ng_extra_add));
        tapId(add, R.id.ng_extra_add, 0);
        pickDish(add, "宫保鸡丁");
        View save = AppSession.first(decor(add), TextView.class, "保存");
        assertReachable(add, save);
        ShadowToast.reset();
        tap(add, "保存");
        AppSession.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30_000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> texts(list).containsAll(Arrays.asList("加五元换购鸡丁", "加价购")), 30_000);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("加五元换购鸡丁", "加价购")));
        // Its detail counts the bought dish (the window shows the detail's first rows).
        tap(list, "加五元换购鸡丁");
        AppSession.waitUntil(() -> texts(list).contains("购买菜品(1)"), 30_000);
        assertTrue(texts(list).toString(), texts(list).contains("购买菜品(1)"));
    }

    /** The form's common block names the campaign's type on one line only. */
    private static void typeNameShownOnce(Activity add, String type) {
        View common = AppSession.first(decor(add), PromotionEditCommonView.class, null);
        assertNotNull("the common block", common);
        assertEquals(type + " shown once", 1, AppSession.texts(common).stream().filter(type::equals).count());
    }

    /**
     * Asks the view's scrolling parents to bring it in, as a finger's scroll does, and checks that it then shows
     * inside the window at its full height.
     */
    private static void assertReachable(Activity activity, View view) {
        assertNotNull("the view", view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppSession.idle();
        Rect shown = new Rect();
        View decor = decor(activity);
        boolean visible = view.isShown() && view.getGlobalVisibleRect(shown);
        assertTrue(view + " shows inside the window: " + shown + " of " + decor.getHeight(),
                visible && shown.height() == view.getHeight() && view.getHeight() > 0 && shown.bottom <= decor.getHeight());
    }

    /** Scrolls the form's list from its top down until the n-th view with the id is laid out. */
    private static void layOut(Activity activity, int id, int n) {
        RecyclerView form = decor(activity).findViewById(R.id.recycler_view);
        form.scrollToPosition(0);
        AppSession.idle();
        List<View> found = new ArrayList<>();
        for (int i = 0; i < 20 && found.size() <= n; i++) {
            form.scrollBy(0, form.getHeight() / 2);
            AppSession.idle();
            found.clear();
            withId(decor(activity), id, found);
        }
    }

    /** Checks the words of the row holding the field with the id (the form's list scrolled to it). */
    private static void assertWorded(Activity activity, int id, String... words) {
        layOut(activity, id, 0);
        View field = decor(activity).findViewById(id);
        assertNotNull("the field", field);
        assertWorded(activity, field, words);
    }

    /** The row holding the field shows the words around it. */
    private static void assertWorded(Activity activity, View field, String... words) {
        List<String> row = AppSession.texts((View) field.getParent());
        assertTrue(row + " holds " + Arrays.toString(words), row.containsAll(Arrays.asList(words)));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Opens the add page and the create page of the campaign type (the type list scrolled down to its row). */
    private static Activity openCreatePage(String type) {
        Activity add = AppSession.open(LINK + "addPromotion");
        RecyclerView types = AppSession.first(decor(add), RecyclerView.class, null);
        for (int i = 0; i < 20 && AppSession.first(decor(add), TextView.class, type) == null; i++) {
            types.scrollBy(0, types.getHeight() / 2);
            AppSession.idle();
        }
        tap(add, type);
        AppSession.waitUntil(() -> texts(add).contains("保存") && !edits(add).isEmpty(), 30_000);
        return add;
    }

    /** Picks the dish in the dish picker that an add control opened, then goes back to the create page. */
    private static void pickDish(Activity page, String dish) {
        AppSession.waitUntil(() -> texts(page).contains(dish), 30_000);
        tap(page, dish);
        tap(page, "确定");
        // A stopped dish (saleStatus 1) makes the picker warn, and the user goes on.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView confirm = AppSession.first(dialog.getWindow().getDecorView(), TextView.class, "确认");
            if (confirm != null) {
                confirm.performClick();
                AppSession.idle();
            }
        }
        AppSession.waitUntil(() -> texts(page).contains("保存"), 30_000);
    }

    /** Taps the n-th shown view with the id. */
    private static void tapId(Activity activity, int id, int n) {
        List<View> found = new ArrayList<>();
        withId(decor(activity), id, found);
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

    private static List<String> texts(Activity activity) {
        return AppSession.texts(decor(activity));
    }

    /** Taps the shown text as a finger does (the innermost clickable view around it), then lets 600 ms pass. */
    private static void tap(Activity activity, String text) {
        TextView label = AppSession.first(decor(activity), TextView.class, text);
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

    /** The shown text fields, in screen order. */
    private static List<EditText> edits(Activity activity) {
        List<EditText> found = new ArrayList<>();
        collect(decor(activity), found);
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
