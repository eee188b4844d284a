package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 宴会套餐排序 from the banquet menu list: a menu dragged below the next one keeps its new place in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BanquetMenuSortTest {

    @Test
    public void banquetMenusKeepTheirNewOrder() throws Exception {
        AppSession.logIn();
        View menus = open("banquetMenu", "龙凤呈祥宴");
        click(menus, "排序");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("宴会套餐排序"));

        // 百年好合宴 is dragged below 龙凤呈祥宴 and the order saved.
        View row = (View) AppSession.first(menus, TextView.class, "百年好合宴").getParent();
        View list = (View) row.getParent();
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10 * step, MotionEvent.ACTION_MOVE, x, y + step * row.getHeight() / 5f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y + 2 * row.getHeight(), 0));
        AppSession.waitUntil(() -> false, 500);
        click(menus, "保存");
        assertEquals("排序成功", ShadowToast.getTextOfLatestToast());

        View again = open("banquetMenu", "龙凤呈祥宴");
        List<String> texts = AppSession.texts(again);
        assertTrue(texts.toString(), texts.indexOf("龙凤呈祥宴") < texts.indexOf("百年好合宴"));
    }
}
