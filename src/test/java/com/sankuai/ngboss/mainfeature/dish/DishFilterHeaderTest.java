package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the app's start: the dish library's filter page is titled, its header and clear control stand above the list
 * and clearing brings back every dish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishFilterHeaderTest {

    @Test
    public void filterHeaderStandsAboveTheListAndClears() throws Exception {
        AppSession.logIn();
        View library = DishManagementTest.open("dishLibrary", "米饭");
        library.findViewById(R.id.ng_dish_screen).performClick();
        AppSession.waitUntil(() -> false, 1_000);
        // The filter page's title bar names it.
        DishManagementTest.last(library, "筛选");
        ((EditText) library.findViewById(R.id.min_price_input)).setText("30");
        DishManagementTest.click(library, "确定");
        AppSession.waitUntil(() -> !AppSession.texts(library).contains("米饭"));

        int[] header = new int[2];
        int[] list = new int[2];
        DishManagementTest.last(library, "价格大于¥30；").getLocationInWindow(header);
        library.findViewById(R.id.ng_items).getLocationInWindow(list);
        assertTrue(header[1] + " above " + list[1], header[1] < list[1]);
        DishManagementTest.click(library, "清空");
        AppSession.waitUntil(() -> AppSession.texts(library).contains("米饭"));
        assertTrue(AppSession.texts(library).contains("米饭"));
        assertEquals(View.GONE, library.findViewById(R.id.ng_ll_dish_screen_title).getVisibility());
    }
}
