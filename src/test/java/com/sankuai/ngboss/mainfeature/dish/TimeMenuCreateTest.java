package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import com.sankuai.ngboss.AppSession;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the app's start, in the default window: the time menus' 添加时段菜单 opens 新建时段菜单, whose form scrolls to its
 * menu types and whose 保存 shows inside the window and refuses a menu without a name; a menu by category is then
 * saved and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeMenuCreateTest {

    @Test
    public void newTimeMenuWithoutNameIsRefusedAndWithOneIsListed() throws Exception {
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

        // A menu by category: 凉菜 ticked on 选择分类, today's range confirmed in 时段设置's dialog, every weekday.
        DishManagementTest.type(menus, "菜单名称", "晚市菜单");
        click(menus, "按菜品分类设置");
        click(menus, "管理分类");
        AppSession.first((View) last(menus, "凉菜").getParent(), CheckBox.class, null).performClick();
        assertTrue(AppSession.texts(menus).contains("已选1个"));
        click(menus, "确定");
        click(menus, "日期范围");
        View dates = DishManagementTest.dialog();
        click(dates, "结束时间");
        click(dates, "确定");
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertTrue("日期范围 shows the range", AppSession.texts(menus).contains(today + " 至 " + today));
        click(menus, "修改星期");
        click(menus, "星期范围");
        click(menus, "全选");
        click(menus, "确定");
        click(menus, "保存");
        click(menus, "保存");
        click(menus, "保存");
        assertEquals("创建成功!", ShadowToast.getTextOfLatestToast());
        DishManagementTest.open("timeIntervalMenu", "晚市菜单");
    }
}
