package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.last;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.tapRow;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A banquet menu made in the default window, whose form is taller than it: a finger drags the form up to reach
 * 添加菜品, 保存 shows over the form; a menu of one dish is refused; of three dishes one is deleted from its row, and the
 * menu of two is saved and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class BanquetMenuFormTest {

    @Test
    public void menuOfThreeDishesIsSavedFromTheWindow() throws Exception {
        AppSession.logIn();
        View menus = open("banquetMenu", "创建宴会套餐");
        click(menus, "创建宴会套餐");
        type(menus, "宴会套餐名称", "寿比南山宴");
        type(menus, "宴会餐标金额", "1000");
        click(menus, "宴会套餐分类");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("婚宴"));
        tapRow(menus, "婚宴");
        tapRow(menus, "中式婚宴");
        click(menus, "确定");

        addDishes(menus, "宫保鸡丁");
        tapOnTop(menus, "保存");
        assertEquals("请至少添加2个菜品", ShadowToast.getTextOfLatestToast());

        // The picker keeps the dish chosen before; 拍黄瓜 is under 凉菜.
        addDishes(menus, "水煮鱼", "凉菜:", "拍黄瓜");
        headerSaysWhatItsFiguresAre(menus);
        // A row's delete control, dragged into the window, removes its dish before the menu is saved.
        View row = (View) last(menus, "宫保鸡丁-标准").getParent();
        rowSaysWhatItsFieldsAre(row);
        View delete = row.findViewById(row.getResources().getIdentifier("ng_dish_delete", "id", row.getContext().getPackageName()));
        dragInto(menus, delete);
        delete.performClick();
        AppSession.idle();
        assertTrue(AppSession.texts(menus).toString(), !AppSession.texts(menus).contains("宫保鸡丁-标准"));
        click(menus, "自动分摊");
        tapOnTop(menus, "保存");
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("2道菜 1000.00元"));
        assertTrue(AppSession.texts(menus).toString(), AppSession.texts(menus).contains("寿比南山宴"));
    }

    /** A dish row's 分摊 field says what it takes before anything is typed with its % beside it, the cost box has its word before it, and each price stands after its word. */
    private static void rowSaysWhatItsFieldsAre(View row) {
        TextView percent = row.findViewById(com.sankuai.ngboss.R.id.ng_banquet_percent);
        assertEquals("请设置菜品套餐内售价分摊比例", String.valueOf(percent.getHint()));
        List<String> texts = AppSession.texts(row);
        assertEquals(texts.toString(), texts.indexOf("原价") + 1, texts.indexOf("38"));
        assertEquals(texts.toString(), texts.indexOf("成本价") + 1, texts.indexOf("—"));
        assertTrue(texts.toString(), texts.indexOf("售价") > 0);
        TextView sign = row.findViewById(com.sankuai.ngboss.R.id.percent);
        assertEquals(percent.getParent(), sign.getParent());
        assertEquals("%", sign.getText().toString());
        View cost = row.findViewById(com.sankuai.ngboss.R.id.ng_banquet_cost_price);
        ViewGroup line = (ViewGroup) cost.getParent();
        assertEquals("宴席成本价", ((TextView) line.getChildAt(line.indexOfChild(cost) - 1)).getText().toString());
    }

    /** The header says what its figures are: the share given out and the share left, each with its %, then the column titles. */
    private static void headerSaysWhatItsFiguresAre(View menus) {
        List<String> texts = AppSession.texts(menus);
        assertTrue(texts.toString(), Collections.indexOfSubList(texts,
                Arrays.asList("已分配", "0", "%", "自动分摊", "剩余", "100.00", "%", "售价分摊比例", "宴席成本价")) >= 0);
    }

    /** Drags the form up as a finger does until 添加菜品 shows, taps it and picks the dishes (a category, "凉菜:", is tapped in its list). */
    private static void addDishes(View root, String... dishes) {
        dragInto(root, last(root, "添加菜品"));
        click(root, "添加菜品");
        for (String dish : dishes) {
            if (dish.endsWith(":")) {
                tapRow(root, dish.substring(0, dish.length() - 1));
                continue;
            }
            AppSession.waitUntil(() -> AppSession.texts(root).contains(dish));
            click(root, dish);
        }
        click(root, "确定");
    }

    /** Drags the form up as a finger does until the view shows inside the window. */
    private static void dragInto(View root, View add) {
        ViewGroup page = AppSession.first(root, CoordinatorLayout.class, null);
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        for (int i = 0; i < 10 && !add.getGlobalVisibleRect(new Rect()); i++) {
            long t = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 5; step++) {
                page.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y - step * 20, 0));
            }
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 96, MotionEvent.ACTION_UP, x, y - 100, 0));
            AppSession.idle();
        }
        assertTrue(add + " shows inside the window", add.getGlobalVisibleRect(new Rect()));
    }

    /** Taps the view after checking that it shows inside the window and that nothing of its page is drawn over it. */
    private static void tapOnTop(View root, String text) {
        View view = last(root, text);
        assertTrue(text + " shows inside the window", view.getGlobalVisibleRect(new Rect()));
        View branch = view;
        while (!(branch.getParent() instanceof CoordinatorLayout)) {
            branch = (View) branch.getParent();
        }
        ViewGroup page = (ViewGroup) branch.getParent();
        for (int i = page.indexOfChild(branch) + 1; i < page.getChildCount(); i++) {
            assertTrue(page.getChildAt(i).getZ() < branch.getZ());
        }
        for (int i = 0; i < page.indexOfChild(branch); i++) {
            assertTrue(text + " is drawn over the form", page.getChildAt(i).getZ() <= branch.getZ());
        }
        click(root, text);
    }
}
