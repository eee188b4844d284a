package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.dialog;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.last;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.tapRow;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A combo's groups from the app's start: the 编辑 of a group's row on the combo form opens 套餐菜品, where the groups
 * are edited, and what is changed there is the combo's after 保存; an automatically priced combo's group row reads
 * 价格 on 编辑套餐; a dish row's boxes say what they take, the
 * picture line (which may stay empty) carries no required star, a fixed group of two dishes priced by hand is named
 * and saved in a phone's window, and a group carried through a Parcel keeps its markup, share and rank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishComboGroupTest {

    @Test
    public void aGroupRowsEditOpensTheComboDishesAndItsChangeIsSaved() throws Exception {
        AppSession.logIn();
        // A new combo with a fixed group 主菜 of one 拍黄瓜; its row on the form reads 编辑, which opens 套餐菜品.
        View combo = open("addDishCombo", "套餐名称");
        type(combo, "套餐名称", "午市套餐");
        type(combo, "套餐价格", "18");
        click(combo, "套餐分类");
        tapRow(combo, "热菜");
        click(combo, "添加分组");
        click(combo, "添加分组");
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "添加固定分组");
        click(combo, "添加菜品");
        AppSession.waitUntil(() -> AppSession.texts(combo).contains("拍黄瓜"));
        click(combo, "拍黄瓜");
        combo.findViewById(com.sankuai.ngboss.R.id.ng_next).performClick();
        AppSession.idle();
        assertEquals("请输入菜品数量", String.valueOf(AppSession.first(combo.findViewById(com.sankuai.ngboss.R.id.item_list), EditText.class, null).getHint()));
        type(combo, "分组名称", "主菜");
        AppSession.first(combo.findViewById(com.sankuai.ngboss.R.id.item_list), EditText.class, null).setText("1");
        click(combo, "保存");
        click(combo, "完成");
        click(combo, "编辑");
        assertTrue(AppSession.texts(combo).toString(), AppSession.texts(combo).containsAll(Arrays.asList("套餐菜品", "主菜", "完成")));
        click(combo, "完成");
        click(combo, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Edited: 编辑 opens 套餐菜品, the group renamed there shows on the form and is kept by 保存.
        String edit = "editDishCombo?spuId=" + spuId("午市套餐");
        View saved = open(edit, "主菜");
        // Priced automatically (the default): the group's row reads 价格, not manual pricing's 分摊比例.
        List<String> row = AppSession.texts(saved.findViewById(com.sankuai.ngboss.R.id.ng_rv_dish_combo_group_line));
        assertTrue(row.toString(), row.contains("价格") && !row.contains("分摊比例"));
        click(saved, "编辑");
        click(saved, "编辑");
        type(saved, "分组名称", "招牌主菜");
        click(saved, "保存");
        click(saved, "完成");
        assertTrue(AppSession.texts(saved).toString(), AppSession.texts(saved).containsAll(Arrays.asList("编辑套餐", "招牌主菜")));
        click(saved, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        open(edit, "招牌主菜");
        manualPricingGroupOfTwoDishesIsNamedAndSaved();
        aGroupKeepsItsMarkupShareAndRankThroughAParcel();
    }

    /**
     * A group handed to its editor through a Parcel (as its page's arguments are when the page is restored) keeps the
     * markup, share and rank that were set on it, and each dish its share.
     */
    private static void aGroupKeepsItsMarkupShareAndRankThroughAParcel() {
        DishComboGroupTO group = new DishComboGroupTO();
        group.setName("饮品");
        group.setType(2);
        group.setComboOptionalPriceStr("3");
        group.setPercentStr("40");
        group.setRank(2);
        DishComboSkuTO sku = new DishComboSkuTO();
        sku.setPercentStr("60");
        group.setSkuList(new ArrayList<>(Collections.singletonList(sku)));
        Parcel parcel = Parcel.obtain();
        group.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DishComboGroupTO copy = DishComboGroupTO.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(group.getComboOptionalPriceStr(), copy.getComboOptionalPriceStr());
        assertEquals("40", copy.getPercentStr());
        assertEquals(2, copy.getRank());
        assertEquals("60", copy.getSkuList().get(0).getPercentStr());
    }

    /**
     * A new combo priced by hand, in a phone's window: its picture line carries no required star (the combo saves without
     * one), a fixed group's dish row says what its count and share boxes take before anything is typed, and with two
     * dishes' rows 分组名称 still shows inside the window, so the group is named and saved; the form shows it and the
     * back end keeps it.
     */
    private static void manualPricingGroupOfTwoDishesIsNamedAndSaved() {
        RuntimeEnvironment.setQualifiers("h470dp");
        View combo = open("addDishCombo", "套餐图片");
        View picture = (View) last(combo, "套餐图片").getParent();
        assertFalse("套餐图片 carries no star", AppSession.texts(picture).contains("*"));
        type(combo, "套餐名称", "双拼套餐");
        type(combo, "套餐价格", "50");
        click(combo, "套餐分类");
        tapRow(combo, "热菜");
        click(combo, "价格分摊");
        AppSession.first(dialog(), WheelView.class, null).setCurrentItem(1);
        click(dialog(), "确定");
        click(combo, "添加分组");
        click(combo, "添加分组");
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "添加固定分组");
        click(combo, "添加菜品");
        AppSession.waitUntil(() -> AppSession.texts(combo).contains("拍黄瓜"));
        click(combo, "宫保鸡丁");
        click(combo, "拍黄瓜");
        combo.findViewById(com.sankuai.ngboss.R.id.ng_next).performClick();
        AppSession.idle();
        RecyclerView rows = combo.findViewById(com.sankuai.ngboss.R.id.item_list);
        for (int i = 0; i < 2; i++) {
            rows.scrollToPosition(i);
            AppSession.idle();
            ViewGroup row = (ViewGroup) rows.findViewHolderForAdapterPosition(i).itemView;
            List<EditText> boxes = new ArrayList<>();
            List<String> hints = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof EditText) {
                    boxes.add((EditText) row.getChildAt(j));
                    hints.add(String.valueOf(((EditText) row.getChildAt(j)).getHint()));
                }
            }
            assertEquals(Arrays.asList("请输入菜品数量", "请设置菜品套餐内售价分摊比例"), hints);
            boxes.get(0).setText("1");
            boxes.get(1).setText(i == 0 ? "60" : "40");
        }
        assertTrue("分组名称 inside the window", last(combo, "分组名称").getGlobalVisibleRect(new Rect()));
        type(combo, "分组名称", "主菜");
        click(combo, "保存");
        click(combo, "完成");
        assertTrue(AppSession.texts(combo).toString(), AppSession.texts(combo).containsAll(Arrays.asList("新建套餐", "主菜")));
        click(combo, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String kept = "";
        for (JsonElement dish : AppSession.server.data().area("dish").getAsJsonArray("dishes")) {
            if ("双拼套餐".equals(dish.getAsJsonObject().get("name").getAsString())) {
                kept = dish.getAsJsonObject().getAsJsonObject("combo").get("comboGroupTOS").toString();
            }
        }
        assertTrue(kept, kept.contains("\"name\":\"主菜\"") && kept.contains("宫保鸡丁") && kept.contains("拍黄瓜"));
    }

    /** The id of the back end's dish with the name. */
    private static long spuId(String name) {
        for (JsonElement dish : AppSession.server.data().area("dish").getAsJsonArray("dishes")) {
            if (name.equals(dish.getAsJsonObject().get("name").getAsString())) {
                return dish.getAsJsonObject().get("id").getAsLong();
            }
        }
        throw new AssertionError(name + " not on the back end");
    }
}
