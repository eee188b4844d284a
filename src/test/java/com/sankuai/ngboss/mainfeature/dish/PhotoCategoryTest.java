package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 选择分类 of the menu photo (拍照识别菜单's 拍照): a single choice, so it offers no 全选; the tapped category shows its
 * tick, and 添加分类 carries its word and opens the category's add page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PhotoCategoryTest {

    @Test
    public void chosenCategoryIsTickedAndAddCategoryOpensItsPage() throws Exception {
        AppSession.logIn();
        View page = DishManagementTest.open("menuRecognitionRecord", "拍照");
        DishManagementTest.click(page, "拍照");
        AppSession.waitUntil(() -> AppSession.texts(page).contains("凉菜"));
        assertEquals(View.GONE, page.findViewById(com.sankuai.ngboss.R.id.ng_select_all).getVisibility());
        DishManagementTest.tapRow(page, "凉菜");
        View row = (View) DishManagementTest.last(page, "凉菜").getParent();
        assertTrue("the chosen category is ticked", AppSession.first(row, CheckBox.class, null).isChecked());
        DishManagementTest.click(page, "添加分类");
        AppSession.waitUntil(() -> AppSession.texts(page).contains("分类名称"));
        assertTrue(AppSession.texts(page).toString(), AppSession.texts(page).contains("分类名称"));
    }
}
