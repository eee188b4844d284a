package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.dianping.titans.utils.StorageUtil;
import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The dish picker (/selectDish) from the app's start, in the default window: a dish ticked, its 确定 shows inside the
 * window and hands the picked dish back as the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DishSelectConfirmTest {

    @Test
    public void confirmHandsThePickedDishBack() throws Exception {
        AppSession.logIn();
        Activity picker = AppSession.open("erpbosspro://erp.vendor.example/selectDish?params=" + Uri.encode("{\"title\":\"选择菜品\"}"));
        View page = picker.getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(page).contains("宫保鸡丁"));
        DishManagementTest.click(page, "宫保鸡丁");
        assertTrue(DishManagementTest.last(page, "确定").getGlobalVisibleRect(new Rect()));
        DishManagementTest.click(page, "确定");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        assertTrue(StorageUtil.getSharedValue(picker, "SELECT_DISH").contains("宫保鸡丁"));
    }
}
