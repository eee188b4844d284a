package com.sankuai.ngboss.mainfeature.paymethod;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.paymethod.view.PayMethodFragment;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.BaseView;

/**
 * Pay methods from the app's start: the store's list shows the stand-in's methods; a custom method added through
 * the add dialog shows in the list afterwards; saving it without a name shows the page's message. No route opens
 * the list, so it is started from an open page as the app starts its pages (startPage).
 */
@RunWith(RobolectricTestRunner.class)
public class PayMethodTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void aCustomMethodAddedShowsInTheList() throws Exception {
        AppSession.logIn();
        Activity page = AppSession.open("erpbosspro://erp.vendor.example/taxRateSetting");
        Bundle args = new Bundle();
        args.putString("operatedpoiId", "600101");
        ((BaseView) page).startPage(PayMethodFragment.class, args);
        AppSession.idle();
        View root = page.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("港币"));
        assertTrue(texts(root).toString(), texts(root).contains("现金") && texts(root).contains("代金券"));

        tap(AppSession.first(root, Button.class, "添加支付方式"));
        tap(AppSession.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "我知道了"));
        Dialog add = ShadowDialog.getLatestDialog();
        tap(AppSession.first(add.getWindow().getDecorView(), Button.class, "自定义支付方式"));
        waitUntil(() -> root.findViewById(R.id.ng_pay_method_property_save_button) != null);
        // Saving with no name is stopped by the page.
        tap(root.findViewById(R.id.ng_pay_method_property_save_button));
        assertEquals("请输入支付方式名称", ShadowToast.getTextOfLatestToast());

        ((NGSingleLineEditView) root.findViewById(R.id.ng_pay_method_property_name_edit)).editText.setText("会员卡");
        tap(root.findViewById(R.id.ng_pay_method_property_save_button));
        waitUntil(() -> texts(root).contains("会员卡") && texts(root).contains("港币"));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(root).toString(), texts(root).contains("会员卡"));
    }

    /** Taps the view as a user does: a moment after the last tap (the pages ignore quick repeats). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        AppSession.idle();
    }
}
