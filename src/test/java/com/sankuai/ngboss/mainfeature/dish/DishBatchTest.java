package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatebox.UpdateBoxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BaseView;

/**
 * Batch settings of dishes from the app's start: a section switch of the lunch-box page turns its section off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishBatchTest {

    @Test
    public void batchPagesSetWhatTheirControlsShow() throws Exception {
        AppSession.logIn();
        aTapOnTheSingleDishSwitchTurnsItsBoxSectionOff();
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
}
