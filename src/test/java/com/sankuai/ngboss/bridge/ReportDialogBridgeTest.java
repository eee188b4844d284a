package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The report pages' selectors (MEPVTNativeMrnBridge), called from an RN page: the item selector shows the page's
 * options and answers the chosen ones, the date selector answers the chosen day's range.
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
        AppSession.first(selector, TextView.class, "中关村店").performClick();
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
    }
}
