package com.sankuai.ngboss.mainfeature.accountbook;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.NgNameDialog;

/**
 * The account book from the app's start: the store's book lists the stand-in's entries by day, an entry booked on
 * the edit page (amount, category, sub-category) shows in the book afterwards, the edit page refuses an entry
 * without an amount with its own message, and a sub-category added there by name is offered afterwards; the added
 * entry's amount shows beside its category, and opened from the book, it is deleted and gone from it; the
 * headquarters' view lists the stores' pre-payments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AccountBookTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void theBookListsItsEntriesAndAnAddedOne() throws Exception {
        AppSession.logIn();
        Activity welcome = AppSession.open("erpbosspro://erp.vendor.example/billingBook");
        welcome.findViewById(R.id.ng_account_book_start).performClick();
        View home = welcome.getWindow().getDecorView();
        waitUntil(() -> texts(home).contains("午市"));
        assertTrue(texts(home).toString(), texts(home).contains("月初采购"));

        // 类型管理: a category's first row holds its 添加 / 排序, and a tap on a sub-category's row opens that one.
        home.findViewById(R.id.ng_titlebar_right).performClick();
        Intent manage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View categories = Robolectric.buildActivity(activityOf(manage), manage).setup().get().getWindow().getDecorView();
        waitUntil(() -> texts(categories).contains("肉类"));
        assertEquals(texts(categories).toString(), 1, Collections.frequency(texts(categories), "添加"));
        clickable(first(categories, TextView.class, "肉类")).performClick();
        Intent rule = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(rule), rule != null && String.valueOf(rule.getData()).contains("subCategoryId=2012"));

        first(home, TextView.class, "记一笔").performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(activityOf(add), add).setup().get();
        View page = edit.getWindow().getDecorView();
        waitUntil(() -> texts(page).contains("食材采购"));
        // Its fields and 保存 lie within the window.
        int[] at = new int[2];
        first(page, TextView.class, "保存").getLocationInWindow(at);
        assertTrue(at[1] + " in " + page.getHeight(), at[1] > 0 && at[1] < page.getHeight());
        // A new entry offers only its own 保存; 删除 and 保存修改 belong to editing.
        assertTrue(first(page, TextView.class, "删除") == null && first(page, TextView.class, "保存修改") == null);
        first(page, TextView.class, "保存").performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        first(page, EditText.class, null).setText("66");
        clickable(first(page, TextView.class, "食材采购")).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("肉类"));
        // The category takes sub-categories (the stand-in's canAdd): one added by name is offered from then on.
        clickable(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "添加小类")).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NgNameDialog);
        View name = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) name.findViewById(R.id.edt)).setText("海鲜");
        first(name, TextView.class, "确定").performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        clickable(first(page, TextView.class, "食材采购")).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("海鲜"));
        Dialog subCategories = ShadowDialog.getLatestDialog();
        assertTrue(texts(subCategories.getWindow().getDecorView()).contains("海鲜"));
        clickable(first(subCategories.getWindow().getDecorView(), TextView.class, "肉类")).performClick();
        first(page, TextView.class, "保存").performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Activity bookPage = AppSession.open("erpbosspro://erp.vendor.example/billingBook");
        View book = bookPage.getWindow().getDecorView();
        waitUntil(() -> texts(book).toString().contains("肉类"));
        assertTrue(texts(book).toString(), texts(book).toString().contains("肉类"));

        ExpandableListView list = bookPage.findViewById(R.id.ng_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).toString().contains("肉类")) {
                // The row's amount shows on its category's line, not stacked under the row's other fields.
                TextView category = list.getChildAt(i).findViewById(R.id.ng_text);
                TextView amount = list.getChildAt(i).findViewById(R.id.ng_money);
                int[] categoryAt = new int[2];
                int[] amountAt = new int[2];
                category.getLocationInWindow(categoryAt);
                amount.getLocationInWindow(amountAt);
                assertEquals("-66.00", amount.getText().toString());
                assertTrue(amountAt[1] + " beside " + categoryAt[1], amountAt[1] < categoryAt[1] + category.getHeight());
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
            }
        }
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View entry = Robolectric.buildActivity(activityOf(open), open).setup().get().getWindow().getDecorView();
        waitUntil(() -> texts(entry).contains("66"));
        assertTrue(first(entry, TextView.class, "保存") == null && first(entry, TextView.class, "保存修改") != null);
        first(entry, TextView.class, "删除").performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        View after = AppSession.open("erpbosspro://erp.vendor.example/billingBook").getWindow().getDecorView();
        waitUntil(() -> texts(after).contains("午市"));
        assertFalse(texts(after).toString(), texts(after).toString().contains("肉类"));

        View hq = AppSession.open("erpbosspro://erp.vendor.example/billingBook_Group").getWindow().getDecorView();
        waitUntil(() -> texts(hq).contains("示例餐饮(中关村店)"));
        assertTrue(texts(hq).toString(), texts(hq).contains("800.00"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The view or its nearest clickable parent: what a tap on the view reaches. */
    private static View clickable(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target;
    }
}
