package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatebox.UpdateBoxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.BaseView;

/**
 * Batch settings of dishes from the app's start: a section switch of the lunch-box page turns its section off, and
 * 全选 on the method picker of a dish that is not weighed picks only the methods that it can take.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishBatchTest {

    @Test
    public void batchPagesSetWhatTheirControlsShow() throws Exception {
        AppSession.logIn();
        aTapOnTheSingleDishSwitchTurnsItsBoxSectionOff();
        selectAllLeavesOutTheWeighedMethodsOfADishNotWeighed();
    }

    /** The lunch-box page's switch of the single dishes turns their box rows off with one tap. */
    private static void aTapOnTheSingleDishSwitchTurnsItsBoxSectionOff() {
        // No route opens the lunch-box page, so it is started from an open page as the batch list starts it, with a
        // single dish chosen.
        Activity page = AppSession.open("erpbosspro://erp.vendor.example/dishLibrary");
        Bundle args = new Bundle();
        args.putString("selectedDishes", "[{\"spuId\":1001,\"name\":\"宫保鸡丁\",\"type\":10}]");
        ((BaseView) page).startPage(UpdateBoxFragment.class, args);
        AppSession.idle();
        View root = page.getWindow().getDecorView();
        CompoundButton skuSwitch = root.findViewById(R.id.ng_box_sku_switch);
        assertTrue(skuSwitch.isChecked());
        skuSwitch.performClick();
        AppSession.idle();
        assertFalse("the switch stays on", skuSwitch.isChecked());
        assertEquals(View.GONE, root.findViewById(R.id.ng_box_sku_box).getVisibility());
    }

    /** 全选 on the method picker of a dish that is not weighed leaves out the methods priced by weight. */
    private static void selectAllLeavesOutTheWeighedMethodsOfADishNotWeighed() {
        // The store holds a method of 做法 priced by weight (type 30), which a dish that is not weighed cannot take.
        JsonObject weighed = new JsonObject();
        weighed.addProperty("methodId", 522);
        weighed.addProperty("methodGroupId", 502);
        weighed.addProperty("methodName", "干烧");
        weighed.addProperty("flexiblePriceType", 30);
        weighed.addProperty("flexiblePriceValue", 100);
        weighed.addProperty("rank", 2);
        AppSession.server.data().area("dish").getAsJsonArray("methods").add(weighed);
        // The empty method settings of a dish offer their add button, which opens the picker.
        View methods = open("libMethod", "做法设置");
        methods.findViewById(R.id.ng_state_notice_button).performClick();
        AppSession.waitUntil(() -> AppSession.texts(methods).contains("干烧"));
        click(methods, "全选");
        click(methods, "确定");
        List<String> shown = AppSession.texts(methods);
        assertTrue(shown.toString(), shown.contains("清蒸"));
        assertFalse(shown.toString(), shown.contains("干烧"));
    }
}
