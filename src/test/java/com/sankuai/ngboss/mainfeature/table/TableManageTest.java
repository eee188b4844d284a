package com.sankuai.ngboss.mainfeature.table;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Tables from the app's start: the table list shows the stand-in's areas and tables, a table added on the add page
 * shows in the list afterwards, and a refused table shows the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class TableManageTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void anAddedTableShowsInTheListAfterwards() throws Exception {
        AppSession.logIn();
        Activity page = AppSession.open("erpbosspro://erp.vendor.example/tableManage");
        View root = page.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("A01"));
        assertTrue(texts(root).toString(), texts(root).contains("桌台管理（4）"));
        assertTrue(texts(root).contains("大厅"));

        addTable(root, "A09", "6");
        waitUntil(() -> texts(root).contains("桌台管理（5）"));
        assertTrue(texts(root).toString(), texts(root).contains("桌台管理（5）"));

        // The name of a table the store has is refused with the server's reason, and nothing is added.
        addTable(root, "A01", "4");
        waitUntil(() -> "桌台名称A01已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("桌台名称A01已存在", ShadowToast.getTextOfLatestToast());
        // A table without a name is stopped by the page itself.
        ((EditText) root.findViewById(R.id.ng_table_table_name_length_limit)).setText("");
        root.findViewById(R.id.ng_save_button).performClick();
        AppSession.idle();
        assertEquals("请输入桌台名称", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(root).contains("桌台管理（6）"));
    }

    /** Opens the add page from the list's add button, fills in name and seats and saves. */
    private static void addTable(View root, String name, String seats) {
        root.findViewById(R.id.ng_root_layout).performClick();
        waitUntil(() -> root.findViewById(R.id.ng_table_table_name_length_limit) != null);
        // A user takes a moment on the page (the page ignores a close within 500 ms of its opening).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) root.findViewById(R.id.ng_table_table_name_length_limit)).setText(name);
        ((EditText) root.findViewById(R.id.ng_table_people_num_input)).setText(seats);
        root.findViewById(R.id.ng_save_button).performClick();
    }
}
