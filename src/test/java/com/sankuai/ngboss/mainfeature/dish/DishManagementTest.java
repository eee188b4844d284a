package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dish management from the app's start, with the back-end stand-in's dishes: each page opened by its link after
 * log-in lists what the store holds, what is added through a page shows on its list afterwards, and a form left
 * empty shows the page's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishManagementTest {
    private static final String LINK = "erpbosspro://erp.vendor.example/";

    @Test
    public void dishPagesListTheStoresDishesAndKeepWhatIsAdded() throws Exception {
        // The owner may manage dishes: the account's operations, which the main screen loads at the log-in, hold the
        // permission codes that the dish pages check (add unit 10048, sort 10053, add category 10010 …).
        AppSession.logIn();

        // The dish library lists the dishes under their categories, with their prices.
        View library = open("dishLibrary", "宫保鸡丁");
        assertTrue(AppSession.texts(library).containsAll(Arrays.asList("热菜", "宫保鸡丁", "¥38/份", "主食", "米饭")));

        // A new dish without a name is refused with the editor's message.
        View dish = open("editDish", "菜品名称");
        click(dish, "保存");
        assertEquals("请填写菜品名称", ShadowToast.getTextOfLatestToast());

        // An edited dish shows with its new name in the library.
        View edit = open("editDish?spuId=1001", "宫保鸡丁");
        // HQ70001's version data names no replacement for the other prices: their line shows no low-version tag.
        View otherPrice = last(edit, "其他价格");
        while (!(otherPrice instanceof com.sankuai.ngboss.ui.line.NGSingleLineView)) {
            otherPrice = (View) otherPrice.getParent();
        }
        assertFalse(otherPrice.findViewById(com.sankuai.ngboss.R.id.ng_version_tag).isShown());
        type(edit, "菜品名称", "宫保鸡丁(微辣)");
        click(edit, "保存");
        View edited = open("dishLibrary", "宫保鸡丁(微辣)");
        assertFalse(AppSession.texts(edited).contains("宫保鸡丁"));

        // A new dish (in the category that the editor saved last) shows in the library.
        View added = open("editDish", "菜品名称");
        type(added, "菜品名称", "鱼香肉丝");
        type(added, "价格", "28");
        click(added, "保存");
        assertTrue(AppSession.texts(open("dishLibrary", "鱼香肉丝")).contains("¥28/份"));

        // Units: an empty name is refused; a new unit shows on the list.
        View units = open("dishUnitList", "碗");
        click(units, "添加单位");
        click(units, "保存");
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
        type(units, "单位名称", "盘");
        click(units, "保存");
        AppSession.waitUntil(() -> AppSession.texts(units).contains("盘") && !AppSession.texts(units).contains("单位名称"));
        assertTrue(AppSession.texts(units).containsAll(Arrays.asList("份", "碗", "盘")));
        // Only the system's units read 默认; 碗 and the added 盘 are the store's own, as 盘's page reads (门店).
        assertTrue(AppSession.texts((View) last(units, "份").getParent()).contains("默认"));
        assertFalse(AppSession.texts((View) last(units, "碗").getParent()).contains("默认"));
        assertFalse(AppSession.texts((View) last(units, "盘").getParent()).contains("默认"));
        click(units, "盘");
        AppSession.waitUntil(() -> AppSession.texts(units).contains("编辑单位"));
        assertTrue(AppSession.texts(units).toString(), AppSession.texts(units).containsAll(Arrays.asList("门店", "删除")));

        // The other dish pages open from their links with the store's specs, methods, lunch boxes, display
        // categories, time-interval menus and dishes to pick.
        open("dishSpecList", "大份");
        open("dishMethodCategoryList", "清蒸");
        open("dishLunchBoxList", "小餐盒");
        open("displayCategoryManagerList", "招牌推荐");
        open("timeIntervalMenu", "午市菜单");
        open("selectDish?params=" + android.net.Uri.encode("{\"title\":\"选择菜品\"}"), "水煮鱼");
        open("categoryEntrance", "展示分类设置");
        open("menuRecognitionRecord", "拍照");

        // Combos: 保存 with the name left empty shows the form's message and brings the name's line into view; a combo
        // with its name, category, price and a group of two dishes is saved and shows in the library under its category.
        View combo = open("addDishCombo", "套餐名称");
        click(combo, "保存");
        assertEquals("请填写套餐名称", ShadowToast.getTextOfLatestToast());
        type(combo, "套餐名称", "双人套餐");
        type(combo, "套餐价格", "58");
        click(combo, "套餐分类");
        tapRow(combo, "热菜");
        // Its dishes: 添加分组 opens the group manager, whose 添加分组 offers the group types; the fixed group's editor
        // picks two dishes, refuses to save them without their amounts, and hands the group back to the form.
        click(combo, "添加分组");
        click(combo, "添加分组");
        click(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView(), "添加固定分组");
        click(combo, "添加菜品");
        AppSession.waitUntil(() -> AppSession.texts(combo).contains("拍黄瓜"));
        click(combo, "鱼香肉丝");
        click(combo, "拍黄瓜");
        combo.findViewById(com.sankuai.ngboss.R.id.ng_next).performClick();
        AppSession.idle();
        type(combo, "分组名称", "主菜");
        click(combo, "保存");
        assertEquals("请输入菜品数量", ShadowToast.getTextOfLatestToast());
        android.view.ViewGroup dishes = combo.findViewById(com.sankuai.ngboss.R.id.item_list);
        for (int i = 0; i < dishes.getChildCount(); i++) {
            AppSession.first(dishes.getChildAt(i), EditText.class, null).setText("1");
        }
        click(combo, "保存");
        // The group's 编辑 opens it with its name under 分组名称; a name typed there is the group's after 保存.
        click(combo, "编辑");
        assertEquals("主菜", AppSession.first((View) AppSession.first(combo, TextView.class, "分组名称").getParent(),
                EditText.class, null).getText().toString());
        type(combo, "分组名称", "主菜组");
        click(combo, "保存");
        click(combo, "完成");
        assertTrue(AppSession.texts(combo).toString(), AppSession.texts(combo).contains("主菜组"));
        // A group without an error shows no error icon on its row.
        assertFalse(((View) last(combo, "主菜组").getParent()).findViewById(com.sankuai.ngboss.R.id.ng_iv_dish_combo_group_error_hint).isShown());
        click(combo, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSession.texts(open("dishLibrary", "双人套餐")).contains("¥58/份"));

        // The dish home lists 宴会套餐 where the store's version data names no replacement for it (HQ70001 has none),
        // and it opens the banquet menus; a banquet menu opens from that list with its form filled.
        View banquet = open("dishHome", "宴会套餐");
        click(banquet, "宴会套餐");
        AppSession.waitUntil(() -> AppSession.texts(banquet).contains("百年好合宴"));
        click(banquet, "百年好合宴");
        AppSession.waitUntil(() -> AppSession.texts(banquet).contains("宴会套餐名称"));
        assertTrue(AppSession.texts(banquet).toString(), AppSession.texts(banquet).containsAll(
                Arrays.asList("编辑宴会套餐", "百年好合宴", "1888", "中式婚宴", "在售")));

        // 手机点餐菜品管理 asks the display categories' overview, which names the category group of phone ordering (扫码点餐
        // uses 基础分类, 100, in the store's endpoint settings); for that group the dish home opens the ordering web page.
        click(open("dishHome", "手机点餐菜品管理"), "手机点餐菜品管理");
        android.content.Intent web = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        assertNotNull("nothing opened: " + ShadowToast.getTextOfLatestToast(), web);
        assertEquals(com.sankuai.ngboss.mainfeature.knb.BizNativeWebActivity.class.getName(), web.getComponent().getClassName());
        android.net.Uri url = android.net.Uri.parse(web.getStringExtra("url"));
        assertEquals(url.toString(), "/web/fe.rms-orderdish-mobile/index.html", url.getPath());
        assertEquals(url.toString(), "/inactivedish", url.getFragment());
        endpointGroupIsKept();

        // A menu that headquarters issued opens from the issue records with its dishes' prices and the sale time it was
        // issued with.
        View issued = open("publishList", "午市菜单");
        click(issued, "午市菜单");
        AppSession.waitUntil(() -> AppSession.texts(issued).contains("菜单内菜品(2个)"));
        List<String> shown = AppSession.texts(issued);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("【标准】价格：38 元", "【大份】价格：88 元")));
        assertEquals(shown.toString(), "2025/12/16 00:00 至 不限时间", shown.get(shown.indexOf("日期范围：") + 1));
        assertEquals(shown.toString(), "星期一/二/三/四/五/六/日", shown.get(shown.indexOf("星期范围：") + 1));
        assertEquals(shown.toString(), "11:00 至 14:00", shown.get(shown.indexOf("销售时段：") + 1));

        // Tags: 添加销售标签 opens the add page; a new tag shows on the sales tags' list.
        View tags = open("dishTagList", "销售标签");
        click(tags, "销售标签");
        AppSession.waitUntil(() -> AppSession.texts(tags).contains("招牌"));
        click(tags, "添加销售标签");
        type(tags, "标签名称", "推荐");
        click(tags, "保存");
        AppSession.waitUntil(() -> AppSession.texts(tags).contains("推荐") && !AppSession.texts(tags).contains("标签名称"));
        assertTrue(AppSession.texts(tags).toString(), AppSession.texts(tags).containsAll(Arrays.asList("招牌", "新品", "推荐")));
        // Only the seeded system tags read 默认; the added 推荐 is the store's own.
        assertTrue(AppSession.texts((View) last(tags, "招牌").getParent()).contains("默认"));
        assertFalse(AppSession.texts((View) last(tags, "推荐").getParent()).contains("默认"));

        // Method groups: 添加做法分类 opens the add page; a new group opens its own page and shows on the list.
        View groups = open("dishMethodCategoryList", "口味");
        click(groups, "添加做法分类");
        View group = started();
        type(group, "做法分类", "辣度");
        click(group, "保存");
        assertTrue(AppSession.texts(started()).contains("辣度"));
        assertTrue(AppSession.texts(open("dishMethodCategoryList", "辣度")).containsAll(Arrays.asList("口味", "做法")));

        // The side list, the lunch-box page and the dish editor read the store's business configs (keys 1114, 1713)
        // without a network message.
        ShadowToast.reset();
        open("dishSideCategoryList", "小料");
        open("dishLunchBoxList", "小餐盒");
        open("editDish", "菜品名称");
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Categories: a new category shows on the list.
        View categories = open("dishCategoryManage", "热菜");
        // The display categories' unset-dish row (its 设置) is theirs: the dish categories never show it.
        assertFalse(AppSession.texts(categories).contains("设置"));
        // 排序 shows one sort list with one 保存; 凉菜 dragged above 热菜 keeps its place once saved.
        click(categories, "排序");
        AppSession.waitUntil(() -> AppSession.texts(categories).contains("分类排序"));
        assertEquals(AppSession.texts(categories).toString(), 1, java.util.Collections.frequency(AppSession.texts(categories), "保存"));
        View sortRow = (View) AppSession.first(categories, TextView.class, "凉菜").getParent();
        float x = sortRow.getWidth() / 2f;
        float y = sortRow.getTop() + sortRow.getHeight() / 2f;
        View sortList = (View) sortRow.getParent();
        sortList.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            sortList.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10 * step, android.view.MotionEvent.ACTION_MOVE, x, y - step * sortRow.getHeight() / 5f, 0));
        }
        sortList.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, x, y - 1.6f * sortRow.getHeight(), 0));
        AppSession.waitUntil(() -> false, 500);
        click(categories, "保存");
        List<String> sorted = AppSession.texts(open("dishCategoryManage", "热菜"));
        assertTrue(sorted.toString(), sorted.indexOf("凉菜") < sorted.indexOf("热菜"));
        click(categories, "新建分类");
        type(categories, "分类名称", "汤羹");
        click(categories, "保存");
        AppSession.waitUntil(() -> AppSession.texts(categories).contains("汤羹") && !AppSession.texts(categories).contains("分类名称"));
        assertTrue(AppSession.texts(categories).containsAll(Arrays.asList("热菜", "凉菜", "主食", "汤羹")));
        // A second-level one without its 上级分类 is refused with the page's message; with 热菜 chosen it is saved.
        click(categories, "新建分类");
        click(categories, "二级分类");
        type(categories, "分类名称", "炖品");
        click(categories, "保存");
        assertEquals("请选择上级分类", ShadowToast.getTextOfLatestToast());
        click(categories, "上级分类");
        click(categories, "热菜");
        click(categories, "保存");
        AppSession.waitUntil(() -> AppSession.texts(categories).contains("炖品") && !AppSession.texts(categories).contains("分类名称"));
        assertTrue(AppSession.texts(categories).toString(), AppSession.texts(categories).contains("炖品"));

        // Takeaway import from the dish record page: the bound takeaway shop's dishes that are chosen join the
        // library each under its own takeaway category, with its takeaway price.
        View record = open("dishRecord", "导入外卖菜品");
        click(record, "导入外卖菜品");
        AppSession.waitUntil(() -> AppSession.texts(record).contains("下一步"));
        click(record, "下一步");
        AppSession.waitUntil(() -> AppSession.texts(record).contains("酸菜鱼"));
        click(record, "酸菜鱼");
        click(record, "蛋炒饭");
        click(record, "确定");
        AppSession.waitUntil(() -> AppSession.texts(record).contains("成功导入2个菜品"));
        assertTrue(AppSession.texts(record).contains("成功导入2个菜品"));
        List<String> imported = AppSession.texts(open("dishLibrary", "酸菜鱼"));
        assertTrue(imported.toString(), imported.containsAll(Arrays.asList("外卖热销", "¥68/份", "外卖主食", "¥18/份")));
        assertEquals(imported.toString(), imported.indexOf("外卖主食") + 2, imported.indexOf("蛋炒饭"));

        // Banquet categories list the store's first levels with their state; one added through the form (after its
        // message for an empty name) shows on the list.
        View banquets = open("banquetClassifyList", "婚宴");
        assertTrue(AppSession.texts(banquets).containsAll(Arrays.asList("寿宴", "使用中")));
        click(banquets, "新建宴会分类");
        AppSession.waitUntil(() -> AppSession.texts(banquets).contains("分类名称"));
        click(banquets, "保存");
        assertEquals("请输入类型名称", ShadowToast.getTextOfLatestToast());
        type(banquets, "分类名称", "满月宴");
        click(banquets, "保存");
        AppSession.waitUntil(() -> AppSession.texts(banquets).contains("满月宴") && !AppSession.texts(banquets).contains("分类名称"));
        assertTrue(AppSession.texts(banquets).toString(), AppSession.texts(banquets).containsAll(Arrays.asList("婚宴", "满月宴")));

        // The batch picture page lists the dishes that it is handed, each under its name.
        open("batchEditDishImage?selectedDishes=" + android.net.Uri.encode("[{\"spuId\":1004,\"name\":\"米饭\"}]"), "米饭");

        // 删除 in a dish picture's menu removes the picture on the back end: the library's tap on the dish's picture
        // then opens the picture choice (从相册选择 …) instead of the picture's preview.
        View pictures = open("batchEditDishImage?selectedDishes=" + android.net.Uri.encode("[{\"spuId\":1001,\"name\":\"宫保鸡丁\","
                + "\"imgUrl\":\"https://img.vendor.example/dish/gongbao.jpg\"}]"), "宫保鸡丁");
        click(pictures, "宫保鸡丁");
        tapMenu("删除");
        View picked = open("dishLibrary", "宫保鸡丁(微辣)");
        View row = last(picked, "宫保鸡丁(微辣)");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        org.robolectric.shadows.ShadowDialog.reset();
        tappable(row, android.widget.ImageView.class).performClick();
        AppSession.waitUntil(() -> false, 1_000);
        assertTrue(AppSession.texts(dialog()).toString(), AppSession.texts(dialog()).contains("从相册选择"));

        // A category's picture opens in its preview once the picture service has cut it into its shapes.
        open("categoryIconPreview?imageUrl=" + android.net.Uri.encode("https://img.vendor.example/dish/gongbao.jpg")
                + "&name=" + android.net.Uri.encode("热菜"), "查看热菜分类图片");
    }

    /** Taps the row with the text in the list that shows it, as a tap on a list row does, and lets the page answer. */
    static void tapRow(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        View row = null;
        for (View view : found) {
            while (view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AbsListView)) {
                view = (View) view.getParent();
            }
            row = view.getParent() instanceof android.widget.AbsListView ? view : row;
        }
        assertFalse(text + " not in a list: " + AppSession.texts(root), row == null);
        android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppSession.waitUntil(() -> false, 1_000);
    }

    /** Opens the page of the route and waits until it shows the text; returns the window's view. */
    static View open(String route, String shown) {
        View root = AppSession.open(LINK + route).getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(root).contains(shown));
        assertTrue(route + " shows " + shown + ": " + AppSession.texts(root), AppSession.texts(root).contains(shown));
        return root;
    }

    /** Sets up the Activity that the page started last and returns its window's view. */
    static View started() throws Exception {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        assertNotNull("no page started", intent);
        View root = org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), intent).setup().get().getWindow().getDecorView();
        AppSession.idle();
        return root;
    }

    /** Taps the shown view with the text (its innermost clickable view, as a tap does) and lets the page answer. */
    static void click(View root, String text) {
        View view = last(root, text);
        assertNotNull(text + " in " + AppSession.texts(root), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppSession.waitUntil(() -> false, 1_000);
    }

    /**
     * 点餐端展示设置 (分类管理 → 展示分类设置) keeps the category group chosen for an endpoint: 扫码点餐 set to 展示分类A is
     * saved (保存成功), shows so when the page opens again, and 手机点餐菜品管理 then opens 展示分类A's display categories.
     */
    private static void endpointGroupIsKept() {
        View entrance = open("categoryEntrance", "展示分类设置");
        click(entrance, "展示分类设置");
        AppSession.waitUntil(() -> AppSession.texts(entrance).contains("扫码点餐"));
        click(entrance, "扫码点餐");
        AppSession.first(dialog(), com.sankuai.ngboss.ui.wheel.wheelview.WheelView.class, null).setCurrentItem(1);
        click(dialog(), "确定");
        // A display group for an ordering endpoint: the page tells what display categories are for.
        click(dialog(), "我知道了");
        click(entrance, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        AppSession.waitUntil(() -> AppSession.texts(entrance).contains("展示分类设置"));
        click(entrance, "展示分类设置");
        AppSession.waitUntil(() -> AppSession.texts(entrance).contains("扫码点餐"));
        View row = last(entrance, "扫码点餐");
        while (row.findViewById(com.sankuai.ngboss.R.id.ng_line_text) == null) {
            row = (View) row.getParent();
        }
        assertEquals("展示分类A", ((TextView) row.findViewById(com.sankuai.ngboss.R.id.ng_line_text)).getText().toString());
        View home = open("dishHome", "手机点餐菜品管理");
        click(home, "手机点餐菜品管理");
        AppSession.waitUntil(() -> AppSession.texts(home).contains("暂无分类"));
        assertTrue(AppSession.texts(home).toString(), AppSession.texts(home).containsAll(Arrays.asList("展示分类A", "暂无分类")));
    }

    /** The window's view of the dialog shown last. */
    static View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the entry with the text in the menu list of the dialog shown last and lets the page answer. */
    private static void tapMenu(String text) {
        android.widget.ListView menu = AppSession.first(dialog(), android.widget.ListView.class, null);
        AppSession.waitUntil(() -> AppSession.texts(menu).contains(text));
        View entry = last(menu, text);
        int position = menu.getPositionForView(entry);
        menu.performItemClick(entry, position, menu.getItemIdAtPosition(position));
        AppSession.waitUntil(() -> false, 1_000);
    }

    /** The first view of the type under the view that answers a tap, or null. */
    private static View tappable(View view, Class<? extends View> type) {
        if (type.isInstance(view) && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = tappable(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the text field of the first form line whose title is the label. */
    static void type(View root, String label, String text) {
        // A page that was just started may still be loading what it shows.
        AppSession.waitUntil(() -> AppSession.first(root, TextView.class, label) != null);
        View line = AppSession.first(root, TextView.class, label);
        assertNotNull(label + " in " + AppSession.texts(root), line);
        EditText field = AppSession.first((View) line.getParent(), EditText.class, null);
        assertNotNull(field);
        field.setText(text);
    }

    /** The last shown text view with the text (the page on top), or null. */
    static TextView last(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        assertFalse(text + " not shown: " + AppSession.texts(root), found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
