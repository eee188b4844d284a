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
 * The package campaigns 组合折扣, 组合减价 and 组合特价 from the app's start: each rule row says what its fields take
 * (the words of the rule's own description and the page's checks), the page refuses a rule it checks, the saved
 * campaign joins the list under its tag and its detail page shows the rule as typed. The app's registries live for
 * the whole JVM, so the three run after one log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageCampaignTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void packageCampaignRulesAreWordedAndShownOnTheirDetail() throws Exception {
        AppSession.logIn();
        packageDiscountRule();
        packageReduceRule();
        packagePriceRule();
    }

    /** 组合折扣: the count and the rate (a percentage); a rule with the rate left out is refused. */
    private void packageDiscountRule() {
        Activity add = openWithDish("组合折扣", "水煮鱼两份八折");
        List<EditText> fields = ruleFields(add, R.id.et_value,
                Arrays.asList("规则1", "购买大于等于", "份", "享受", "%折扣率"), "1-99999", "如8折填80");
        fields.get(0).setText("2");
        tap(add, "保存");
        assertEquals("请完善满赠规则", ShadowToast.getTextOfLatestToast());
        fields.get(1).setText("80");
        saveAndOpenDetail(add, "水煮鱼两份八折", "组合折扣", "购买大于等于2份，享受80%折扣率");
    }

    /** 组合减价: the amount taken off and the count; an amount above the count's worth of the dish is refused. */
    private void packageReduceRule() {
        Activity add = openWithDish("组合减价", "水煮鱼两份减十元");
        List<EditText> fields = ruleFields(add, R.id.switch_line,
                Arrays.asList("规则1", "享受减免", "元", "购买满", "份菜品"), "0.01-99999.99", "数量");
        fields.get(0).setText("200");
        fields.get(1).setText("2");
        tap(add, "保存");
        assertEquals("规则1减价金额需小于等于176元", ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("10");
        saveAndOpenDetail(add, "水煮鱼两份减十元", "组合减价", "购买满2份菜品，享受减免10元");
    }

    /** 组合特价: the package price and the count; a price above the count's worth of the dish is refused. */
    private void packagePriceRule() {
        Activity add = openWithDish("组合特价", "水煮鱼两份一口价");
        List<EditText> fields = ruleFields(add, R.id.name_edit,
                Arrays.asList("规则1", "一口价共", "元", "购买满", "份菜品"), "0.01-99999.99", "数量");
        fields.get(0).setText("200");
        fields.get(1).setText("2");
        tap(add, "保存");
        assertEquals("规则1一口价金额需小于等于176元", ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("150");
        saveAndOpenDetail(add, "水煮鱼两份一口价", "组合特价", "购买满2份菜品，享受一口价共150元");
    }

    /** Opens the type's create page, names the campaign and picks 水煮鱼 through the dish header's 添加. */
    private static Activity openWithDish(String type, String name) {
        Activity add = AppSession.open(LINK + "addPromotion");
        AppSession.waitUntil(() -> texts(add).contains("整单折扣"), 30_000);
        RecyclerView types = AppSession.first(add.getWindow().getDecorView(), RecyclerView.class, null);
        for (int row = 0; row < types.getAdapter().getItemCount() && !texts(add).contains(type); row++) {
            types.scrollToPosition(row);
            AppSession.idle();
        }
        tap(add, type);
        AppSession.waitUntil(() -> texts(add).contains("保存") && !edits(add).isEmpty(), 30_000);
        edits(add).get(0).setText(name);
        scrollToEnd(add.getWindow().getDecorView());
        ViewGroup header = (ViewGroup) add.findViewById(R.id.rule_subtitle).getParent();
        assertEquals("the dish header: its count and one add control", Arrays.asList("活动菜品(0)", "添加"), AppSession.texts(header));
        assertEquals("no question icon (its tap does nothing on this form)", View.GONE, header.findViewById(R.id.rule_icon).getVisibility());
        tap(add, "添加");
        AppSession.waitUntil(() -> texts(add).contains("水煮鱼"), 30_000);
        tap(add, "水煮鱼");
        tap(add, "确定");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A stopped dish (saleStatus 1) makes the picker warn, and the user goes on.
            TextView button = AppSession.first(dialog.getWindow().getDecorView(), TextView.class, "确认");
            if (button != null) {
                button.performClick();
            }
        }
        AppSession.waitUntil(() -> texts(add).contains("水煮鱼-大份"), 30_000);
        return add;
    }

    /**
     * The text fields of the rule row that holds the view with the id, checked to show the row's words and, in
     * the fields, the hints given.
     */
    private static List<EditText> ruleFields(Activity add, int id, List<String> words, String... hints) {
        scrollToEnd(add.getWindow().getDecorView());
        View row = add.getWindow().getDecorView().findViewById(id);
        assertNotNull("the rule row", row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue("the rule row's words " + AppSession.texts(row), AppSession.texts(row).containsAll(words));
        List<EditText> fields = new ArrayList<>();
        collect(row, fields);
        assertEquals(hints.length, fields.size());
        for (int i = 0; i < hints.length; i++) {
            assertEquals(hints[i], String.valueOf(fields.get(i).getHint()));
        }
        return fields;
    }

    /**
     * Saves, finds the campaign on the list with its tag and opens it: the detail page shows the rule's text.
     */
    private static void saveAndOpenDetail(Activity add, String name, String tag, String rule) {
        ShadowToast.reset();
        tap(add, "保存");
        AppSession.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30_000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Activity list = AppSession.open(LINK + "promotionManage");
        AppSession.waitUntil(() -> texts(list).containsAll(Arrays.asList(name, tag)), 30_000);
        assertTrue(name + " under " + tag + ": " + texts(list), texts(list).containsAll(Arrays.asList(name, tag)));
        tap(list, name);
        AppSession.waitUntil(() -> texts(list).contains(rule), 30_000);
        assertTrue("the detail shows the rule and its titled 菜品规则 line: " + texts(list),
                texts(list).containsAll(Arrays.asList(rule, "菜品规则", "仅购买相同菜品")));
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
