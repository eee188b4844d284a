package com.sankuai.ngboss.mainfeature.usercenter.shopinfo;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginFlowManager;
import unnamed.TimeDurationChooseDialog;

/**
 * Merchant and shop info from the app's start: the headquarters' page shows its details; a store's page shows its
 * business settings, each label beside its value, and an edited store area is saved and shown when the page opens again, and a typed 12.5 stays as typed; its business hours refuse
 * a start after the end and keep a good range, and a settlement hour of 05:00 is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MerchantInfoTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void aStoreAreaEditIsKept() throws Exception {
        AppSession.logIn();
        View hq = AppSession.open("erpbosspro://erp.vendor.example/merchantInfo").getWindow().getDecorView();
        waitUntil(() -> texts(hq).contains("示例餐饮总部"));
        assertTrue(texts(hq).toString(), texts(hq).contains("示例路1号"));

        chooseStore("P600101", 600101L);
        View store = AppSession.open("erpbosspro://erp.vendor.example/merchantInfo").getWindow().getDecorView();
        waitUntil(() -> areaInput(store) != null);
        assertTrue(texts(store).toString(), texts(store).contains("04:00:00"));
        labelStandsBesideItsValue(store, "营业日结算时间", "04:00:00");
        labelStandsBesideItsValue(store, "门店商户号", "P600101");
        // A number with a '.' inside stays as typed: the field pads only a leading '.' with '0'.
        areaInput(store).setText("12.5");
        assertEquals("12.5", areaInput(store).getText().toString());
        areaInput(store).setText("120");
        first(store, Button.class, "保存").performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        View again = AppSession.open("erpbosspro://erp.vendor.example/merchantInfo").getWindow().getDecorView();
        waitUntil(() -> areaInput(again) != null && "120".equals(areaInput(again).getText().toString()));
        assertEquals("120", areaInput(again).getText().toString());

        // 营业时段 opens its time dialog (取消, its title, 确定): a start after the end is refused with the page's message, a good range kept.
        View row = first(again, TextView.class, "营业时段");
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimeDurationChooseDialog);
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(times).toString(), texts(times).containsAll(java.util.List.of("取消", "选择时间")));
        // The time the wheel sets shows in its own colour: the start first, the end once tapped.
        TextView start = times.findViewById(again.getResources().getIdentifier("ng_boss_dialog_start_time", "id", again.getContext().getPackageName()));
        TextView end = times.findViewById(again.getResources().getIdentifier("ng_boss_dialog_end_time", "id", again.getContext().getPackageName()));
        int setting = start.getCurrentTextColor();
        assertNotEquals(setting, end.getCurrentTextColor());
        end.performClick();
        assertEquals(setting, end.getCurrentTextColor());
        assertNotEquals(setting, start.getCurrentTextColor());
        start.performClick();
        first(times, WheelView.class, null).setCurrentItem(23);
        first(times, TextView.class, "确定").performClick();
        assertEquals("开始时间需要小于结束时间，请修改", ShadowToast.getTextOfLatestToast());
        first(times, WheelView.class, null).setCurrentItem(9);
        first(times, TextView.class, "确定").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        first(again, Button.class, "保存").performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        View kept = AppSession.open("erpbosspro://erp.vendor.example/merchantInfo").getWindow().getDecorView();
        waitUntil(() -> texts(kept).toString().contains("09:00"));
        assertTrue(texts(kept).toString(), texts(kept).toString().contains("09:00"));

        // 营业日结算时间 set to 05:00 shows its tip (the time axis) and is kept after the page opens again.
        View hour = first(kept, TextView.class, "营业日结算时间");
        while (!hour.isClickable() && hour.getParent() instanceof View) {
            hour = (View) hour.getParent();
        }
        hour.performClick();
        AppSession.idle();
        View wheel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(wheel, WheelView.class, null).setCurrentItem(5);
        first(wheel, TextView.class, "确定").performClick();
        waitUntil(() -> texts(kept).contains("当前营业日切换时间为05:00"));
        ShadowToast.reset();
        first(kept, Button.class, "保存").performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        View reopened = AppSession.open("erpbosspro://erp.vendor.example/merchantInfo").getWindow().getDecorView();
        waitUntil(() -> texts(reopened).toString().contains("05:00"));
        assertTrue(texts(reopened).toString(), texts(reopened).toString().contains("05:00"));
    }

    /** The row's label stands at the left of its value, at or above its line, so it does not read as the next value's. */
    private static void labelStandsBesideItsValue(View page, String label, String value) {
        int[] at = new int[2];
        TextView title = first(page, TextView.class, label);
        title.getLocationInWindow(at);
        int titleRight = at[0] + title.getWidth();
        int titleTop = at[1];
        TextView shown = first(page, TextView.class, value);
        shown.getLocationInWindow(at);
        assertTrue(label + " ends at " + titleRight + ", top " + titleTop + "; " + value + " at " + at[0] + "," + at[1],
                at[0] >= titleRight && at[1] >= titleTop);
    }

    /** Chooses the store as the store selector does. */
    private static void chooseStore(String merchantNo, long poiId) {
        MerchantTO[] loaded = new MerchantTO[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(false, merchantNo, poiId, 70001L),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { loaded[0] = merchant; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        waitUntil(() -> loaded[0] != null);
    }

    /** The input of the row titled with the store area, or null while it is not shown. */
    private static EditText areaInput(View root) {
        TextView title = first(root, TextView.class, "门店面积");
        for (View row = title; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            EditText input = row instanceof ViewGroup ? first(row, EditText.class, null) : null;
            if (input != null) {
                return input;
            }
        }
        return null;
    }
}
