package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The report pages' selectors (MEPVTNativeMrnBridge), called from an RN page: the item selector shows the page's
 * options on a white panel, a chosen option in another colour, and answers the chosen ones; the date selector answers
 * the chosen day's range; the channel pop-over shows its rows on its panel and answers the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogBridgeTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void selectorsOpenAndAnswerTheChoice() throws Exception {
        AppSession.logIn();
        Activity mrn = AppSession.open("erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting");
        JsPage page = new JsPage(mrn);

        page.call("rn:MEPVTNativeMrnBridge.showCommonSelectorStd", "[0, {\"title\":\"门店\",\"type\":\"multiple\",\"values\":[\"1\"],"
                + "\"options\":[{\"value\":\"1\",\"label\":\"望京店\"},{\"value\":\"2\",\"label\":\"中关村店\"}]}]");
        AppSession.idle();
        View selector = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View sheet = ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(sheet.getBackground() instanceof GradientDrawable
                && Color.alpha(((GradientDrawable) sheet.getBackground()).getColor().getDefaultColor()) == 255);
        int chosen = AppSession.first(selector, TextView.class, "望京店").getCurrentTextColor();
        assertNotEquals(chosen, AppSession.first(selector, TextView.class, "中关村店").getCurrentTextColor());
        AppSession.first(selector, TextView.class, "中关村店").performClick();
        AppSession.idle();
        assertEquals(chosen, AppSession.first(selector, TextView.class, "中关村店").getCurrentTextColor());
        AppSession.first(selector, TextView.class, "确定（2）").performClick();
        AppSession.idle();
        assertEquals("success [[1, 2], confirm]", page.last());

        // A range from 2026-12-01 to 2026-12-31 (China time), opened on its last day; 按月 chooses the whole month.
        page.call("rn:MEPVTNativeMrnBridge.showDateSelectorStd", "[0, {\"limitRange\":{\"startDate\":1764518400000,\"endDate\":1798732799000},"
                + "\"selectedRange\":{\"startDate\":1798646400000,\"endDate\":1798732799000,\"dateType\":1},\"maxDateRange\":31,\"showDateTypeSwitcher\":1,\"title\":\"营业日期\"}]");
        AppSession.idle();
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppSession.first(dates, TextView.class, "按月").performClick();
        dates.findViewById(mrn.getResources().getIdentifier("btn_confirm", "id", mrn.getPackageName())).performClick();
        AppSession.idle();
        assertEquals("success [{startDate=1.7960544E12, endDate=1.798732799E12, dateType=3}]", page.last());

        // The channel pop-over's rows lie within the panel that takes its background, so the page does not show through.
        page.call("rn:MEPViewLayoutBridge.showPopover", "{\"nativeId\":\"channel\",\"poverData\":[{\"title\":\"全部渠道\",\"id\":1},{\"title\":\"美团外卖\",\"id\":2}]}");
        AppSession.idle();
        Dialog popover = ShadowDialog.getLatestDialog();
        View panel = popover.findViewById(mrn.getResources().getIdentifier("root_layout", "id", mrn.getPackageName()));
        ListView rows = popover.findViewById(mrn.getResources().getIdentifier("list_view", "id", mrn.getPackageName()));
        int[] panelAt = new int[2];
        int[] rowsAt = new int[2];
        panel.getLocationOnScreen(panelAt);
        rows.getLocationOnScreen(rowsAt);
        assertTrue(panel.getBackground() != null && rows.getHeight() > 0 && rowsAt[1] >= panelAt[1]
                && rowsAt[1] + rows.getHeight() <= panelAt[1] + panel.getHeight());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        AppSession.idle();
        assertEquals("success {title=美团外卖, id=2}", page.last());
    }
}
