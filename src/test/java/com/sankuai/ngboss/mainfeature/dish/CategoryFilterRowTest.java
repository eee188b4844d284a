package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.BanquetMenuIssuedTest.logInOnChainStore;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * On a chain store, 分类管理's filter row reads 全部分类 before a filter is chosen, and the chosen filter's word after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CategoryFilterRowTest {

    @Test
    public void chainStoreFilterRowNamesTheFilter() throws Exception {
        logInOnChainStore();

        View categories = open("dishCategoryManage", "全部分类");
        click(categories, "全部分类");
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "门店分类");
        assertTrue(AppSession.texts(categories).toString(), AppSession.texts(categories).contains("门店分类"));
    }
}
