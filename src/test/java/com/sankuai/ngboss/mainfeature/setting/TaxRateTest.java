package com.sankuai.ngboss.mainfeature.setting;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Tax rates from the app's start: the list shows the stand-in's rates; rates made from a template on the add page
 * show in the list afterwards, one saved by 保存并继续新建 (which leaves an empty form on the page) and one by 保存;
 * saving without a rate shows the page's message.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxRateTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void aRateAddedFromATemplateShowsInTheList() throws Exception {
        AppSession.logIn();
        Activity page = AppSession.open("erpbosspro://erp.vendor.example/taxRateSetting");
        View root = page.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("税率6%"));
        assertTrue(texts(root).toString(), texts(root).contains("餐饮服务"));

        tap(AppSession.first(root, TextView.class, "新建税率"));
        waitUntil(() -> texts(root).contains("税率类型"));
        // The description line says what it holds.
        TextView descLabel = AppSession.first(root, TextView.class, "税率描述");
        assertNotNull(texts(root).toString(), descLabel);
        EditText desc = (EditText) ((ViewGroup) descLabel.getParent()).getChildAt(1);
        assertEquals("请输入税率描述", String.valueOf(desc.getHint()));
        // 保存并继续新建 saves and leaves the page with an empty form for the next rate.
        chooseTemplate(root, "外卖", "外卖服务", "3070402");
        ((EditText) root.findViewById(R.id.ng_line_et)).setText("11");
        desc.setText("酒水十一");
        tap(root.findViewById(R.id.ng_save_add_continue));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> texts(root).contains("请选择"));
        assertTrue(texts(root).toString(), texts(root).contains("新建税率") && texts(root).contains("请选择"));
        assertEquals("", ((EditText) root.findViewById(R.id.ng_line_et)).getText().toString());
        assertEquals("", desc.getText().toString());
        // Saving with no rate is stopped by the page.
        tap(root.findViewById(R.id.ng_save));
        assertEquals("请输入税率", ShadowToast.getTextOfLatestToast());

        chooseTemplate(root, "酒水", "酒水饮料", "1030201");
        // The rate and 保存 lie within the window.
        View save = root.findViewById(R.id.ng_save);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        assertTrue(at[1] + " in " + root.getHeight(), save.getHeight() > 0 && at[1] + save.getHeight() <= root.getHeight());
        ((EditText) root.findViewById(R.id.ng_line_et)).setText("9");
        tap(root.findViewById(R.id.ng_save));
        waitUntil(() -> texts(root).contains("税率11%"));
        assertTrue(texts(root).toString(), texts(root).contains("税率11%") && texts(root).contains("3070402"));
        // The rate saved last is the list's last row.
        RecyclerView list = AppSession.first(root, RecyclerView.class, null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> texts(root).contains("税率9%"));
        assertTrue(texts(root).toString(), texts(root).contains("税率9%"));
        assertTrue(texts(root).contains("1030201"));
    }

    /** Picks a template on the add page's 税率类型: searches the word, taps the item, waits for its code. */
    private static void chooseTemplate(View root, String word, String item, String code) {
        tap(AppSession.first(root, TextView.class, "税率类型"));
        waitUntil(() -> root.findViewById(R.id.ng_et_content) != null);
        ((EditText) root.findViewById(R.id.ng_et_content)).setText(word);
        waitUntil(() -> texts(root).contains(item));
        tap(AppSession.first(root, TextView.class, item));
        waitUntil(() -> texts(root).contains(code));
    }

    /** Taps the view as a user does: a moment after the last tap (the pages ignore quick repeats). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ((View) clickable(view)).performClick();
        AppSession.idle();
    }

    /** The view or its nearest clickable parent, as a tap reaches it. */
    private static View clickable(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }
}
