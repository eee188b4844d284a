package com.sankuai.ngboss.mainfeature.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品特价 and 组合优惠价 from the app's start: each form words its dish header and price
 * boxes, refuses a save without the price, saves, and the saved campaign opens from the list on a detail page
 * that shows the typed values.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialPriceCampaignTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void specialPriceCampaignsAreWordedSavedAndOpened() throws Exception {
        AppSession.logIn();
        specialPriceFormIsWordedAndItsDetailShowsThePrice();
        packageBargainFormIsWordedAndItsDetailShowsTheStage();
    }

    private void specialPriceFormIsWordedAndItsDetailShowsThePrice() {
        Activity add = openCreatePage("商品特价");
        edits(add).get(0).setText("水煮鱼特价");
        scrollToEnd(add.getWindow().getDecorView());
        assertTrue("the dish header: " + texts(add), texts(add).containsAll(Arrays.asList("特价菜品(0)", "添加")));
        tapId(add, R.id.rule_content);
        pickDish(add, "水煮鱼");
        scrollToEnd(add.getWindow().getDecorView());
        assertTrue("the header and the dish row: " + texts(add),
                texts(add).containsAll(Arrays.asList("特价菜品(1)", "价格", "特价", "水煮鱼-大份", "¥88")));
        EditText price = last(edits(add));
        assertEquals("请填写特价价格", String.valueOf(price.getHint()));
        tap(add, "保存");
        assertEquals("请填写特价价格", ShadowToast.getTextOfLatestToast());
        price.setText("50");
        Activity detail = saveAndOpen(add, "水煮鱼特价", "水煮鱼-大份", "特价:50", "价格:88");
        assertTrue("the detail shows the dish and its special price: " + texts(detail),
                texts(detail).containsAll(Arrays.asList("水煮鱼-大份", "特价:50", "价格:88")));
    }

    private void packageBargainFormIsWordedAndItsDetailShowsTheStage() {
        Activity add = openCreatePage("组合优惠价");
        edits(add).get(0).setText("两份优惠价");
        scrollToEnd(add.getWindow().getDecorView());
        assertTrue("the dish header: " + texts(add), texts(add).containsAll(Arrays.asList("活动菜品(0)", "添加")));
        last(edits(add)).setText("2"); // 售卖量≥ … 份
        tapId(add, R.id.rule_content);
        pickDish(add, "水煮鱼");
        scrollToEnd(add.getWindow().getDecorView());
        EditText price = add.findViewById(R.id.price_input);
        assertEquals("请填写菜品优惠价格", String.valueOf(price.getHint()));
        assertTrue("the price box's dish and unit: " + texts(add),
                texts(add).containsAll(Arrays.asList("活动菜品(1)", "水煮鱼-大份", "元/份")));
        tap(add, "保存");
        assertEquals("请填写菜品优惠价格", ShadowToast.getTextOfLatestToast());
        price.setText("30");
        tap(add, "+ 添加下一条阶梯"); // a second tier, filled as the first
        scrollToEnd(add.getWindow().getDecorView());
        List<EditText> tier2 = edits(add).subList(edits(add).size() - 2, edits(add).size());
        tier2.get(0).setText("3");
        tier2.get(1).setText("25");
        Activity detail = saveAndOpen(add, "两份优惠价", "阶梯2", "售卖量≥3 份", "水煮鱼-大份", "¥25/份");
        assertTrue("the detail's end shows the second stage: " + texts(detail),
                texts(detail).containsAll(Arrays.asList("阶梯2", "售卖量≥3 份", "水煮鱼-大份", "¥25/份")));
        scrollToStart(detail.getWindow().getDecorView());
        assertTrue("the detail shows the first stage and its dish's price: " + texts(detail),
                texts(detail).containsAll(Arrays.asList("阶梯1", "售卖量≥2 份", "水煮鱼-大份", "¥30/份")));
    }

    /**
     * Taps 保存 and waits for 保存成功, then opens the list, finds the campaign under its name and opens its
     * detail page (which lays out every row) once its end shows the given texts.
     */
    private static Activity saveAndOpen(Activity add, String name, String... end) {
        ShadowToast.reset();
        tap(add, "保存");
        AppSession.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30_000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitFor(list.getWindow().getDecorView(), name + " on the list",
                () -> texts(list).contains(name), 30_000);
        tap(list, name);
        AppSession.waitFor(list.getWindow().getDecorView(), "the detail page", () -> {
            scrollToEnd(list.getWindow().getDecorView());
            return texts(list).contains("编辑活动") && texts(list).containsAll(Arrays.asList(end)); // its rows too
        }, 30_000);
        return list;
    }

    /** Opens the add page and the create page of the campaign type (the list scrolled until its row shows). */
    private static Activity openCreatePage(String type) {
        Activity add = AppSession.open(LINK + "addPromotion");
        AppSession.waitUntil(() -> texts(add).contains("整单折扣"), 30_000);
        RecyclerView types = AppSession.first(add.getWindow().getDecorView(), RecyclerView.class, null);
        for (int row = 0; AppSession.first(add.getWindow().getDecorView(), TextView.class, type) == null
                && row < types.getAdapter().getItemCount(); row++) {
            types.scrollToPosition(row);
            AppSession.idle();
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView confirm = AppSession.first(dialog.getWindow().getDecorView(), TextView.class, "确认");
            if (confirm != null) {
                confirm.performClick();
                AppSession.idle();
            }
        }
        AppSession.waitUntil(() -> texts(page).contains("保存"), 30_000);
    }

    /** Taps the first shown view with the id (the add control) through its clickable parent. */
    private static void tapId(Activity activity, int id) {
        View target = activity.findViewById(id);
        assertNotNull("a view with the id", target);
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Taps the shown text as a finger does: the innermost clickable view around it takes the tap; then lets
     * 600 ms pass, as between a user's taps.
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

    /** The texts shown in the Activity. */
    private static List<String> texts(Activity activity) {
        return AppSession.texts(activity.getWindow().getDecorView());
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

    /** Scrolls each list under the view to its first row. */
    private static void scrollToStart(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
            AppSession.idle();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToStart(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static EditText last(List<EditText> found) {
        return found.get(found.size() - 1);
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
