package com.sankuai.ngboss.mainfeature.setting;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Business switches from the app's start: the switch list shows the store's switches with their states, and a
 * switch turned off is still off when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessSwitchTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void aSwitchTurnedOffStaysOff() throws Exception {
        AppSession.logIn();
        Activity page = AppSession.open("erpbosspro://erp.vendor.example/businessSwitch");
        View root = page.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("税率"));
        assertTrue(texts(root).toString(), switchTitled(root, "税率").isSwitchOn());
        assertFalse(switchTitled(root, "菜品多价格").isSwitchOn());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
        switchTitled(root, "税率").findViewById(R.id.ll_switch).performClick();
        waitUntil(() -> !switchTitled(root, "税率").isSwitchOn());

        Activity again = AppSession.open("erpbosspro://erp.vendor.example/businessSwitch");
        View shown = again.getWindow().getDecorView();
        waitUntil(() -> texts(shown).contains("税率"));
        assertFalse(switchTitled(shown, "税率").isSwitchOn());
    }

    /** The switch line whose title is the text. */
    private static NGSwitchLineView switchTitled(View root, String title) {
        View line = AppSession.first(root, TextView.class, title);
        while (!(line instanceof NGSwitchLineView)) {
            line = (View) line.getParent();
        }
        return (NGSwitchLineView) line;
    }
}
