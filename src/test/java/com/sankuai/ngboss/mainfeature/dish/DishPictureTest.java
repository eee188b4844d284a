package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.dialog;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.last;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Dish pictures from the app's start: the batch picture page's photo tips list their pictures; a dish picture's
 * preview offers 更换图片 (the picture choice) and 删除图片, which asks and then removes the picture on the back end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DishPictureTest {

    @Test
    public void photoTipsListTheirPicturesAndPreviewReplacesAndDeletesThePicture() throws Exception {
        AppSession.logIn();
        View pictures = open("batchEditDishImage?selectedDishes=" + android.net.Uri.encode("[{\"spuId\":1004,\"name\":\"米饭\"}]"), "拍照教程");
        click(pictures, "拍照教程");
        RecyclerView tips = AppSession.first(dialog(), RecyclerView.class, null);
        assertEquals(7, tips.getChildCount());

        View preview = tapPicture("水煮鱼");
        AppSession.waitUntil(() -> AppSession.texts(preview).contains("删除图片"));
        click(preview, "更换图片");
        assertTrue(AppSession.texts(dialog()).toString(), AppSession.texts(dialog()).contains("从相册选择"));
        click(dialog(), "取消");

        click(preview, "删除图片");
        assertTrue(AppSession.texts(dialog()).toString(), AppSession.texts(dialog()).contains("请确认是否删除“水煮鱼”的图片？"));
        click(dialog(), "删除");
        // The picture is gone on the back end: a tap on it now offers the picture choice.
        tapPicture("水煮鱼");
        assertTrue(AppSession.texts(dialog()).toString(), AppSession.texts(dialog()).contains("从相册选择"));
    }

    /** Taps the picture of the dish on the dish library and returns the window's view. */
    private static View tapPicture(String dish) {
        View library = open("dishLibrary", dish);
        View row = last(library, dish);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ShadowDialog.reset();
        tap(AppSession.first(row, ImageView.class, null));
        return library;
    }

    /** Taps the view as a finger does: its innermost clickable view takes the tap. */
    private static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppSession.waitUntil(() -> false, 1_000);
    }
}
