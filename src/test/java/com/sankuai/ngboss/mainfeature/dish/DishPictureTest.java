package com.sankuai.ngboss.mainfeature.dish;

import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.click;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.dialog;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.last;
import static com.sankuai.ngboss.mainfeature.dish.DishManagementTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Dish pictures from the app's start: the batch picture page's photo tips list their pictures and close by their own
 * control; the dish library's row and a dish picture's preview show the dish's own picture, and the preview offers
 * 更换图片 (the picture choice) and 删除图片 (inside a phone-high window), which asks and then removes the picture on the back end; its back closes it. The photo picker's back shows and closes it.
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
        View close = dialog().findViewById(com.sankuai.ngboss.R.id.ng_close);
        assertTrue("the close control shows", close.getWidth() > 0 && close.getHeight() > 0);
        tap(close);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        View shown = tapPicture("水煮鱼", true);
        AppSession.waitUntil(() -> AppSession.texts(shown).contains("删除图片"));
        View back = shown.findViewById(com.sankuai.ngboss.R.id.back_icon);
        assertTrue("the preview's back shows", back.getWidth() > 0 && back.getHeight() > 0);
        tap(back);
        assertFalse("the back closes the preview", AppSession.texts(shown).contains("删除图片"));

        // On a phone's height the preview's picture gives way, so 删除图片 stays inside the window.
        RuntimeEnvironment.setQualifiers("h470dp");
        View preview = tapPicture("水煮鱼", true);
        AppSession.waitUntil(() -> AppSession.texts(preview).contains("删除图片"));
        int[] at = new int[2];
        View delete = preview.findViewById(com.sankuai.ngboss.R.id.deleteIcon);
        delete.getLocationInWindow(at);
        assertTrue(at[1] + "+" + delete.getHeight() + " in " + preview.getHeight(),
                delete.getHeight() > 0 && at[1] + delete.getHeight() <= preview.getHeight());
        assertTrue("the preview shows the dish's picture", loaded(preview.findViewById(com.sankuai.ngboss.R.id.dish_icon_preview)));
        click(preview, "更换图片");
        assertTrue(AppSession.texts(dialog()).toString(), AppSession.texts(dialog()).contains("从相册选择"));
        pickersBackShowsAndClosesIt();

        click(preview, "删除图片");
        assertTrue(AppSession.texts(dialog()).toString(), AppSession.texts(dialog()).contains("请确认是否删除“水煮鱼”的图片？"));
        click(dialog(), "删除");
        // The picture is gone on the back end: a tap on it now offers the picture choice.
        tapPicture("水煮鱼", false);
        assertTrue(AppSession.texts(dialog()).toString(), AppSession.texts(dialog()).contains("从相册选择"));
    }

    /** 从相册选择 (storage allowed) opens the photo picker: its back control shows an image, and a tap on it closes the picker. */
    private static void pickersBackShowsAndClosesIt() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DishManagementTest.tapRow(dialog(), "从相册选择");
        android.content.Intent[] next = new android.content.Intent[1];
        AppSession.waitUntil(() -> (next[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().endsWith("ImagePickActivity"));
        android.app.Activity picker = org.robolectric.Robolectric.buildActivity(
                com.meituan.sankuai.ImagePicker.views.ImagePickActivity.class, next[0]).setup().get();
        AppSession.idle();
        ImageView back = picker.findViewById(com.sankuai.ngboss.R.id.np_back);
        assertTrue("the picker's back shows", back.isShown() && back.getDrawable() != null && back.getWidth() > 0 && back.getHeight() > 0);
        tap(back);
        assertTrue("the back closes the picker", picker.isFinishing());
    }

    /** Taps the picture of the dish on the dish library, which shows the dish's picture if it has one; returns the window's view. */
    private static View tapPicture(String dish, boolean hasPicture) {
        View library = open("dishLibrary", dish);
        View row = last(library, dish);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ImageView picture = AppSession.first(row, ImageView.class, null);
        assertEquals("the row shows the dish's picture", hasPicture, loaded(picture));
        ShadowDialog.reset();
        tap(picture);
        return library;
    }

    /** Whether the view came to show a loaded picture instead of its default or loading one (drawables of the app). */
    private static boolean loaded(View picture) {
        AppSession.waitUntil(() -> !(((ImageView) picture).getDrawable() instanceof BitmapDrawable), 3_000);
        return ((ImageView) picture).getDrawable() != null && !(((ImageView) picture).getDrawable() instanceof BitmapDrawable);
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
