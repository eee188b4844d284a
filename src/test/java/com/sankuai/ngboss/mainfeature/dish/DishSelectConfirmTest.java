package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.dianping.titans.utils.StorageUtil;
import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The dish picker (/selectDish) from the app's start, in the default window: the category column stands beside the
 * dishes, a tap on a category marks it, a finger's tap on a dish ticks it, its 确定 shows inside the window and hands
 * the picked dish back as the page closes. The takeaway import's picker (/takeOutImport, 下一步) marks a tapped category
 * too and shows its dishes. A picker asked for by page type alone takes that type as its batch code, with the batch
 * limit of 500.
 */
@RunWith(RobolectricTestRunner.class)
public class DishSelectConfirmTest {

    @Test
    public void confirmHandsThePickedDishBack() throws Exception {
        AppSession.logIn();
        Activity picker = AppSession.open("erpbosspro://erp.vendor.example/selectDish?params=" + Uri.encode("{\"title\":\"选择菜品\"}"));
        View page = picker.getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(page).contains("宫保鸡丁"));
        ExpandableListView categories = page.findViewById(com.sankuai.ngboss.R.id.ng_category);
        View dish = DishManagementTest.last(page, "宫保鸡丁");
        int[] categoryAt = new int[2];
        int[] dishAt = new int[2];
        categories.getLocationInWindow(categoryAt);
        dish.getLocationInWindow(dishAt);
        assertTrue("categories beside the dishes", categoryAt[0] + categories.getWidth() <= dishAt[0]);
        touch(dish);
        assertTrue(AppSession.texts(page).toString(), AppSession.texts(page).contains("已选1个"));
        DishManagementTest.tapRow(categories, "凉菜");
        assertEquals(1, categories.getCheckedItemPosition());
        assertTrue(DishManagementTest.last(page, "确定").getGlobalVisibleRect(new Rect()));
        DishManagementTest.click(page, "确定");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        assertTrue(StorageUtil.getSharedValue(picker, "SELECT_DISH").contains("宫保鸡丁"));

        // the takeaway import's picker (on the picker base) marks a tapped category and shows its dishes
        View takeaway = AppSession.open("erpbosspro://erp.vendor.example/takeOutImport").getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(takeaway).contains("下一步"));
        DishManagementTest.click(takeaway, "下一步");
        AppSession.waitFor(takeaway, "the takeaway dishes", () -> AppSession.texts(takeaway).contains("蛋炒饭"), 6_000);
        ExpandableListView takeawayCategories = takeaway.findViewById(com.sankuai.ngboss.R.id.ng_category);
        DishManagementTest.tapRow(takeawayCategories, "外卖主食");
        assertEquals(1, takeawayCategories.getCheckedItemPosition());
        assertTrue(DishManagementTest.last(takeaway, "蛋炒饭").getGlobalVisibleRect(new Rect()));

        // a picker asked for by page type alone takes the type as its batch code, with the batch limit and its count text
        android.support.v4.app.FragmentActivity batch = (android.support.v4.app.FragmentActivity) AppSession.open(
                "erpbosspro://erp.vendor.example/selectDish?params=" + Uri.encode("{\"title\":\"选择菜品\",\"pageType\":6}"));
        android.os.Bundle batchArguments = batch.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof unnamed.DishSelectFragment).findFirst().get().getArguments();
        assertEquals(java.util.Collections.singletonList(6), batchArguments.getIntegerArrayList("DISH_BATCH_CODES"));
        assertEquals(500, batchArguments.getInt("MAX_SELECT_COUNT", -1));
        assertEquals(batch.getString(com.sankuai.ngboss.R.string.ng_dish_single_select_fail),
                batchArguments.getString("KEY_ALL_SELECT_COUNT_TXT"));
    }

    /** Taps the view as a finger does: a press and a lift at its centre go to its window. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppSession.idle();
    }
}
