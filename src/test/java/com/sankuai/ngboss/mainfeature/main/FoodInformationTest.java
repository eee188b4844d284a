package com.sankuai.ngboss.mainfeature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.knb.BizNativeWebActivity;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.LoginFlowManager;

/**
 * A store's food information (J21): its home card's 更多 opens the food-information page, whose tabs are the
 * stand-in's types, the first one chosen, and whose list under each tab holds that type's items; an item opens its
 * page in the web container.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodInformationTest {

    @Test
    public void eachTypeListsItsItems() throws Exception {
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
        View page = AppSession.open("erpbosspro://erp.vendor.example/homeDefault").getWindow().getDecorView();
        RecyclerView cards = page.findViewById(page.getResources().getIdentifier("ng_recycler_view", "id", page.getContext().getPackageName()));
        AppSession.waitUntil(() -> cards.getAdapter().getItemCount() == 6);
        cards.scrollToPosition(5);
        AppSession.idle();
        TextView more = AppSession.first(page, TextView.class, "更多");
        assertNotNull(AppSession.texts(page).toString(), more);
        more.performClick();
        AppSession.waitUntil(() -> AppSession.texts(page).contains("会员储值的三个常见误区"));
        List<String> first = AppSession.texts(page);
        assertTrue(first.toString(), first.containsAll(List.of("食品信息", "经营干货", "行业动态", "冬季菜单怎么调，翻台率提升三成", "会员储值的三个常见误区")));
        assertFalse(first.toString(), first.contains("餐饮门店数字化年度观察"));
        // Only the first tab shows as chosen.
        View tab = AppSession.first(page, TextView.class, "行业动态");
        assertEquals(View.INVISIBLE, ((View) tab.getParent()).findViewById(R.id.divider).getVisibility());
        // An item opens its page in the web container.
        View item = AppSession.first(page, TextView.class, "冬季菜单怎么调，翻台率提升三成");
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BizNativeWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/food-information/901", web.getData().getQueryParameter("url"));

        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppSession.waitUntil(() -> AppSession.texts(page).contains("餐饮门店数字化年度观察"));
        List<String> second = AppSession.texts(page);
        assertTrue(second.toString(), second.contains("餐饮门店数字化年度观察"));
        assertFalse(second.toString(), second.contains("会员储值的三个常见误区"));
    }
}
