package com.sankuai.ngboss.mainfeature.setting;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The break-even settings from the app's start: the manual gross margin, chosen by a tap on its option, is refused
 * empty with the page's message, and a rate typed there is saved and shown when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitLossSettingTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void theManualMarginIsChosenAndSaved() throws Exception {
        AppSession.logIn();
        View root = AppSession.open("erpbosspro://erp.vendor.example/profitLossSetting").getWindow().getDecorView();
        waitUntil(() -> first(root, TextView.class, "手动输入毛利率") != null);
        clickable(first(root, TextView.class, "手动输入毛利率")).performClick();
        EditText rate = root.findViewById(R.id.ed_gross_profit_input);
        assertTrue(rate.isShown());
        rate.setText("");
        first(root, Button.class, "保存").performClick();
        assertEquals("请输入毛利率", ShadowToast.getTextOfLatestToast());
        rate.setText("55");
        first(root, Button.class, "保存").performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        View again = AppSession.open("erpbosspro://erp.vendor.example/profitLossSetting").getWindow().getDecorView();
        waitUntil(() -> again.findViewById(R.id.ed_gross_profit_input) != null && again.findViewById(R.id.ed_gross_profit_input).isShown());
        assertEquals("55", ((EditText) again.findViewById(R.id.ed_gross_profit_input)).getText().toString());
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
