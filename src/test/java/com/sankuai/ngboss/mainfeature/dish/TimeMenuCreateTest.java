package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.ui.line.NGSwitchButton;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the app's start, in the default window: the time menus' 添加时段菜单 opens 新建时段菜单, whose form scrolls to its
 * menu types and whose 保存 shows inside the window and refuses a menu without a name; a menu by category and one by
 * dish are then saved, listed and open again with their categories or dishes and sale times, and an edit is saved;
 * the menu by dish's dishes and prices are then managed again, saved and shown so when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeMenuCreateTest {

    @Test
    public void newTimeMenusAreRefusedWithoutNameAndOpenAsSaved() throws Exception {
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
        View list = DishManagementTest.open("timeIntervalMenu", "晚市菜单");

        // Opened again, the menu by category shows its category with the sale time set for it.
        click(list, "晚市菜单");
        AppSession.waitUntil(() -> AppSession.texts(list).contains("凉菜"));
        List<String> shown = AppSession.texts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("按菜品分类设置", "凉菜", "00:00至23:59", "星期一/二/三/四/五/六/日")));

        // A menu by dish: today's range and every weekday on 时段设置, 宫保鸡丁 and 拍黄瓜 picked and their prices kept.
        View dishMenus = DishManagementTest.open("timeIntervalMenu", "添加时段菜单");
        click(dishMenus, "添加时段菜单");
        DishManagementTest.type(dishMenus, "菜单名称", "早市菜单");
        click(dishMenus, "时段设置");
        click(dishMenus, "日期范围");
        dates = DishManagementTest.dialog();
        click(dates, "结束时间");
        click(dates, "确定");
        click(dishMenus, "修改星期");
        click(dishMenus, "星期范围");
        click(dishMenus, "全选");
        click(dishMenus, "确定");
        click(dishMenus, "保存");
        click(dishMenus, "管理菜品");
        click(dishMenus, "宫保鸡丁");
        DishManagementTest.tapRow(dishMenus, "凉菜");
        click(dishMenus, "拍黄瓜");
        click(dishMenus, "确定");
        click(dishMenus, "确定");
        click(dishMenus, "保存");
        assertEquals("创建成功!", ShadowToast.getTextOfLatestToast());

        // Opened again, it shows its sale time and its dishes; renamed and turned off, it is saved so.
        View byDish = DishManagementTest.open("timeIntervalMenu", "早市菜单");
        click(byDish, "早市菜单");
        AppSession.waitUntil(() -> AppSession.texts(byDish).contains("宫保鸡丁"));
        shown = AppSession.texts(byDish);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("按菜品设置", today + " 至 " + today,
                "星期一/二/三/四/五/六/日", "00:00至23:59", "宫保鸡丁", "拍黄瓜")));
        DishManagementTest.type(byDish, "菜单名称", "早餐菜单");
        AppSession.first(byDish, NGSwitchButton.class, null).performClick();
        click(byDish, "保存");
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        View edited = DishManagementTest.open("timeIntervalMenu", "早餐菜单");
        assertEquals("已停用", AppSession.texts(edited).get(AppSession.texts(edited).indexOf("早餐菜单") + 1));
        click(edited, "早餐菜单");
        AppSession.waitUntil(() -> AppSession.texts(edited).contains("拍黄瓜"));
        assertTrue(AppSession.texts(edited).toString(), AppSession.texts(edited).containsAll(Arrays.asList("早餐菜单", "宫保鸡丁")));

        // Its dishes are managed again at prices of its own: 拍黄瓜 removed, 水煮鱼 added, 宫保鸡丁 at 30 元; saved, it
        // opens again with them, that price and each weekday once.
        click(edited, "菜品价格设置");
        AppSession.first(DishManagementTest.dialog(), WheelView.class, null).setCurrentItem(1);
        click(DishManagementTest.dialog(), "确定");
        click(edited, "管理菜品");
        AppSession.first((View) last(edited, "拍黄瓜").getParent(), ImageView.class, null).performClick();
        last(edited, "38").setText("30");
        click(edited, "添加菜品");
        click(edited, "水煮鱼");
        click(edited, "确定");
        click(edited, "确定");
        click(edited, "保存");
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        View managed = DishManagementTest.open("timeIntervalMenu", "早餐菜单");
        click(managed, "早餐菜单");
        AppSession.waitUntil(() -> AppSession.texts(managed).contains("水煮鱼"));
        shown = AppSession.texts(managed);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("星期一/二/三/四/五/六/日", "宫保鸡丁", "【标准】价格：30 元", "水煮鱼"))
                && !shown.contains("拍黄瓜"));
    }
}
