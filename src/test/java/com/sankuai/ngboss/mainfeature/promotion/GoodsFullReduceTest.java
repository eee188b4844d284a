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
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * From the app's start: 满额商品减价 refuses a campaign with only a name, its 每满减 rule
 * row says what each field takes, keeps what is typed and the picked dish, and the campaign's detail shows them;
 * a campaign's dish range (整单折扣) can be 指定分类 with a category picked, which its detail shows. A tall screen lets
 * every row of the forms lay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GoodsFullReduceTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void goodsFullReduceAndCategoryRange() throws Exception {
        AppSession.logIn();
        perFullReduceRuleIsWordedKeptAndShownOnItsDetail();
        dishRangeOfChosenCategoriesIsSavedAndShown();
    }

    private void perFullReduceRuleIsWordedKeptAndShownOnItsDetail() {
        Activity add = openCreatePage("满额商品减价");
        edits(add).get(0).setText("每满百鱼减十");
        tap(add, "保存");
        assertEquals("请完善满赠规则", ShadowToast.getTextOfLatestToast());

        tap(add, "优惠方式");
        AppSession.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        confirm("确定");
        AppSession.waitUntil(() -> texts(add).contains("消费菜品每满"), 30_000);
        assertTrue(texts(add).toString(), texts(add).containsAll(Arrays.asList("每满减", "再买指定菜品减", "+ 添加菜品")));
        List<EditText> fields = edits(add);
        assertEquals("满额金额", fields.get(fields.size() - 2).getHint().toString());
        assertEquals("减额金额", fields.get(fields.size() - 1).getHint().toString());
        fields.get(fields.size() - 2).setText("100");
        fields.get(fields.size() - 1).setText("10");
        tap(add, "+ 添加菜品");
        AppSession.waitUntil(() -> texts(add).contains("水煮鱼"), 30_000);
        tap(add, "水煮鱼");
        tap(add, "确定");
        AppSession.waitUntil(() -> texts(add).contains("指定菜品(1)"), 30_000);
        Activity detail = saveAndOpenDetail(add, "每满百鱼减十", "水煮鱼-大份");
        assertTrue(texts(detail).toString(), texts(detail).containsAll(
                Arrays.asList("每满减", "消费菜品满 100 元，再买指定菜品减 10 元", "指定菜品(1)", "水煮鱼-大份")));
    }

    private void dishRangeOfChosenCategoriesIsSavedAndShown() {
        Activity add = openCreatePage("整单折扣");
        edits(add).get(0).setText("热菜八五折");
        edits(add).get(1).setText("85");
        tap(add, "适用全部菜品");
        AppSession.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        confirm("确定");
        AppSession.waitUntil(() -> texts(add).containsAll(Arrays.asList("指定菜品", "指定分类", "适用菜品(0)")), 30_000);
        tap(add, "指定分类");
        AppSession.waitUntil(() -> texts(add).contains("适用分类(0)"), 30_000);
        tap(add, "添加菜品");
        AppSession.waitUntil(() -> texts(add).contains("热菜"), 30_000);
        ExpandableListView categories = AppSession.first(add.getWindow().getDecorView(), ExpandableListView.class, null);
        categories.performItemClick(categories.getChildAt(0), 0, categories.getItemIdAtPosition(0));
        tapId(add, R.id.ng_next);
        AppSession.waitUntil(() -> texts(add).contains("适用分类(1)"), 30_000);
        Activity detail = saveAndOpenDetail(add, "热菜八五折", "适用分类(1)");
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("指定分类", "适用分类(1)", "热菜")));
    }

    /**
     * Saves the create page (its toast 保存成功), opens the campaign list, taps the campaign and waits until its
     * detail page (on the list's page) shows the text given; returns that page.
     */
    private static Activity saveAndOpenDetail(Activity add, String name, String shown) {
        ShadowToast.reset();
        tap(add, "保存");
        AppSession.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30_000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> texts(list).contains(name), 30_000);
        tap(list, name);
        AppSession.waitUntil(() -> texts(list).contains(shown), 30_000);
        return list;
    }

    private static Activity openCreatePage(String type) {
        Activity add = AppSession.open(LINK + "addPromotion");
        if (AppSession.first(add.getWindow().getDecorView(), TextView.class, type) == null) {
            scrollToEnd(add.getWindow().getDecorView());
        }
        tap(add, type);
        AppSession.waitUntil(() -> texts(add).contains("保存") && !edits(add).isEmpty(), 30_000);
        return add;
    }

    private static List<String> texts(Activity activity) {
        return AppSession.texts(activity.getWindow().getDecorView());
    }

    /** Taps the shown text as a finger does (the innermost clickable view around it), then lets 600 ms pass. */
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

    /** Taps the first shown view with the id. */
    private static void tapId(Activity activity, int id) {
        View target = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull("a view with the id", target);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = AppSession.first(dialog.getWindow().getDecorView(), TextView.class, button);
        assertNotNull(button, view);
        view.performClick();
        AppSession.idle();
    }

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
