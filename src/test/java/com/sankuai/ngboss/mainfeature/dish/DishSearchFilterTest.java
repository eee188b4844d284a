package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The dish library's search and filter from the app's start, with the back-end stand-in's dishes: the search lists the
 * dishes whose names hold the typed text and shows the page's empty state when none does; the filter's price range
 * leaves only the dishes within it on the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishSearchFilterTest {

    @Test
    public void searchAndFilterNarrowTheDishLibrary() throws Exception {
        AppSession.logIn();
        View library = DishManagementTest.open("dishLibrary", "米饭");

        // The search icon stands left of the filter icon, last in the title bar.
        ViewGroup bar = library.findViewById(R.id.ng_base_titlebar_fragment_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        AppSession.idle();
        EditText box = library.findViewById(R.id.ng_et_content);
        View results = library.findViewById(R.id.ng_rv_dish_search_list);
        box.setText("鸡");
        AppSession.waitUntil(() -> AppSession.texts(results).contains("宫保鸡丁"));
        assertTrue(AppSession.texts(results).contains("宫保鸡丁"));
        assertFalse(AppSession.texts(results).contains("米饭"));
        box.setText("没有这道菜");
        View empty = library.findViewById(R.id.ng_ll_dish_search_empty_view);
        AppSession.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("暂无菜品"), AppSession.texts(empty));
        assertEquals(View.GONE, results.getVisibility());

        // The filter: dishes from ¥30 up.
        View filtered = DishManagementTest.open("dishLibrary", "米饭");
        filtered.findViewById(R.id.ng_dish_screen).performClick();
        // The page takes no back (nor its own close) in its first half second.
        AppSession.waitUntil(() -> false, 1_000);
        ((EditText) filtered.findViewById(R.id.min_price_input)).setText("30");
        DishManagementTest.click(filtered, "确定");
        AppSession.waitUntil(() -> !AppSession.texts(filtered).contains("米饭"));
        List<String> shown = AppSession.texts(filtered);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("价格大于¥30；", "宫保鸡丁", "水煮鱼")));
        assertFalse(shown.toString(), shown.contains("米饭") || shown.contains("拍黄瓜"));
    }
}
