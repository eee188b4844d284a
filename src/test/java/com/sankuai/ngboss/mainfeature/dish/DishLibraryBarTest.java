package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The dish library's bottom bar from the app's start, in the default window: each of its controls shows its word
 * inside the window, and a tap on it opens the page its code opens; so do the two entries of the dish home's top card.
 */
@RunWith(RobolectricTestRunner.class)
public class DishLibraryBarTest {

    @Test
    public void bottomBarOpensItsPages() throws Exception {
        AppSession.logIn();
        View library = DishManagementTest.open("dishLibrary", "宫保鸡丁");
        String[][] controls = {{"分类管理", "boss-category-management"}, {"新建菜品", "pageType=dishRecord"},
                {"批量操作", "pageType=DishBatchSetting"}};
        for (String[] control : controls) {
            assertTrue(control[0] + " inside the window", DishManagementTest.last(library, control[0]).getGlobalVisibleRect(new Rect()));
            DishManagementTest.click(library, control[0]);
            String opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
            assertTrue(opened, opened.contains(control[1]));
        }

        // The dish home's top card shows its two entries inside the window, each with its picture and word, and each
        // opens its page: 菜品管理 the record page (快捷录入 …), 菜品库 the dish library; a page with a title is the one
        // the word names.
        String[][] entries = {{"菜品管理", "快捷录入"}, {"菜品库", "宫保鸡丁"}};
        for (String[] entry : entries) {
            View home = DishManagementTest.open("dishHome", entry[0]);
            TextView word = DishManagementTest.last(home, entry[0]);
            assertTrue(entry[0] + " inside the window", word.getGlobalVisibleRect(new Rect()));
            assertNotNull(entry[0] + "'s picture", ((ImageView) ((ViewGroup) word.getParent()).getChildAt(0)).getDrawable());
            DishManagementTest.click(home, entry[0]);
            AppSession.waitUntil(() -> AppSession.texts(home).contains(entry[1]));
            assertTrue(AppSession.texts(home).toString(), AppSession.texts(home).contains(entry[1]));
            CharSequence title = ((TextView) home.findViewById(com.sankuai.ngboss.R.id.ng_base_titlebar_fragment_title)).getText();
            assertTrue(entry[0] + " opens " + title, title.length() == 0 || entry[0].contentEquals(title));
        }
    }
}
