package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * From the app's start: a time-interval menu's detail labels its header's values, and its dish rows show the dish's
 * name over its price line; a new menu's 选择分类 opens its chosen list from its count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TimeMenuDishNameTest {

    @Test
    public void timeMenuDishRowsShowTheirNames() throws Exception {
        AppSession.logIn();
        View menus = DishManagementTest.open("timeIntervalMenu", "午市菜单");
        DishManagementTest.click(menus, "午市菜单");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("【标准】价格：38 元"));
        List<String> shown = AppSession.texts(menus);
        assertEquals(shown.toString(), "宫保鸡丁", shown.get(shown.indexOf("【标准】价格：38 元") - 1));
        // The header's values stand after their labels.
        assertEquals(shown.toString(), "菜单ID：", shown.get(shown.indexOf("901") - 1));
        assertEquals(shown.toString(), "销售时段：", shown.get(shown.indexOf("11:00至14:00") - 1));

        // A new menu's 选择分类: its count (已选N个) opens the chosen list and closes it again; one arrow shows which way.
        View add = DishManagementTest.open("timeIntervalMenu", "添加时段菜单");
        DishManagementTest.click(add, "添加时段菜单");
        DishManagementTest.click(add, "按菜品分类设置");
        DishManagementTest.click(add, "管理分类");
        AppSession.first((View) DishManagementTest.last(add, "凉菜").getParent(), CheckBox.class, null).performClick();
        View up = add.findViewById(R.id.image_left);
        View down = add.findViewById(R.id.image_right);
        assertTrue(down.isShown() && !up.isShown());
        DishManagementTest.click(add, "已选1个");
        assertTrue(AppSession.texts(add).toString(), AppSession.texts(add).contains("基础分类"));
        assertTrue(up.isShown() && !down.isShown());
        DishManagementTest.click(add, "已选1个");
        assertFalse(AppSession.texts(add).contains("基础分类"));
    }
}
