package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * From the app's start: a time-interval menu's detail labels its header's values, and its dish rows show the dish's
 * name over its price line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TimeMenuDishNameTest {

    @Test
    public void timeMenuDishRowsShowTheirNames() throws Exception {
        AppSession.logIn();
        View menus = DishManagementTest.open("timeIntervalMenu", "午市菜单");
        DishManagementTest.click(menus, "午市菜单");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("【标准】价格：38 元"));
        List<String> shown = AppSession.texts(menus);
        assertEquals(shown.toString(), "宫保鸡丁", shown.get(shown.indexOf("【标准】价格：38 元") - 1));
        // The header's values stand after their labels.
        assertEquals(shown.toString(), "菜单ID：", shown.get(shown.indexOf("901") - 1));
        assertEquals(shown.toString(), "销售时段：", shown.get(shown.indexOf("11:00至14:00") - 1));
    }
}
