package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

/**
 * Smart support's time filter (MEPMRNSmartSupportBridge.showTimeSelectDialogStd), called from an RN page: its tabs and
 * buttons show their words, 自定义 takes a start and an end that 确定 answers, 取消 closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeFilterDialogTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void customRangeIsAnswered() throws Exception {
        AppSession.logIn();
        Activity mrn = AppSession.open("erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting");
        JsPage page = new JsPage(mrn);

        page.call("rn:MEPMRNSmartSupportBridge.showTimeSelectDialogStd", "[0]");
        AppSession.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        assertTrue(AppSession.texts(window).toString(), AppSession.texts(window).containsAll(java.util.List.of("取消", "确定", "按天", "按周", "按月", "自定义")));

        // The start goes to the 1st of the month on the wheel; the end stays today.
        AppSession.first(window, TextView.class, "自定义").performClick();
        TextView start = window.findViewById(mrn.getResources().getIdentifier("ng_boss_dialog_start_time", "id", mrn.getPackageName()));
        TextView end = window.findViewById(mrn.getResources().getIdentifier("ng_boss_dialog_end_time", "id", mrn.getPackageName()));
        start.performClick();
        NGWheelPickerView<?> wheel = AppSession.first(window, NGWheelPickerView.class, null);
        int[] today = wheel.getCurrentIndex();
        wheel.setCurrentSelected(today[0], today[1], 0);
        end.performClick();
        AppSession.idle();
        assertTrue(start.getText().toString(), start.getText().toString().endsWith("/01"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        long from = day.parse(start.getText().toString()).getTime() / 1000;
        long to = day.parse(end.getText().toString()).getTime() / 1000 + 86399;
        AppSession.first(window, TextView.class, "确定").performClick();
        AppSession.idle();
        assertEquals("success [" + from + ", " + to + ", 14]", page.last());
        assertFalse(dialog.isShowing());

        page.call("rn:MEPMRNSmartSupportBridge.showTimeSelectDialogStd", "[0]");
        AppSession.idle();
        dialog = ShadowDialog.getLatestDialog();
        AppSession.first(dialog.getWindow().getDecorView(), TextView.class, "取消").performClick();
        AppSession.idle();
        assertFalse(dialog.isShowing());
    }
}
