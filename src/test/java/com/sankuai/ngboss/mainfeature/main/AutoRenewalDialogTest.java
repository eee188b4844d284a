package com.sankuai.ngboss.mainfeature.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.sankuai.ngboss.mainfeature.main.home.model.to.AutoRenewalTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AutoRenewalDialog;

/**
 * The auto-renewal offer (measured as drawn, so its words have their widths) shows its words and its close button in its window, and that button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoRenewalDialogTest {

    @Test
    public void offerShowsItsWordsAndClosesWithItsButton() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AutoRenewalDialog dialog = new AutoRenewalDialog(page, new AutoRenewalTO("开通自动续费", "开通后服务到期前自动续费"), null);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        View window = dialog.getWindow().getDecorView();
        View title = window.findViewById(page.getResources().getIdentifier("tv_title", "id", page.getPackageName()));
        View close = window.findViewById(page.getResources().getIdentifier("btn_close", "id", page.getPackageName()));
        assertTrue("the title has room for its words: " + title.getWidth(), title.getWidth() > close.getWidth());
        assertTrue("the close button can be seen", close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        assertFalse(dialog.isShowing());
    }
}
