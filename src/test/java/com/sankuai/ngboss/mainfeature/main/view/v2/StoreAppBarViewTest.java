package com.sankuai.ngboss.mainfeature.main.view.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.main.choosestore.view.ChooseStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The store bar on the home: a tap on the store name opens the store chooser (the headquarters can switch
 * store), and the store chosen there, 示例小馆, is the one the home then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAppBarViewTest {

    @Test
    public void storeNameOpensTheChooser() throws Exception {
        View home = AppSession.logIn().get().getWindow().getDecorView();
        AppSession.waitFor(home, "the headquarters' name", () -> AppSession.first(home, TextView.class, "示例餐饮总部") != null, 10_000);
        AppSession.first(home, TextView.class, "示例餐饮总部").performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the store chooser opens", chooser);
        assertEquals(ChooseStoreActivity.class.getName(), chooser.getComponent().getClassName());

        ActivityController<ChooseStoreActivity> page = Robolectric.buildActivity(ChooseStoreActivity.class, chooser).setup();
        View list = page.get().getWindow().getDecorView();
        RecyclerView stores = AppSession.first(list, RecyclerView.class, null);
        AppSession.waitFor(list, "the stores", () -> AppSession.first(list, TextView.class, "示例餐饮(望京店)") != null, 10_000);
        stores.scrollToPosition(stores.getAdapter().getItemCount() - 1);
        AppSession.idle();
        View row = AppSession.first(list, TextView.class, "示例小馆");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppSession.waitFor(list, "the chooser closes", () -> page.get().isFinishing(), 60_000);
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
        AppSession.main.pause().resume();
        AppSession.waitFor(home, "示例小馆 on the home", () -> AppSession.first(home, TextView.class, "示例小馆") != null, 10_000);
    }
}
