package com.sankuai.ngboss.mainfeature.setting;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * switch turned off is still off when the page opens again; 挂账 turned on opens its usage page, which shows its
 * picture, and is on when the store parameters open again.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessSwitchTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void aChangedSwitchKeepsItsState() throws Exception {
        AppSession.logIn();
        Activity page = AppSession.open("erpbosspro://erp.vendor.example/businessSwitch");
        View root = page.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("税率"));
        assertTrue(texts(root).toString(), switchTitled(root, "税率").isSwitchOn());
        assertFalse(switchTitled(root, "菜品多价格").isSwitchOn());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
        tapSwitch(switchTitled(root, "税率"));
        waitUntil(() -> !switchTitled(root, "税率").isSwitchOn());

        Activity again = AppSession.open("erpbosspro://erp.vendor.example/businessSwitch");
        View shown = again.getWindow().getDecorView();
        waitUntil(() -> texts(shown).contains("税率"));
        assertFalse(switchTitled(shown, "税率").isSwitchOn());

        // 挂账 turned on in the store parameters opens its usage page with its picture, and stays on.
        View params = AppSession.open("erpbosspro://erp.vendor.example/storeParamsSetting").getWindow().getDecorView();
        waitUntil(() -> texts(params).contains("挂账"));
        assertFalse(switchTitled(params, "挂账").isSwitchOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
        tapSwitch(switchTitled(params, "挂账"));
        waitUntil(() -> texts(params).contains("挂账使用设置") && picture(params) != null);
        assertTrue(texts(params).toString(), picture(params) != null);

        View reopened = AppSession.open("erpbosspro://erp.vendor.example/storeParamsSetting").getWindow().getDecorView();
        waitUntil(() -> texts(reopened).contains("挂账"));
        assertTrue(switchTitled(reopened, "挂账").isSwitchOn());
    }

    /** The shown picture without an id under the view (a page's own picture, not a bar's icon), or null. */
    private static ImageView picture(View v) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof ImageView && v.getId() == View.NO_ID && ((ImageView) v).getDrawable() != null && v.getHeight() > 0) {
            return (ImageView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = picture(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the line's switch as a finger does: the tap reaches its nearest clickable holder. */
    private static void tapSwitch(NGSwitchLineView line) {
        View target = line.findViewById(R.id.ng_switch_line_icon);
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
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
