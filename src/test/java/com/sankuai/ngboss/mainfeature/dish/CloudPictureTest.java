package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.meituan.sankuai.ImagePicker.views.CropImageActivity;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * A cloud picture for a dish without one, from the dish library: 匹配菜品 opens the picture search with the dish's
 * name, its title and count; 确定 crops the chosen picture, the page closes, and the library uploads it and gives it to
 * the dish, whose picture then opens in its preview; there 1:1 chosen and 重新裁剪 crop the dish's 1:1 picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudPictureTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void chosenCloudPictureIsAppliedToTheDish() throws Exception {
        // The crop page reads the downloaded picture from storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppSession.logIn();
        Activity library = AppSession.open("erpbosspro://erp.vendor.example/dishLibrary");
        View root = library.getWindow().getDecorView();
        AppSession.waitUntil(() -> AppSession.texts(root).contains("拍黄瓜"));
        tapPicture(root, "拍黄瓜");
        android.widget.ListView menu = AppSession.first(DishManagementTest.dialog(), android.widget.ListView.class, null);
        View entry = DishManagementTest.last(menu, "匹配菜品");
        menu.performItemClick(entry, menu.getPositionForView(entry), 0);
        AppSession.waitUntil(() -> false, 1_000);

        // The search lists the library's picture of 拍黄瓜, the first one chosen once it has loaded.
        ShadowActivity.IntentForResult search = shadowOf(library).getNextStartedActivityForResult();
        Activity matching = Robolectric.buildActivity(PictureMatchingActivity.class, search.intent).setup().get();
        View page = matching.getWindow().getDecorView();
        AppSession.waitUntil(() -> {
            CheckBox box = AppSession.first(page, CheckBox.class, null);
            return box != null && box.isEnabled() && box.isChecked();
        });
        assertTrue(AppSession.texts(page).toString(), AppSession.texts(page).containsAll(java.util.Arrays.asList("匹配菜品", "找到 1 张相关图片")));
        DishManagementTest.click(page, "确定");
        crop();
        AppSession.waitUntil(matching::isFinishing);
        assertTrue(matching.isFinishing());
        shadowOf(library).receiveResult(search.intent, shadowOf(matching).getResultCode(), shadowOf(matching).getResultIntent());

        // The library reloads; the dish now has its picture, so a tap on it opens the picture's preview.
        AppSession.waitUntil(() -> false, 3_000);
        tapPicture(root, "拍黄瓜");
        AppSession.waitUntil(() -> AppSession.texts(root).contains("查看拍黄瓜菜品图片"));
        assertTrue(AppSession.texts(root).toString(), AppSession.texts(root).contains("查看拍黄瓜菜品图片"));

        // 1:1 and 重新裁剪: the crop becomes the dish's 1:1 picture (contentType 30); its 4:3 one (1) stays.
        String picture = picture(1);
        assertEquals(picture, picture(30));
        DishManagementTest.click(root, "1:1");
        DishManagementTest.click(root, "重新裁剪");
        crop();
        AppSession.waitUntil(() -> !picture.equals(picture(30)));
        assertEquals(picture, picture(1));
        assertNotEquals(picture, picture(30));
    }

    /** Chooses the crop on the crop page that was started. */
    private static void crop() {
        Activity[] crop = new Activity[1];
        AppSession.waitUntil(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && CropImageActivity.class.getName().equals(next.getComponent().getClassName())) {
                crop[0] = Robolectric.buildActivity(CropImageActivity.class, next).setup().get();
            }
            return crop[0] != null;
        });
        // The crop page shows the picture once it has decoded it.
        AppSession.waitUntil(() -> false, 2_000);
        crop[0].findViewById(R.id.tv_choose).performClick();
    }

    /** The address of 拍黄瓜's picture of the shape (its multimedia's contentType) on the back end. */
    private static String picture(int shape) {
        for (com.google.gson.JsonElement dish : AppSession.server.data().area("dish").getAsJsonArray("dishes")) {
            if (dish.getAsJsonObject().get("id").getAsLong() == 1003) {
                for (com.google.gson.JsonElement media : dish.getAsJsonObject().getAsJsonArray("multimedias")) {
                    if (media.getAsJsonObject().get("contentType").getAsInt() == shape) {
                        return media.getAsJsonObject().get("fileUrl").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /** Taps the picture on the dish's row of the library. */
    private static void tapPicture(View root, String dish) {
        View row = (View) DishManagementTest.last(root, dish).getParent();
        View picture = row.findViewById(com.sankuai.ngboss.R.id.extra_view);
        while (picture instanceof android.view.ViewGroup && !picture.hasOnClickListeners()) {
            picture = ((android.view.ViewGroup) picture).getChildAt(0);
        }
        picture.performClick();
        AppSession.waitUntil(() -> false, 1_000);
    }
}
