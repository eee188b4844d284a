package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the app's start, in the default window: the time menus' 添加时段菜单 opens 新建时段菜单, whose form scrolls to its
 * menu types and whose 保存 shows inside the window and refuses a menu without a name.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeMenuCreateTest {

    @Test
    public void newTimeMenuWithoutNameIsRefused() throws Exception {
        AppSession.logIn();
        View menus = DishManagementTest.open("timeIntervalMenu", "添加时段菜单");
        assertTrue(last(menus, "添加时段菜单").getGlobalVisibleRect(new Rect()));
        click(menus, "添加时段菜单");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("新建时段菜单"));

        ScrollView form = (ScrollView) last(menus, "按菜品分类设置").getParent().getParent().getParent();
        form.fullScroll(View.FOCUS_DOWN);
        AppSession.idle();
        assertTrue("按菜品分类设置 scrolls into the window", last(menus, "按菜品分类设置").getGlobalVisibleRect(new Rect()));
        assertTrue("保存 shows inside the window", last(menus, "保存").getGlobalVisibleRect(new Rect()));
        click(menus, "保存");
        assertEquals("请填写菜单名称", ShadowToast.getTextOfLatestToast());
    }
}
