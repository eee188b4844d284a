package com.sankuai.ngboss.mainfeature.accountbook;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.accountbook.view.AccountBookEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The account book from the app's start: 记一笔's page is titled 记一笔 and its back shows and closes it; the book's
 * own back shows and closes the book.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBookBackTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void theBacksShowAndCloseTheirPages() throws Exception {
        AppSession.logIn();
        Activity book = AppSession.open("erpbosspro://erp.vendor.example/billingBook");
        book.findViewById(R.id.ng_account_book_start).performClick();
        View home = book.getWindow().getDecorView();
        waitUntil(() -> first(home, TextView.class, "记一笔") != null);
        first(home, TextView.class, "记一笔").performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(AccountBookEditActivity.class, add).setup().get();
        View page = edit.getWindow().getDecorView();
        waitUntil(() -> texts(page).contains("食材采购"));
        assertNotNull(first(page.findViewById(R.id.ng_title), TextView.class, "记一笔"));
        // A back within half a second of the page's start is dropped, as the system back key is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShown(page.findViewById(R.id.ng_back)).performClick();
        assertTrue(edit.isFinishing());

        assertShown(home.findViewById(R.id.ng_titlebar_left)).performClick();
        assertTrue(book.isFinishing());
    }

    private static ImageView assertShown(ImageView icon) {
        assertTrue(icon.isShown() && icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
        return icon;
    }
}
