package com.sankuai.ngboss.mainfeature.setting;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * A store's parameter menu from the app's start: the 参数设置 tab of a store lists its parameter entries under their
 * group, and an entry opens the basic cash-register setting page.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreParamsMenuTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void aStoresParameterEntryOpensItsPage() throws Exception {
        AppSession.logIn();
        StoreParamsPagesTest.chooseStore("P600101");
        View root = AppSession.open("erpbosspro://erp.vendor.example/storeParamsSetting").getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("参数设置"));
        StoreParamsPagesTest.tap(AppSession.first(root, TextView.class, "参数设置"));
        waitUntil(() -> texts(root).contains("挂单设置"), 30_000);
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("收银系统", "收银基础设置", "挂单设置")));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        StoreParamsPagesTest.tap(AppSession.first(root, TextView.class, "挂单设置"));
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 30_000);
        assertTrue(String.valueOf(started[0]), started[0] != null
                && String.valueOf(started[0].getData()).contains("mrn_entry=boss-basic-setting"));
    }
}
