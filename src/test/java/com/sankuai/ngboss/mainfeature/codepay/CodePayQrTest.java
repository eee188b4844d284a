package com.sankuai.ngboss.mainfeature.codepay;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitFor;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ImagePreviewDialog;
import unnamed.LoginFlowManager;

/**
 * 查看收款码 from the app's start, on a store whose payment account is opened (the stand-in's P600101): the dialog
 * shows the payment code whole at the size it is built (230dp a side), and a tap on its close control closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CodePayQrTest {
    /** How long a step waits for its page, in milliseconds of real time: a busy machine answers slowly. */
    private static final long WAIT = 60_000;

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void theCodeShowsAtItsBuiltSizeAndCloses() throws Exception {
        AppSession.logIn();
        boolean[] chosen = new boolean[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(true, "P600101", null, null),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { chosen[0] = true; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        waitUntil(() -> chosen[0], WAIT);
        Activity opened = AppSession.open("erpbosspro://erp.vendor.example/codePay");
        View store = opened.getWindow().getDecorView();
        waitFor(store, "已绑定(1)", () -> texts(store).contains("已绑定(1)"), WAIT);

        first(store, Button.class, "查看收款码").performClick();
        waitFor(store, "the code's picture",
                () -> ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog && ShadowDialog.getLatestDialog().isShowing(), WAIT);
        Dialog shown = ShadowDialog.getLatestDialog();
        AppSession.idle();
        // The code is built 230dp a side; the dialog shows it whole at that size.
        ImageView code = shown.findViewById(R.id.ng_img_qr);
        RectF onScreen = new RectF(0, 0, code.getDrawable().getIntrinsicWidth(), code.getDrawable().getIntrinsicHeight());
        code.getImageMatrix().mapRect(onScreen);
        int side = DensityUtils.dp2px(230f);
        assertTrue("the code shows " + onScreen, onScreen.width() >= side && onScreen.height() >= side);

        // A finger's tap on the close control, through the dialog's window, closes it.
        View close = shown.findViewById(R.id.ng_img_close);
        int[] at = new int[2];
        close.getLocationInWindow(at);
        float x = at[0] + close.getWidth() / 2f;
        float y = at[1] + close.getHeight() / 2f;
        View window = shown.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        AppSession.idle();
        assertTrue("the dialog still shows", !shown.isShowing());
    }
}
