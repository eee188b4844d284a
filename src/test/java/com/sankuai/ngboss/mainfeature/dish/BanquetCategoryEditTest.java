package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.ui.checkable.CheckableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Banquet categories from the app's start: the list stands below its heading, a tap on a category opens its edit
 * page, and a second level's parent picker lists the first levels without an empty note; the second level is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BanquetCategoryEditTest {

    @Test
    public void categoryTapOpensItsEditPageAndParentPickerListsTheFirstLevels() throws Exception {
        AppSession.logIn();
        View list = open("banquetClassifyList", "婚宴");
        // The list stands below its heading.
        View heading = DishManagementTest.last(list, "新建宴会分类");
        int[] headingAt = new int[2];
        int[] rowAt = new int[2];
        heading.getLocationInWindow(headingAt);
        DishManagementTest.last(list, "婚宴").getLocationInWindow(rowAt);
        assertTrue(rowAt[1] + " under " + headingAt[1], rowAt[1] >= headingAt[1] + heading.getHeight());
        click(list, "寿宴");
        AppSession.waitUntil(() -> AppSession.texts(list).contains("编辑宴会分类"));
        assertTrue(AppSession.texts(list).toString(), AppSession.texts(list).contains("编辑宴会分类"));

        // A second level (shown once its first level is expanded) picks its parent among the first levels.
        View categories = open("banquetClassifyList", "婚宴");
        tap(AppSession.first(categories, CheckableImageView.class, null));
        click(categories, "中式婚宴");
        AppSession.waitUntil(() -> AppSession.texts(categories).contains("上级分类"));
        click(categories, "上级分类");
        AppSession.waitUntil(() -> AppSession.texts(categories).contains("寿宴"));
        assertTrue(AppSession.texts(categories).toString(), AppSession.texts(categories).contains("寿宴"));
        assertFalse(AppSession.texts(categories).toString(), AppSession.texts(categories).contains("暂无数据"));

        // With its parent chosen it is saved with 保存, which shows inside the window.
        click(categories, "婚宴");
        AppSession.waitUntil(() -> AppSession.texts(categories).contains("保存"));
        assertTrue(DishManagementTest.last(categories, "保存").getGlobalVisibleRect(new Rect()));
        click(categories, "保存");
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the view as a finger does: its innermost clickable view takes the tap. */
    private static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppSession.waitUntil(() -> false, 1_000);
    }
}
