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
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * From /addPromotion after log-in on a phone-wide screen (tall, so each form's rows lay out):
 * (text measured as on a device) 第N份优惠's 菜品规则 line reads its description and its value in both of the rule's kinds; 满赠's rule page words its
 * description and its add control, and that control opens the gift dish pick; the rule saved there shows on the form's row, and in
 * 每满赠 a removed gift lowers the cell's count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h2000dp")
public class NthAndFreeRuleTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    /** One @Test: the app starts once in a test class's run. */
    @Test
    public void nthDishRuleLineAndFreeRulePageRead() throws Exception {
        AppSession.logIn();
        nthDishRuleLineReadsInBothKinds();
        freeRulePageWordsItsAddControlThatPicksGifts();
    }

    private void nthDishRuleLineReadsInBothKinds() {
        Activity add = openCreatePage("第N份优惠");
        dishRuleLineReads(add, "只有购买N份相同的活动菜品时可打折");
        tap(decor(add), "折扣");
        Dialog kinds = ShadowDialog.getLatestDialog();
        AppSession.first(kinds.getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        tap(kinds.getWindow().getDecorView(), "确定");
        AppSession.waitUntil(() -> AppSession.texts(decor(add)).contains("其中一份减"), 30_000);
        dishRuleLineReads(add, "购买相同活动菜品n份，其中一份减xx元");
    }

    private void freeRulePageWordsItsAddControlThatPicksGifts() {
        Activity add = openCreatePage("满赠");
        tap(decor(add), "满赠规则");
        AppSession.waitUntil(() -> AppSession.texts(decor(add)).contains("+ 添加下一个规则"), 30_000);
        assertEquals("可赠送以下菜品", ((TextView) decor(add).findViewById(R.id.tv_des)).getText().toString());
        TextView dishAdd = decor(add).findViewById(R.id.ng_dish_add);
        assertEquals("+ 添加菜品", dishAdd.getText().toString());
        assertTrue("+ 添加菜品 takes the tap", dishAdd.performClick());
        AppSession.waitUntil(() -> AppSession.texts(decor(add)).contains("水煮鱼"), 30_000);
        tap(decor(add), "水煮鱼");
        tap(decor(add), "确定");
        AppSession.waitUntil(() -> AppSession.texts(decor(add)).contains("水煮鱼-大份"), 30_000);
        assertTrue(AppSession.texts(decor(add)).toString(), AppSession.texts(decor(add)).contains("赠送菜品(1)"));
        // The rule saved on its page shows on the form's 满赠规则 row (the row kept 去设置).
        AppSession.first(decor(add).findViewById(R.id.ng_rule_recycler), EditText.class, null).setText("200");
        tap(decor(add), "保存");
        AppSession.waitUntil(() -> AppSession.texts(decor(add)).contains("1 条规则"), 10_000);
        assertTrue(AppSession.texts(decor(add)).toString(), AppSession.texts(decor(add)).contains("1 条规则"));
        // In 每满赠 a gift removed by its delete icon lowers the cell's count at once.
        tap(decor(add), "满赠方式");
        Dialog kinds = ShadowDialog.getLatestDialog();
        AppSession.first(kinds.getWindow().getDecorView(), WheelView.class, null).setCurrentItem(1);
        tap(kinds.getWindow().getDecorView(), "确定");
        AppSession.waitUntil(() -> AppSession.texts(decor(add)).contains("每满赠"), 30_000);
        tap(decor(add), "+ 添加菜品");
        AppSession.waitUntil(() -> AppSession.texts(decor(add)).contains("拍黄瓜"), 30_000);
        tap(decor(add), "拍黄瓜");
        tap(decor(add), "确定");
        AppSession.waitUntil(() -> AppSession.texts(decor(add)).contains("拍黄瓜-标准"), 30_000);
        assertTrue(AppSession.texts(decor(add)).toString(), AppSession.texts(decor(add)).contains("赠送菜品(2)"));
        View gift = (View) AppSession.first(decor(add), TextView.class, "拍黄瓜-标准").getParent();
        gift.findViewById(R.id.ng_dish_delete).performClick();
        AppSession.idle();
        assertTrue(AppSession.texts(decor(add)).toString(), !AppSession.texts(decor(add)).contains("拍黄瓜-标准")
                && AppSession.texts(decor(add)).contains("赠送菜品(1)"));
    }

    /** The 菜品规则 line shows its description, wrapped where needed, and its value on one line inside the row. */
    private static void dishRuleLineReads(Activity add, String description) {
        NGSingleLineQuestionMarkView line = AppSession.first(decor(add), NGSingleLineQuestionMarkView.class, null);
        assertNotNull("the 菜品规则 line", line);
        TextView desc = line.findViewById(R.id.ng_line_desc);
        TextView value = line.findViewById(R.id.ng_line_text);
        assertEquals(description, desc.getText().toString());
        assertEquals("仅购买相同菜品", value.getText().toString());
        assertTrue("the description is not one character a line: " + desc.getLineCount(),
                desc.isShown() && desc.getLineCount() * 4 <= desc.length());
        assertTrue("the value reads on one line inside the row: " + value.getWidth() + ", " + value.getLineCount(),
                value.isShown() && value.getLineCount() == 1 && value.getWidth() >= value.getPaint().measureText("仅购买相同菜品")
                        && value.getRight() <= line.findViewById(R.id.ng_line_arrow).getLeft());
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
        tap(decor(add), type);
        AppSession.waitUntil(() -> AppSession.texts(decor(add)).contains("保存"), 30_000);
        return add;
    }

    /** Taps the shown text as a finger does (the innermost clickable view around it), then lets 600 ms pass. */
    private static void tap(View window, String text) {
        TextView label = AppSession.first(window, TextView.class, text);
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
}
