package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The dish library's bottom bar from the app's start, in the default window: each of its controls shows its word
 * inside the window, and a tap on it opens the page its code opens.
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
    }
}
