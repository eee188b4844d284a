package com.sankuai.ngboss.mainfeature.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.CompoundButtonCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.baselibrary.R;
import com.sankuai.ngboss.ui.select.NGCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.DrawableRes2;

/**
 * /asyncSelectPage from the app's start: the supply centres' selection shows its title and a tick on each centre that
 * it selects by default (all of them, with none chosen before), drawn as the multi-select box.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncSelectPageTest {

    @Test
    public void pageShowsItsTitleAndTheDefaultTicks() throws Exception {
        AppSession.logIn();
        View page = AppSession.open("erpbosspro://erp.vendor.example/asyncSelectPage").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(page).contains("天津配送中心"));
        assertEquals("选择配送中心", ((TextView) page.findViewById(R.id.ng_base_titlebar_fragment_title)).getText().toString());
        ViewGroup rows = AppSession.first(page, android.support.v7.widget.RecyclerView.class, null);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            NGCheckBox box = AppSession.first(rows.getChildAt(i), NGCheckBox.class, null);
            assertTrue(box.isChecked());
            assertTrue("the tick has a size", CompoundButtonCompat.getButtonDrawable(box).getIntrinsicWidth() > 0);
            assertEquals("a multi-select row shows the multi-select box", DrawableRes2.ng_mutl_checkbox_selector,
                    Shadows.shadowOf(CompoundButtonCompat.getButtonDrawable(box)).getCreatedFromResId());
        }
    }
}
