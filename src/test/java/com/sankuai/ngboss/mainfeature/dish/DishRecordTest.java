package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.dish.record.DishRecordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Voice entry from the app's start: after a category, 语音录入 opens the recording panel, which shows the page's hints
 * and its press-and-hold button on its first showing, before any recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishRecordTest {

    @Test
    public void recordingPanelShowsItsHints() throws Exception {
        AppSession.logIn();
        View page = DishManagementTest.open("voiceRecord", "凉菜");
        DishManagementTest.tapRow(page, "凉菜");
        DishManagementTest.click(page, "语音录入");
        // The panel shows over the library page, which opens under it (with its loading dialog).
        Dialog panel = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DishRecordDialog).findFirst().get();
        assertEquals(Arrays.asList("请说出菜品和价格", "例如：宫保鸡丁 18元", "按住说话"),
                AppSession.texts(panel.getWindow().getDecorView()));
    }
}
