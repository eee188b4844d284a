package com.sankuai.ngboss.mainfeature.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.sankuai.ngboss.ui.line.NGSingleLineView;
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
 * For 满折, 满额加价购, 满减, 单品买赠 and 第N份优惠: each rule field and control of the create pages, opened
 * from /addPromotion after one log-in, shows the words that say what it takes (the row it stands in is read in
 * order, a text field as [its hint]). A tall screen lets every row of the forms lay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CampaignRuleWordsTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void ruleFieldsShowTheirWords() throws Exception {
        AppSession.logIn();
        orderFullDiscountRuleRowReadsAsItsRule();
        orderFullAdditionRuleBlockAndRulePageShowTheirWords();
        orderFullReduceRuleLineNamesTheWayAndShowsItsRows();
        singleBuyFreeCountAndAddControlShowTheirWords();
        nthDiscountFieldsStandInTheirSentences();
        categoryDiscountSetAllControlReadsWhatItDoes();
        buyFreeTypeLabelsShowOnBuyFreeFormOnly();
    }

    /**
     * 分类折扣: once two categories are picked, the set-all control reads 为所有分类设置折扣 and opens the dialog
     * 请为所有分类设置折扣; no empty line stands with it.
     */
    private void categoryDiscountSetAllControlReadsWhatItDoes() {
        Activity add = openCreatePage("分类折扣");
        View page = add.getWindow().getDecorView();
        assertNull(shown(page, R.id.ng_category_discount_edit_rate));
        tap(AppSession.first(page, TextView.class, "+ 添加分类"));
        AppSession.waitUntil(() -> texts(add).contains("凉菜"), 30_000);
        ExpandableListView categories = AppSession.first(page, ExpandableListView.class, null);
        categories.performItemClick(categories.getChildAt(0), 0, categories.getItemIdAtPosition(0));
        categories.performItemClick(categories.getChildAt(1), 1, categories.getItemIdAtPosition(1));
        tap(shown(page, R.id.ng_next));
        AppSession.waitUntil(() -> texts(add).contains("默认折扣"), 30_000);
        TextView setAll = shown(page, R.id.ng_category_discount_edit_rate);
        assertEquals("为所有分类设置折扣", setAll.getText().toString());
        ViewGroup column = (ViewGroup) setAll.getParent();
        for (int i = 0; i < column.getChildCount(); i++) {
            View line = column.getChildAt(i);
            assertFalse(line instanceof TextView && line.getVisibility() == View.VISIBLE && ((TextView) line).length() == 0);
        }
        tap(setAll);
        assertTrue(AppSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请为所有分类设置折扣"));
    }

    /** 商品特价: its form shows no 买赠任选 | 买赠同品 labels, which 买赠's form shows with its choice. */
    private void buyFreeTypeLabelsShowOnBuyFreeFormOnly() {
        Activity special = AppSession.open(LINK + "addPromotion");
        tap(AppSession.first(special.getWindow().getDecorView(), TextView.class, "商品特价"));
        AppSession.waitUntil(() -> texts(special).contains("特价菜品(0)"), 30_000);
        assertTrue(texts(special).contains("限购设置"));
        assertFalse(texts(special).toString(), texts(special).contains("买赠任选") || texts(special).contains("买赠同品"));
        Activity buyFree = openCreatePage("买赠");
        assertTrue(texts(buyFree).toString(), texts(buyFree).contains("买赠同品"));
        assertTrue(AppSession.first(buyFree.getWindow().getDecorView(), TextView.class, "买赠任选").isSelected());
    }

    /** 满折: the row reads 满 [满额金额] 元，享受 [折扣率] %折扣率 under its title. */
    private void orderFullDiscountRuleRowReadsAsItsRule() {
        Activity add = openCreatePage("满折");
        assertTrue(texts(add).contains("满折规则"));
        assertEquals(Arrays.asList("满", "[满额金额]", "元，享受", "[折扣率]", "%折扣率"), row(edits(add).get(1)));
    }

    /**
     * 满额加价购: with no rule the block reads 加价购规则 去设置; on its rule page the row reads
     * 满 [满额金额] 元，加价 [加价金额] 元 with + 添加换购菜品; once the rule is saved there the block counts it.
     */
    private void orderFullAdditionRuleBlockAndRulePageShowTheirWords() {
        Activity add = openCreatePage("满额加价购");
        View page = add.getWindow().getDecorView();
        TextView block = shown(page, R.id.add_button);
        assertTrue(texts(add).contains("加价购规则"));
        assertEquals("", block.getText().toString());
        assertEquals("去设置", block.getHint().toString());
        tap(block);
        AppSession.waitUntil(() -> texts(add).contains("规则 1"), 30_000);
        EditText threshold = shown(page, R.id.free_count_input);
        assertEquals(Arrays.asList("满", "[满额金额]", "元，加价", "[加价金额]", "元"), row(threshold));
        assertTrue(texts(add).contains("+ 添加换购菜品"));
        threshold.setText("100");
        ((EditText) shown(page, R.id.price_input)).setText("5");
        tap(AppSession.first(page, TextView.class, "+ 添加换购菜品"));
        pickDish(add, "米饭");
        tap(AppSession.first(page, TextView.class, "保存"));
        AppSession.waitUntil(() -> texts(add).contains("1 条规则"), 30_000);
        assertTrue(texts(add).toString(), texts(add).contains("1 条规则"));
    }

    /**
     * 满减: the rule line names the way (满减方式 满减) over the 满 rows; picked 每满减, it shows the one 每满 row
     * instead, without the add control of the 满 rows.
     */
    private void orderFullReduceRuleLineNamesTheWayAndShowsItsRows() {
        Activity add = openCreatePage("满减");
        View page = add.getWindow().getDecorView();
        AppSession.waitUntil(() -> texts(add).contains("满减方式"), 30_000);
        NGSingleLineView way = shown(page, R.id.rule_line);
        assertTrue(AppSession.texts(way).contains("满减方式"));
        assertEquals("满减", way.getText().toString());
        List<String> shown = texts(add);
        assertTrue(shown.contains("+ 添加满减规则"));
        assertFalse(shown.toString(), shown.contains("每满"));
        tap(way);
        Dialog ways = ShadowDialog.getLatestDialog();
        AppSession.first(ways.getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        tap(AppSession.first(ways.getWindow().getDecorView(), TextView.class, "确定"));
        AppSession.waitUntil(() -> "每满减".contentEquals(((NGSingleLineView) shown(page, R.id.rule_line)).getText()), 30_000);
        shown = texts(add);
        assertTrue(shown.toString(), shown.contains("每满") && !shown.contains("+ 添加满减规则"));
        assertEquals(Arrays.asList("每满", "[满额金额]", "元，减", "[减额金额]", "元"), row(edits(add).get(1)));
    }

    /** 单品买赠: the count reads 每购买菜品份数 [大于等于2] 份, which the page checks, and the add control + 添加菜品. */
    private void singleBuyFreeCountAndAddControlShowTheirWords() {
        Activity add = openCreatePage("单品买赠");
        EditText count = edits(add).get(1);
        assertEquals(Arrays.asList("每购买菜品份数", "[大于等于2]", "份"), row(count));
        assertEquals(R.id.title_text, AppSession.first(add.getWindow().getDecorView(), TextView.class, "+ 添加菜品").getId());
        edits(add).get(0).setText("买一送一");
        count.setText("1");
        tap(AppSession.first(add.getWindow().getDecorView(), TextView.class, "保存"));
        assertEquals("请输入大于等于2的数字", ShadowToast.getTextOfLatestToast());
    }

    /**
     * 第N份优惠: the N field reads 每购买 [大于等于2] 份活动菜品; the rate field starts empty inside
     * 其中一份的折扣率为 [] %, and saving it so is refused; the add control reads + 添加菜品.
     */
    private void nthDiscountFieldsStandInTheirSentences() {
        Activity add = openCreatePage("第N份优惠");
        assertEquals(Arrays.asList("每购买", "[大于等于2]", "份活动菜品"), row(edits(add).get(1)));
        assertEquals(Arrays.asList("其中一份的折扣率为", "[]", "%"), row(edits(add).get(2)));
        assertEquals(R.id.ng_add_method, AppSession.first(add.getWindow().getDecorView(), TextView.class, "+ 添加菜品").getId());
        edits(add).get(0).setText("第二份半价");
        edits(add).get(1).setText("2");
        tap(AppSession.first(add.getWindow().getDecorView(), TextView.class, "保存"));
        assertEquals("请输入0-99的数字", ShadowToast.getTextOfLatestToast());
    }

    /** The words of the row that holds the field, in order: a text field as [its text, else its hint]. */
    private static List<String> row(EditText field) {
        List<String> words = new ArrayList<>();
        ViewGroup row = (ViewGroup) field.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof EditText) {
                EditText edit = (EditText) child;
                CharSequence word = edit.length() > 0 ? edit.getText() : edit.getHint();
                words.add("[" + (word == null ? "" : word) + "]");
            } else if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                words.add(((TextView) child).getText().toString());
            }
        }
        return words;
    }

    /** The first shown view with the id under the view (a page's earlier pages stay in the window, hidden). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the add page and the create page of the campaign type (its row scrolled to when it is further down). */
    private static Activity openCreatePage(String type) {
        Activity add = AppSession.open(LINK + "addPromotion");
        if (AppSession.first(add.getWindow().getDecorView(), TextView.class, type) == null) {
            scrollToEnd(add.getWindow().getDecorView());
        }
        tap(AppSession.first(add.getWindow().getDecorView(), TextView.class, type));
        AppSession.waitUntil(() -> texts(add).contains("保存") && edits(add).size() > 1, 30_000);
        return add;
    }

    /** Picks the dish in the dish picker that an add control opened, then goes back to the page before. */
    private static void pickDish(Activity page, String dish) {
        AppSession.waitUntil(() -> texts(page).contains(dish), 30_000);
        tap(AppSession.first(page.getWindow().getDecorView(), TextView.class, dish));
        tap(AppSession.first(page.getWindow().getDecorView(), TextView.class, "确定"));
        AppSession.waitUntil(() -> texts(page).contains("保存"), 30_000);
    }

    /**
     * Taps the view as a finger does: the innermost clickable view around it takes the tap; then lets 600 ms
     * pass, as between a user's taps (the pages ignore taps less than 500 ms apart).
     */
    private static void tap(View view) {
        assertNotNull(view);
        View target = view;
        while (!target.hasOnClickListeners()) {
            ViewParent parent = target.getParent();
            assertTrue(view + " is not clickable", parent instanceof View);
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
