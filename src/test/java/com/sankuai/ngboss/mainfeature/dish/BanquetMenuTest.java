package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.tapRow;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Banquet menus from the app's start, with the back-end stand-in's menus: a menu opens with its dishes, and one made
 * in a banquet category with two dishes is listed, opens with its dishes and category (its picker keeps it) and keeps
 * its edit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BanquetMenuTest {

    @Test
    public void banquetMenuIsCreatedListedOpenedAndEdited() throws Exception {
        AppSession.logIn();

        // The stand-in's menu opens in its editor with the dishes that its list counts.
        View held = open("banquetMenu", "5道菜 1888.00元");
        click(held, "百年好合宴");
        AppSession.waitUntil(() -> AppSession.texts(held).contains("宫保鸡丁-标准"));
        assertTrue(AppSession.texts(held).toString(), AppSession.texts(held).containsAll(
                Arrays.asList("菜单内菜品(5)", "宫保鸡丁-标准", "水煮鱼-大份", "拍黄瓜-标准")));

        // A new menu: its category is picked among the banquet categories (a second level), its two dishes in the
        // dish picker; the meal standard is shared among them, and it is saved.
        View menus = open("banquetMenu", "创建宴会套餐");
        click(menus, "创建宴会套餐");
        type(menus, "宴会套餐名称", "寿比南山宴");
        type(menus, "宴会餐标金额", "1000");
        click(menus, "宴会套餐分类");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("婚宴"));
        assertTrue(AppSession.texts(menus).toString(), AppSession.texts(menus).containsAll(Arrays.asList("婚宴", "寿宴")));
        tapRow(menus, "婚宴");
        tapRow(menus, "中式婚宴");
        click(menus, "确定");
        click(menus, "添加菜品");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("拍黄瓜"));
        click(menus, "宫保鸡丁");
        click(menus, "拍黄瓜");
        click(menus, "确定");
        click(menus, "自动分摊");
        assertEquals("自动分摊成功", ShadowToast.getTextOfLatestToast());
        click(menus, "保存");
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // It is listed under its category with its two dishes, opens with them, and keeps a new meal standard.
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("2道菜 1000.00元"));
        assertTrue(AppSession.texts(menus).toString(), AppSession.texts(menus).containsAll(
                Arrays.asList("中式婚宴", "寿比南山宴", "2道菜 1000.00元")));
        click(menus, "寿比南山宴");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("拍黄瓜-标准"));
        assertTrue(AppSession.texts(menus).toString(), AppSession.texts(menus).containsAll(
                Arrays.asList("编辑宴会套餐", "中式婚宴", "宫保鸡丁-标准", "拍黄瓜-标准")));
        // The category picker opens on the menu's category, and 确定 without a tap keeps it.
        click(menus, "中式婚宴");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("寿宴"));
        click(menus, "确定");
        assertNotEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSession.texts(menus).toString(), AppSession.texts(menus).containsAll(
                Arrays.asList("编辑宴会套餐", "中式婚宴")));
        type(menus, "宴会餐标金额", "1200");
        click(menus, "自动分摊");
        click(menus, "保存");
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("2道菜 1200.00元"));
        assertTrue(AppSession.texts(menus).toString(), AppSession.texts(menus).contains("2道菜 1200.00元"));
    }
}
