package com.sankuai.ngboss.mainfeature.setting;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The break-even settings from the app's start: a custom fee row's delete shows its icon, and a tap on it, once
 * confirmed, removes the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BreakEvenFeeDeleteTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void aFeeRowsDeleteShowsAndRemovesTheRow() throws Exception {
        AppSession.logIn();
        View root = AppSession.open("erpbosspro://erp.vendor.example/profitLossSetting").getWindow().getDecorView();
        waitUntil(() -> first(root, EditText.class, "设备折旧") != null);
        ImageView delete = root.findViewById(R.id.delete);
        assertTrue(delete.getDrawable() != null && delete.getWidth() > 0 && delete.getHeight() > 0);
        delete.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        waitUntil(() -> root.findViewById(R.id.delete) == null);
        assertNull(first(root, EditText.class, "设备折旧"));
    }
}
