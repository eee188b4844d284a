package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import unnamed.LoginFlowManager;

/**
 * A store of the headquarters (a chain store) opens, from its banquet menus, the menus issued to it and one's detail,
 * whose fields are labelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BanquetMenuIssuedTest {

    @Test
    public void chainStoreSeesTheIssuedMenus() throws Exception {
        logInOnChainStore();

        View menus = open("banquetMenu", "查看下发记录");
        click(menus, "查看下发记录");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("福寿双全宴"));
        assertTrue(AppSession.texts(menus).toString(), AppSession.texts(menus).contains("福寿双全宴"));
        click(menus, "福寿双全宴");
        AppSession.waitUntil(() -> AppSession.texts(menus).contains("下发宴会套餐"));
        assertTrue(AppSession.texts(menus).toString(), AppSession.texts(menus).containsAll(
                Arrays.asList("福寿双全宴", "宫保鸡丁-标准、水煮鱼-大份、米饭-标准", "1288", "下发宴会套餐")));
        // Each value stands after its label: the dish count and the operator too, which the page hands its binding.
        List<String> shown = AppSession.texts(menus);
        for (String[] field : new String[][] {{"宴会套餐名称：", "福寿双全宴"}, {"菜品数量：", "3"}, {"价格（元）：", "1288"},
                {"下发类型：", "下发宴会套餐"}, {"操作人：", "总部"}}) {
            assertEquals(shown.toString(), field[1], shown.get(shown.indexOf(field[0]) + 1));
        }
    }

    /** Logs in as boss_demo and chooses the chain store P600101, as the store selector does. */
    static void logInOnChainStore() throws Exception {
        AppSession.logIn();
        MerchantTO[] loaded = new MerchantTO[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(false, "P600101", 600101L, 70001L),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { loaded[0] = merchant; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        AppSession.waitUntil(() -> loaded[0] != null);
    }
}
