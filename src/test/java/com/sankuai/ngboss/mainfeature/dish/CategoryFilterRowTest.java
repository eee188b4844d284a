package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.BanquetMenuIssuedTest.logInOnChainStore;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * On a chain store, 分类管理's filter row reads 全部分类 before a filter is chosen, and the chosen filter's word after;
 * 门店分类 lists the store's own categories, 集团分类 the group's (tagged 总部), and 全部分类 both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CategoryFilterRowTest {

    @Test
    public void chainStoreFilterRowNamesTheFilter() throws Exception {
        logInOnChainStore();

        View categories = open("dishCategoryManage", "全部分类");
        assertEquals(Arrays.asList("主食", "餐盒"), listed(categories, "全部分类", "门店分类"));
        assertTrue(AppSession.texts(categories).toString(), AppSession.texts(categories).contains("门店分类"));
        assertEquals(Arrays.asList("热菜", "总部", "凉菜", "总部"), listed(categories, "门店分类", "集团分类"));
        assertEquals(Arrays.asList("热菜", "总部", "凉菜", "总部", "主食", "餐盒"), listed(categories, "集团分类", "全部分类"));
    }

    /** Chooses the filter through the filter row (which reads the current one) and answers the rows then listed. */
    private static List<String> listed(View categories, String current, String filter) {
        List<String> before = rows(categories, current);
        click(categories, current);
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), filter);
        AppSession.waitUntil(() -> !rows(categories, filter).equals(before));
        return rows(categories, filter);
    }

    /** The texts shown between the filter row, which reads the filter, and the 排序 bar. */
    private static List<String> rows(View categories, String filter) {
        List<String> shown = AppSession.texts(categories);
        return shown.subList(shown.indexOf(filter) + 1, shown.indexOf("排序"));
    }
}
