package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.dialog;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.started;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Editing and deleting what the dish pages list, from the app's start with the back-end stand-in's data: each
 * change made on a page's editor shows on its list afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishEditDeleteTest {
    /** How long a step waits for its page, in milliseconds of real time: a busy machine answers slowly. */
    private static final long WAIT = 60_000;

    @Test
    public void editsAndDeletesShowOnTheLists() throws Exception {
        AppSession.logIn();
        List<Integer> codes = new ArrayList<>();
        for (int code = 10001; code <= 10299; code++) {
            codes.add(code);
        }
        PermissionManager.getInstance().replacePermissions(codes);

        // Specs (the editor that units and tags share): a renamed spec shows under its new name, a deleted one
        // is gone after the confirmation.
        View specs = open("dishSpecList", "小份");
        // A spec added in the store is its own (自建): it reads no 默认, as the system's 大份 does.
        click(specs, "添加规格");
        type(specs, "规格名称", "中份");
        click(specs, "保存");
        listBack(specs, "规格名称", "中份", "大份");
        assertTrue(AppSession.texts((View) DishManagementTest.last(specs, "大份").getParent()).contains("默认"));
        assertFalse(AppSession.texts((View) DishManagementTest.last(specs, "中份").getParent()).contains("默认"));
        click(specs, "小份");
        type(specs, "规格名称", "小小份");
        click(specs, "保存");
        // The list is back (大份 shows there alone, the editor holds the new name too) with the new name.
        listBack(specs, "规格名称", "小小份", "大份");
        click(specs, "小小份");
        click(specs, "删除");
        click(dialog(), "确定");
        listBack(specs, "规格名称", "大份");
        AppSession.waitFor(specs, "小小份 gone", () -> !AppSession.texts(specs).contains("小小份"), WAIT);
        assertEquals(Arrays.asList("标准", "大份"), shownOf(open("dishSpecList", "大份"), "标准", "大份", "小份", "小小份"));

        // Tags: renamed and deleted on the sales tags' list.
        View tags = open("dishTagList", "销售标签");
        click(tags, "销售标签");
        AppSession.waitFor(tags, "the sales tags", () -> AppSession.texts(tags).contains("新品"), WAIT);
        click(tags, "新品");
        // A name another tag has is refused with the back end's words, and the form stays for another name.
        type(tags, "标签名称", "招牌");
        click(tags, "保存");
        AppSession.waitFor(tags, "名称已存在", () -> "名称已存在".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        type(tags, "标签名称", "新品上市");
        click(tags, "保存");
        listBack(tags, "标签名称", "新品上市", "招牌");
        click(tags, "招牌");
        click(tags, "删除");
        click(dialog(), "确定");
        listBack(tags, "标签名称", "新品上市");
        AppSession.waitFor(tags, "招牌 gone", () -> !AppSession.texts(tags).contains("招牌"), WAIT);
        assertEquals(Arrays.asList("新品上市"), shownOf(tags, "招牌", "新品", "新品上市"));

        // Methods (the group page that sides share): two dishes linked to the group (关联菜品) count on each of its
        // methods and are listed on a method's page, where one removed stays unlinked once saved; a method renamed
        // and one deleted from its group's page.
        open("dishMethodCategoryList", "口味");
        View methods = pageOf("dishMethodCategoryList", "口味");
        click(methods, "关联菜品");
        AppSession.waitFor(methods, "the dishes to link", () -> AppSession.texts(methods).contains("拍黄瓜"), WAIT);
        // 确定 with no dish picked asks for a dish; with two picked the confirm names the count and the group.
        methods.findViewById(com.sankuai.ngboss.R.id.ng_next).performClick();
        assertEquals("请先选择要关联的菜品", ShadowToast.getTextOfLatestToast());
        click(methods, "宫保鸡丁");
        click(methods, "拍黄瓜");
        methods.findViewById(com.sankuai.ngboss.R.id.ng_next).performClick();
        AppSession.idle();
        assertTrue(AppSession.texts(dialog()).toString(), AppSession.texts(dialog()).contains("确定将2个菜品关联到做法分类“口味”吗？"));
        click(dialog(), "确定");
        AppSession.waitFor(methods, "the methods' count", () -> AppSession.texts(methods).contains("2个菜品"), WAIT);
        assertEquals(AppSession.texts(methods).toString(), 2, java.util.Collections.frequency(AppSession.texts(methods), "2个菜品"));
        click(methods, "微辣");
        View method = started();
        AppSession.waitFor(method, "the method's dishes", () -> AppSession.texts(method).contains("拍黄瓜"), WAIT);
        assertTrue(AppSession.texts(method).toString(),
                AppSession.texts(method).containsAll(Arrays.asList("已关联2个菜品", "宫保鸡丁", "拍黄瓜")));
        // The count and 选择菜品 share the 关联菜品 line, and the linked dishes follow right under it, no blank band.
        View linkLine = (View) DishManagementTest.last(method, "已关联2个菜品").getParent();
        assertEquals(linkLine, DishManagementTest.last(method, "选择菜品").getParent());
        View dishRow = DishManagementTest.last(method, "宫保鸡丁");
        while (!(dishRow.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            dishRow = (View) dishRow.getParent();
        }
        int[] lineAt = new int[2];
        int[] rowAt = new int[2];
        linkLine.getLocationInWindow(lineAt);
        dishRow.getLocationInWindow(rowAt);
        assertEquals(lineAt[1] + linkLine.getHeight(), rowAt[1]);
        ((View) DishManagementTest.last(method, "拍黄瓜").getParent()).findViewById(com.sankuai.ngboss.R.id.ng_garbage).performClick();
        type(method, "做法名称", "微微辣");
        click(method, "保存");
        closes(method, "保存");
        View group = pageOf("dishMethodCategoryList", "口味");
        AppSession.waitFor(group, "the renamed method", () -> AppSession.texts(group).contains("微微辣"), WAIT);
        click(group, "微微辣");
        View saved = started();
        AppSession.waitFor(saved, "the method's dish", () -> AppSession.texts(saved).contains("宫保鸡丁"), WAIT);
        assertTrue(AppSession.texts(saved).toString(),
                AppSession.texts(saved).contains("已关联1个菜品") && !AppSession.texts(saved).contains("拍黄瓜"));
        click(methods, "特辣");
        View hot = started();
        click(hot, "删除");
        click(dialog(), "确定");
        closes(hot, "删除");
        assertTrue(AppSession.texts(open("dishMethodCategoryList", "口味")).contains("微微辣"));
        assertFalse(AppSession.texts(open("dishMethodCategoryList", "口味")).toString().contains("特辣"));
        // The deleted method leaves the dish that had it: 宫保鸡丁's 菜品做法 reads 微微辣 alone.
        View gongbao = open("editDish?spuId=1001", "菜品做法");
        assertTrue(AppSession.texts(gongbao).toString(), AppSession.texts(gongbao).contains("微微辣"));

        // Sides: a dish linked to the group (关联菜品) counts on each of its sides and on a side's page; one renamed
        // and one added in its group show on the side list.
        View sides = pageOf("dishSideCategoryList", "小料");
        click(sides, "关联菜品");
        AppSession.waitFor(sides, "the dishes to link", () -> AppSession.texts(sides).contains("宫保鸡丁"), WAIT);
        click(sides, "宫保鸡丁");
        sides.findViewById(com.sankuai.ngboss.R.id.ng_next).performClick();
        AppSession.idle();
        assertTrue(AppSession.texts(dialog()).toString(), AppSession.texts(dialog()).contains("确定将1个菜品关联到加料分类“小料”吗？"));
        click(dialog(), "确定");
        AppSession.waitFor(sides, "the sides' count", () -> AppSession.texts(sides).contains("1 个菜品"), WAIT);
        assertEquals(AppSession.texts(sides).toString(), 2, java.util.Collections.frequency(AppSession.texts(sides), "1 个菜品"));
        click(sides, "加蛋");
        View side = started();
        AppSession.waitFor(side, "the side's count", () -> AppSession.texts(side).contains("已关联1个菜品"), WAIT);
        type(side, "加料名称", "加双蛋");
        click(side, "保存");
        closes(side, "保存");
        click(sides, "添加加料");
        View added = started();
        type(added, "加料名称", "加肠");
        type(added, "价格", "3");
        click(added, "保存");
        closes(added, "保存");
        View sideList = open("dishSideCategoryList", "小料");
        assertTrue(AppSession.texts(sideList).toString(), AppSession.texts(sideList).contains("加双蛋,加面,加肠"));

        // Lunch boxes: a box added in the store, renamed, then deleted.
        View boxes = open("dishLunchBoxList", "小餐盒");
        click(boxes, "添加餐盒");
        type(boxes, "餐盒名称", "中餐盒");
        type(boxes, "价格", "3");
        // The box is saved as its page shows it: 收银端可临时改价 off, and so it reads when opened again.
        assertFalse("the new box's 收银端可临时改价", switchLine(boxes, "收银端可临时改价").isSwitchOn());
        click(boxes, "保存");
        // Each time the list is back (大餐盒 shows there alone, the editor holds the name too) with the name.
        listBack(boxes, "餐盒名称", "中餐盒", "大餐盒");
        // A new box is created, and an edited one saved through the edit call.
        assertEquals(Arrays.asList("POST /admin/api/v2/goods/poi/box/create"), boxSaves());
        click(boxes, "中餐盒");
        assertFalse("中餐盒 saved with 收银端可临时改价 on", switchLine(boxes, "收银端可临时改价").isSwitchOn());
        type(boxes, "餐盒名称", "汤盒");
        // A tap turns it on, and the box is saved so.
        switchLine(boxes, "收银端可临时改价").performClick();
        click(boxes, "保存");
        listBack(boxes, "餐盒名称", "汤盒", "大餐盒");
        assertEquals(Arrays.asList("POST /admin/api/v2/goods/poi/box/create", "POST /admin/api/v2/goods/poi/box/edit-bind"), boxSaves());
        click(boxes, "汤盒");
        assertTrue("汤盒 saved with 收银端可临时改价 off", switchLine(boxes, "收银端可临时改价").isSwitchOn());
        click(boxes, "删除");
        click(dialog(), "确定");
        listBack(boxes, "餐盒名称", "大餐盒");
        AppSession.waitFor(boxes, "汤盒 gone", () -> !AppSession.texts(boxes).contains("汤盒"), WAIT);
        assertEquals(Arrays.asList("小餐盒", "大餐盒"), shownOf(open("dishLunchBoxList", "小餐盒"), "小餐盒", "大餐盒", "中餐盒", "汤盒"));

        // Categories: a name emptied gets the page's own message and is not sent; the category is then renamed,
        // and a new one deleted again.
        View categories = open("dishCategoryManage", "凉菜");
        click(categories, "凉菜");
        type(categories, "分类名称", "");
        click(categories, "保存");
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        type(categories, "分类名称", "冷菜");
        click(categories, "保存");
        listBack(categories, "分类名称", "冷菜");
        click(categories, "新建分类");
        type(categories, "分类名称", "甜品");
        click(categories, "保存");
        listBack(categories, "分类名称", "甜品");
        click(categories, "甜品");
        click(categories, "删除");
        click(dialog(), "确定");
        listBack(categories, "分类名称", "热菜");
        AppSession.waitFor(categories, "甜品 gone", () -> !AppSession.texts(categories).contains("甜品"), WAIT);
        assertEquals(Arrays.asList("热菜", "冷菜", "主食"), shownOf(open("dishCategoryManage", "热菜"), "热菜", "凉菜", "冷菜", "主食", "甜品"));

        // Dishes: one deleted from its editor, one through the batch delete; the library lists neither.
        View rice = open("editDish?spuId=1004", "米饭");
        click(rice, "删除");
        click(dialog(), "确定");
        View batch = open("dishBatchDelete", "拍黄瓜");
        click(batch, "拍黄瓜");
        click(batch, "批量删除");
        click(dialog(), "确定");
        AppSession.waitFor(batch, "操作成功", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertEquals(Arrays.asList("宫保鸡丁", "水煮鱼"), shownOf(open("dishLibrary", "宫保鸡丁"), "宫保鸡丁", "水煮鱼", "拍黄瓜", "米饭"));
    }

    /**
     * Taps as a user does, after the page has shown for a moment: a page ignores a back, and so the close its save
     * or delete asks for, within 500 ms of its opening, by the looper's clock, which a busy machine runs slowly.
     */
    private static void click(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        DishManagementTest.click(root, text);
    }

    /**
     * Waits until the list is back, the form with the label gone, and shows the names; fails with what the page
     * shows when it is not by then.
     */
    private static void listBack(View root, String formLabel, String... names) {
        AppSession.waitFor(root, "the list with " + Arrays.toString(names) + ", its form gone",
                () -> AppSession.first(root, TextView.class, formLabel) == null
                        && AppSession.texts(root).containsAll(Arrays.asList(names)), WAIT);
    }

    /** Waits until the tap on the page closes its Activity, as its save or delete does; fails with what it shows. */
    private static void closes(View page, String tapped) {
        Context context = page.findViewById(android.R.id.content).getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        AppSession.waitFor(page, tapped + " closes the page", ((Activity) context)::isFinishing, WAIT);
    }

    /** The switch line titled so, once the form shows it. */
    private static NGSwitchLineView switchLine(View root, String title) {
        AppSession.waitFor(root, title, () -> AppSession.first(root, TextView.class, title) != null, WAIT);
        View line = AppSession.first(root, TextView.class, title);
        while (!(line instanceof NGSwitchLineView)) {
            line = (View) line.getParent();
        }
        return (NGSwitchLineView) line;
    }

    /** Opens the list of the route, taps the group and returns the group's page. */
    private static View pageOf(String route, String group) throws Exception {
        click(open(route, group), group);
        return started();
    }

    /** The lunch box saves the back end has had, in order. */
    private static List<String> boxSaves() {
        List<String> saves = new ArrayList<>();
        for (String request : AppSession.server.requests()) {
            if (request.endsWith("/goods/poi/box/create") || request.endsWith("/goods/poi/box/edit-bind")) {
                saves.add(request);
            }
        }
        return saves;
    }

    /** Those of the names that the page shows, in the order given. */
    private static List<String> shownOf(View root, String... names) {
        List<String> shown = new ArrayList<>();
        for (String name : names) {
            if (AppSession.texts(root).contains(name)) {
                shown.add(name);
            }
        }
        return shown;
    }
}
