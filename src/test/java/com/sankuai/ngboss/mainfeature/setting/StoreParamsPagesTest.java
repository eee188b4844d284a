package com.sankuai.ngboss.mainfeature.setting;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.LoginFlowManager;

/**
 * Remark presets and the second screen from the app's start: a remark added on the edit page shows in its group's
 * list, an empty remark shows the page's message, a deleted one leaves the list, the chosen group is told apart; the
 * second screen shows 保存 within the window, its pay-QR asks a store without a payment account to open one, and a
 * store with one saves it, still set when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreParamsPagesTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void remarksAndSecondScreenKeepWhatIsSaved() throws Exception {
        AppSession.logIn();
        View root = AppSession.open("erpbosspro://erp.vendor.example/commentSetting").getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("不要辣"));
        // A deleted remark leaves the list when the page comes back, which draws before its reload returns.
        tap(AppSession.first(root, TextView.class, "少盐"));
        tap(root.findViewById(R.id.ng_base_titlebar_fragment_right));
        ShadowChoreographer.setPaused(true); // frames come every 16 ms of the clock, as on a device
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ShadowDialog.getLatestDialog().findViewById(R.id.ng_base_dialog_confirm).performClick();
        for (long end = System.currentTimeMillis() + 10_000; root.findViewById(R.id.comment_list_view) == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowChoreographer.setPaused(false);
        waitUntil(() -> !texts(root).contains("少盐"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        tap(AppSession.first(root, TextView.class, "添加备注"));
        waitUntil(() -> root.findViewById(R.id.comment_edit_text) != null);
        assertEquals("the input says what it takes", "请输入备注内容", String.valueOf(((EditText) root.findViewById(R.id.comment_edit_text)).getHint()));
        tap(root.findViewById(R.id.save_button));
        assertEquals("请输入备注内容", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.comment_edit_text)).setText("加冰");
        tap(root.findViewById(R.id.save_button));
        waitUntil(() -> texts(root).contains("加冰") && texts(root).contains("不要辣"));
        assertTrue(texts(root).toString(), texts(root).contains("加冰") && !texts(root).contains("少盐"));
        // The chosen group looks unlike the others; a tapped group takes its look and shows its remarks.
        int chosen = AppSession.first(root, TextView.class, "整单备注").getCurrentTextColor();
        int other = AppSession.first(root, TextView.class, "退菜原因").getCurrentTextColor();
        assertNotEquals(other, chosen);
        ListView groups = root.findViewById(R.id.group_list);
        groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));
        waitUntil(() -> texts(root).contains("上菜太慢"));
        assertEquals(chosen, AppSession.first(root, TextView.class, "退菜原因").getCurrentTextColor());
        assertEquals(other, AppSession.first(root, TextView.class, "整单备注").getCurrentTextColor());

        // The headquarters' payment account is not opened: turning the pay-QR on asks to open it first.
        View notOpened = AppSession.open("erpbosspro://erp.vendor.example/secondScreenSetting").getWindow().getDecorView();
        waitUntil(() -> texts(notOpened).contains("5秒"));
        // Its rows and 保存 lie within the window.
        View save = notOpened.findViewById(R.id.save_button);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        assertTrue(at[1] + " + " + save.getHeight() + " in " + notOpened.getHeight(),
                save.getHeight() > 0 && at[1] + save.getHeight() <= notOpened.getHeight());
        tap(switchTitled(notOpened, "是否展示订单支付二维码"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先开通收款账户"));
        assertFalse(switchTitled(notOpened, "是否展示订单支付二维码").isSwitchOn());
        ShadowDialog.getLatestDialog().dismiss();

        chooseStore("P600101");
        View screen = AppSession.open("erpbosspro://erp.vendor.example/secondScreenSetting").getWindow().getDecorView();
        waitUntil(() -> texts(screen).contains("是否展示订单支付二维码"));
        assertFalse(switchTitled(screen, "是否展示订单支付二维码").isSwitchOn());
        tap(switchTitled(screen, "是否展示订单支付二维码"));
        tap(screen.findViewById(R.id.save_button));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        View again = AppSession.open("erpbosspro://erp.vendor.example/secondScreenSetting").getWindow().getDecorView();
        waitUntil(() -> texts(again).contains("是否展示订单支付二维码"));
        assertTrue(switchTitled(again, "是否展示订单支付二维码").isSwitchOn());
    }

    /** Chooses the store as the store selector does. */
    static void chooseStore(String merchantNo) {
        boolean[] chosen = new boolean[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(true, merchantNo, null, null),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { chosen[0] = true; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        waitUntil(() -> chosen[0]);
    }

    /** Taps the view as a user does: a moment after the last tap (the pages ignore quick repeats). */
    static void tap(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        AppSession.idle();
    }

    /** The switch line whose title is the text. */
    private static NGSwitchLineView switchTitled(View root, String title) {
        View line = AppSession.first(root, TextView.class, title);
        while (!(line instanceof NGSwitchLineView)) {
            line = (View) line.getParent();
        }
        return (NGSwitchLineView) line;
    }
}
