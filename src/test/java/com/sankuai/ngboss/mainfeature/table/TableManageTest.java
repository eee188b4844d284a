package com.sankuai.ngboss.mainfeature.table;

import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO.TableTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Tables from the app's start: the table list shows the stand-in's areas and tables, a table renamed on the edit page
 * and tables added on the add page or in a batch show in the list afterwards, a refused table shows the reason, tables
 * deleted in a batch leave it; an area added on the area page, and renamed on its edit page, shows in the area list, an
 * empty area deleted from its edit page leaves it, the sale setting of chosen areas is saved from the area page, and an
 * area dragged on the sort page keeps its new place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableManageTest {

    @After
    public void stop() {
        AppSession.server.stop();
    }

    @Test
    public void tablesAndAreasChangedOnTheirPagesShowInTheListsAfterwards() throws Exception {
        AppSession.logIn();
        Activity page = AppSession.open("erpbosspro://erp.vendor.example/tableManage");
        View root = page.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("桌台管理（4）"));
        assertTrue(texts(root).toString(), texts(root).contains("桌台管理（4）"));
        assertTrue(texts(root).contains("大厅"));

        // The chosen area of the area list looks chosen (its text colour differs from the others'), and the look
        // follows a tap to another area.
        View areas = root.findViewById(R.id.ng_sub_imgs_list);
        TextView hall = AppSession.first(areas, TextView.class, "大厅");
        TextView room = AppSession.first(areas, TextView.class, "包间");
        int chosen = hall.getCurrentTextColor();
        assertTrue(hall.isSelected() && !room.isSelected());
        assertNotEquals(chosen, room.getCurrentTextColor());
        tap(room);
        AppSession.idle();
        assertEquals(chosen, AppSession.first(areas, TextView.class, "包间").getCurrentTextColor());
        assertNotEquals(chosen, AppSession.first(areas, TextView.class, "大厅").getCurrentTextColor());
        tap(AppSession.first(areas, TextView.class, "大厅"));
        AppSession.idle();

        batchMnemonicCodes(page, root);

        // A table renamed on the edit page shows under its new name when the list comes back.
        // Bring the first table into view.
        ((RecyclerView) root.findViewById(R.id.ng_sub_pics_list)).scrollToPosition(1);
        waitUntil(() -> texts(root).contains("A01"));
        // Once the tables show, the status block's reload button is gone, and a table's arrow stands at its row's
        // right, level with its name.
        assertFalse(root.findViewById(R.id.ng_next_button).isShown());
        TextView a01 = AppSession.first(root, TextView.class, "A01");
        Rect name = rect(a01);
        Rect arrow = rect(((View) a01.getParent().getParent()).findViewById(R.id.ng_table_check_status));
        assertTrue(name + " " + arrow, arrow.left >= name.right && arrow.top < name.bottom);
        tap(AppSession.first(root, TextView.class, "A01"));
        waitUntil(() -> root.findViewById(R.id.ng_table_table_name_length_limit) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The edit page's lines come filled, so no hint shows: each reads its word beside it.
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("桌台区域", "桌台名称", "座位数", "最少座位数", "最多座位数", "助记码")));
        EditText tableName = root.findViewById(R.id.ng_table_table_name_length_limit);
        tableName.setText("A21");
        root.findViewById(R.id.ng_save_button).performClick();
        waitUntil(() -> !tableName.isShown() && texts(root).contains("A21"));
        assertFalse(tableName.isShown());
        assertTrue(texts(root).toString(), texts(root).contains("A21"));
        assertFalse(texts(root).toString(), texts(root).contains("A01"));

        addTable(root, "A09", "6");
        waitUntil(() -> texts(root).contains("桌台管理（5）"));
        assertTrue(texts(root).toString(), texts(root).contains("桌台管理（5）"));

        // The name of a table the store has is refused with the server's reason, and nothing is added.
        addTable(root, "A02", "4");
        waitUntil(() -> "桌台名称A02已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("桌台名称A02已存在", ShadowToast.getTextOfLatestToast());
        // Each input line says which field it is, and the table type's value lies clear of its tip.
        for (int id : new int[] {R.id.ng_table_table_name_length_limit, R.id.ng_table_people_num_input,
                R.id.ng_table_people_num_input_min, R.id.ng_table_people_num_input_max, R.id.ng_table_mnemonic_code}) {
            assertTrue(((EditText) root.findViewById(id)).getHint().length() > 0);
        }
        assertFalse(Rect.intersects(rect(root.findViewById(R.id.ng_line_text)), rect(root.findViewById(R.id.ng_line_desc))));
        // A table without a name is stopped by the page itself.
        ((EditText) root.findViewById(R.id.ng_table_table_name_length_limit)).setText("");
        root.findViewById(R.id.ng_save_button).performClick();
        AppSession.idle();
        assertEquals("请输入桌台名称", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(root).contains("桌台管理（6）"));
        AppSession.idle();
        page.onBackPressed();
        AppSession.idle();

        // Tables added in a batch from the list's batch menu (numbers 1 to 2 with a prefix) show in the list afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.ng_layout).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu lies over the table rows on a plain background of its own; the window's own is transparent.
        assertEquals(PixelFormat.OPAQUE, menu.getBackground().getOpacity());
        AppSession.first(menu, TextView.class, "批量添加桌台").performClick();
        waitUntil(() -> root.findViewById(R.id.ng_table_seq_end_input) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.ng_table_area_select).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> AppSession.first(root, TextView.class, "包间") != null);
        tap(AppSession.first(root, TextView.class, "包间"));
        waitUntil(() -> root.findViewById(R.id.ng_table_seq_end_input).isShown());
        // The mnemonic start line's field shows whole inside the window beside its description and takes the start
        // number; no line of this page is required, so none carries the star.
        EditText mnemonicStart = ((View) AppSession.first(root, TextView.class, "助记码开始序号").getParent()).findViewById(R.id.ng_line_et);
        Rect field = new Rect();
        assertTrue(field.toString(), mnemonicStart.getGlobalVisibleRect(field) && field.width() == mnemonicStart.getWidth());
        assertFalse(texts(root).toString(), texts(root).contains("*"));
        mnemonicStart.setText("101");
        ((EditText) root.findViewById(R.id.ng_table_people_num_input)).setText("8");
        ((EditText) root.findViewById(R.id.ng_table_name_prefix_input)).setText("V");
        // An end number below the start number is stopped by the page itself.
        ((EditText) root.findViewById(R.id.ng_table_seq_start_input)).setText("2");
        ((EditText) root.findViewById(R.id.ng_table_seq_end_input)).setText("1");
        root.findViewById(R.id.ng_save_button).performClick();
        AppSession.idle();
        assertEquals("结束编号不能小于起始编号", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.ng_table_seq_start_input)).setText("1");
        ((EditText) root.findViewById(R.id.ng_table_seq_end_input)).setText("2");
        root.findViewById(R.id.ng_save_button).performClick();
        waitUntil(() -> texts(root).contains("桌台管理（7）"));
        assertTrue(texts(root).toString(), texts(root).contains("桌台管理（7）"));
        // The batch's first table carries the start number as its mnemonic code.
        tap(AppSession.first(root.findViewById(R.id.ng_sub_imgs_list), TextView.class, "包间"));
        waitUntil(() -> AppSession.first(root, TextView.class, "V1") != null);
        tap(AppSession.first(root, TextView.class, "V1"));
        waitUntil(() -> AppSession.first(root, EditText.class, "101") != null);
        assertEquals(R.id.ng_table_mnemonic_code, AppSession.first(root, EditText.class, "101").getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.onBackPressed();
        waitUntil(() -> texts(root).contains("桌台管理（7）"));

        // A table chosen on the batch-delete page is gone from the list once the deletion is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.ng_layout).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppSession.first(menu, TextView.class, "批量删除").performClick();
        waitUntil(() -> AppSession.first(root, TextView.class, "批量删除(0)") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> AppSession.first(root, TextView.class, "A02") != null);
        // With seven tables the 删除 button still shows whole inside the window, under the lists.
        Button delete = AppSession.first(root, Button.class, "删除");
        Rect shown = new Rect();
        assertTrue(delete.getGlobalVisibleRect(shown) && delete.getHeight() > 0 && shown.height() == delete.getHeight());
        // Deleting with no table chosen is stopped by the page itself.
        AppSession.first(root, Button.class, "删除").performClick();
        AppSession.idle();
        assertEquals("请选择桌台", ShadowToast.getTextOfLatestToast());
        tap(AppSession.first(root, TextView.class, "A02"));
        AppSession.first(root, Button.class, "删除").performClick();
        AppSession.idle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppSession.first(confirm, TextView.class, "确定").performClick();
        waitUntil(() -> texts(root).contains("桌台管理（6）"));
        assertTrue(texts(root).toString(), texts(root).contains("桌台管理（6）"));

        // An area added on the area page shows in the area list afterwards.
        root.findViewById(R.id.select_count_layout).performClick();
        waitUntil(() -> root.findViewById(R.id.ng_table_area_add) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.ng_table_area_add).performClick();
        waitUntil(() -> AppSession.first(root, EditText.class, null) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText areaName = AppSession.first(root, EditText.class, null);
        areaName.setText("露台");
        AppSession.first(root, Button.class, "保存").performClick();
        waitUntil(() -> !areaName.isShown() && texts(root).contains("露台"));
        assertFalse(areaName.isShown());
        assertTrue(texts(root).toString(), texts(root).contains("露台"));

        // An area renamed on its edit page shows under its new name.
        tap(AppSession.first(root, TextView.class, "露台"));
        waitUntil(() -> AppSession.first(root, EditText.class, "露台") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText editedName = AppSession.first(root, EditText.class, "露台");
        editedName.setText("花园");
        AppSession.first(root, Button.class, "保存").performClick();
        waitUntil(() -> !editedName.isShown() && texts(root).contains("花园"));
        assertTrue(texts(root).toString(), texts(root).contains("花园"));
        assertFalse(texts(root).contains("露台"));

        // An area without tables is deleted from its edit page once confirmed, and leaves the area list.
        tap(AppSession.first(root, TextView.class, "花园"));
        waitUntil(() -> AppSession.first(root, EditText.class, "花园") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(AppSession.first(root, TextView.class, "删除"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(AppSession.first(dialog, TextView.class, "删除"));
        waitUntil(() -> texts(root).contains("区域售卖设置") && !texts(root).contains("花园"));
        assertFalse(texts(root).toString(), texts(root).contains("花园"));

        // The sale setting of areas chosen on the area page is saved, and the area page comes back.
        root.findViewById(R.id.ng_update_dish_sell).performClick();
        waitUntil(() -> AppSession.first(root, TextView.class, "选择区域(0)") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(AppSession.first(root, TextView.class, "大厅"));
        assertTrue(texts(root).contains("选择区域(1)"));
        AppSession.first(root, Button.class, "下一步,设置菜品销售").performClick();
        waitUntil(() -> AppSession.first(root, TextView.class, "按分类设置") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppSession.first(root, Button.class, "保存").performClick();
        waitUntil(() -> texts(root).contains("区域管理"));
        assertTrue(texts(root).toString(), texts(root).contains("区域管理"));

        // An area dragged below the next one on the sort page keeps its place in the area list afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.ng_table_area_rank).performClick();
        waitUntil(() -> AppSession.first(root, TextView.class, "包间") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = (View) AppSession.first(root, TextView.class, "大厅").getParent();
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // The moves come one after another with no looper turn between them (a held row keeps posting its scroll).
        View list = (View) row.getParent();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10 * step, MotionEvent.ACTION_MOVE, x, y + step * row.getHeight() / 5f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y + 2 * row.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page.onBackPressed();
        for (int i = 0; i < 50 && !(texts(root).contains("区域售卖设置") && texts(root).indexOf("包间") < texts(root).indexOf("大厅")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(texts(root).toString(), texts(root).contains("区域售卖设置") && texts(root).indexOf("包间") < texts(root).indexOf("大厅"));
    }

    /**
     * Two tables ticked on the batch mnemonic page (批量设置助记码) get codes counted from a start number on the
     * generate page, which asks for the number when it is left empty; a code another table holds is refused and its
     * row says so under its field, its name and area on one line; after 保存 each table's edit page shows its code. The page's 确定 shows whole inside the window under the lists with the two tables ticked.
     */
    private static void batchMnemonicCodes(Activity page, View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.ng_layout).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppSession.first(menu, TextView.class, "批量设置助记码").performClick();
        waitUntil(() -> AppSession.first(root, TextView.class, "A02") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(AppSession.first(root, TextView.class, "A01"));
        tap(AppSession.first(root, TextView.class, "A02"));
        assertTrue(texts(root).toString(), texts(root).contains("批量设置助记码(2)"));
        Button confirm = AppSession.first(root, Button.class, "确定");
        Rect shown = new Rect();
        assertTrue(shown.toString(), confirm.getGlobalVisibleRect(shown) && confirm.getHeight() > 0 && shown.height() == confirm.getHeight());
        confirm.performClick();
        waitUntil(() -> AppSession.first(root, TextView.class, "批量生成") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts(root).toString(), java.util.Collections.indexOfSubList(texts(root), Arrays.asList("已选", "2", "个桌台", "批量生成")) >= 0);
        tap(AppSession.first(root, TextView.class, "批量生成"));
        waitUntil(() -> AppSession.first(root, TextView.class, "助记码开始序号") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View generate = AppSession.first(root, TextView.class, "助记码开始序号");
        while (((View) generate.getParent()).getId() != R.id.ng_state_fragment_business) {
            generate = (View) generate.getParent();
        }
        generate.findViewById(R.id.ng_next).performClick();
        AppSession.idle();
        assertEquals("请输入开始序号", ShadowToast.getTextOfLatestToast());
        ((EditText) generate.findViewById(R.id.ng_line_et)).setText("301");
        generate.findViewById(R.id.ng_next).performClick();
        waitUntil(() -> AppSession.first(root, EditText.class, "302") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A02 given the code that A03 holds is refused: its row, and only it, says so under its field.
        AppSession.first(root, EditText.class, "302").setText("3");
        View row = (View) AppSession.first(root, EditText.class, "3").getParent();
        AppSession.first(root, Button.class, "保存").performClick();
        AppSession.waitFor(root, "A02's refusal mark", () -> row.findViewById(R.id.table_name).isShown(), 30_000);
        assertEquals(Arrays.asList("A02", "大厅", "3", "助记码设置失败，请修改"), texts(row));
        assertEquals(texts(root).toString(), 1, java.util.Collections.frequency(texts(root), "助记码设置失败，请修改"));
        AppSession.first(root, EditText.class, "3").setText("302");
        AppSession.first(root, Button.class, "保存").performClick();
        // The list under the page already shows 桌台管理（4）: wait for what the save itself answers.
        AppSession.waitFor(root, "the save's 操作成功 and the table list", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast())
                && texts(root).contains("桌台管理（4）"), 30_000);
        // The rows under the page keep the old codes until the list's reload answers, and a row opens with its own.
        AppSession.waitFor(root, "the table list's reload with A01's 301", () -> {
            RecyclerView.Adapter<?> tables = ((RecyclerView) root.findViewById(R.id.ng_sub_pics_list)).getAdapter();
            return tables instanceof MultiTypeAdapter && ((MultiTypeAdapter) tables).getItems().stream().anyMatch(o ->
                    o instanceof TableTO && "301".equals(((TableTO) o).getNo()));
        }, 30_000);
        for (String[] table : new String[][] {{"A01", "301"}, {"A02", "302"}}) {
            ((RecyclerView) root.findViewById(R.id.ng_sub_pics_list)).scrollToPosition(1);
            waitUntil(() -> AppSession.first(root, TextView.class, table[0]) != null);
            tap(AppSession.first(root, TextView.class, table[0]));
            AppSession.waitFor(root, table[0] + "'s 助记码 " + table[1], () -> root.findViewById(R.id.ng_table_mnemonic_code) != null
                    && table[1].equals(((EditText) root.findViewById(R.id.ng_table_mnemonic_code)).getText().toString()), 30_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            page.onBackPressed();
            waitUntil(() -> texts(root).contains("桌台管理（4）"));
        }
    }

    /** Where the view lies in the window. */
    private static Rect rect(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        return r;
    }

    /** Taps the view as a finger does: the innermost clickable view around it takes the click. */
    private static void tap(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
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
