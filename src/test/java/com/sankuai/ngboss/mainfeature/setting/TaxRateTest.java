package com.sankuai.ngboss.mainfeature.setting;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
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
 * Tax rates from the app's start: the list shows the stand-in's rates; a rate made from a template on the add page
 * shows in the list afterwards; saving without a rate shows the page's message.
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
        // Saving with no rate is stopped by the page.
        tap(root.findViewById(R.id.ng_save));
        assertEquals("请输入税率", ShadowToast.getTextOfLatestToast());

        tap(AppSession.first(root, TextView.class, "税率类型"));
        waitUntil(() -> root.findViewById(R.id.ng_et_content) != null);
        ((EditText) root.findViewById(R.id.ng_et_content)).setText("酒水");
        waitUntil(() -> texts(root).contains("酒水饮料"));
        tap(AppSession.first(root, TextView.class, "酒水饮料"));
        waitUntil(() -> texts(root).contains("1030201"));
        // The rate and 保存 lie within the window.
        View save = root.findViewById(R.id.ng_save);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        assertTrue(at[1] + " in " + root.getHeight(), save.getHeight() > 0 && at[1] + save.getHeight() <= root.getHeight());
        ((EditText) root.findViewById(R.id.ng_line_et)).setText("9");
        tap(root.findViewById(R.id.ng_save));
        waitUntil(() -> texts(root).contains("税率9%"));
        assertTrue(texts(root).toString(), texts(root).contains("税率9%"));
        assertTrue(texts(root).contains("1030201"));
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
