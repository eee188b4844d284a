package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The picture search (匹配菜品) for a word that no picture matches shows its title, the count's word for none and its
 * empty state; its search box tells what to type. A second search's ticked picture is the one 确定 crops. The second
 * picture page crops at the ratio it is opened with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PictureSearchTest {

    @Test
    public void searchWithoutPicturesShowsTheEmptyState() throws Exception {
        AppSession.logIn();
        View page = DishManagementTest.open("setCloudImage?key_word=" + android.net.Uri.encode("龙虾"), "找不到相关的菜品图片");
        AppSession.waitUntil(() -> AppSession.texts(page).contains("暂无图片"));
        assertTrue(AppSession.texts(page).toString(), AppSession.texts(page).containsAll(java.util.Arrays.asList("匹配菜品", "暂无图片")));
        EditText box = page.findViewById(R.id.search_box).findViewById(R.id.ng_et_content);
        assertEquals("输入菜品名称搜索图片", String.valueOf(box.getHint()));
        secondSearchHandsItsPictureToTheCrop(page, box);
        fixedRatioPictureGoesToTheCrop();
    }

    /**
     * On the second picture page (setCloudImageV2) opened with a fixed ratio, 确定 hands the ticked picture to the crop
     * page at that ratio: 4:3 crops to 1080 × 810.
     */
    private static void fixedRatioPictureGoesToTheCrop() throws Exception {
        View page = DishManagementTest.open("setCloudImageV2?page_tag=dish&fixedRatio=4:3&key_word=" + android.net.Uri.encode("水煮鱼"), "搜索");
        android.support.v7.widget.RecyclerView pictures = page.findViewById(R.id.recycler_view);
        AppSession.waitUntil(() -> pictures.getAdapter().getItemCount() > 0);
        AppSession.idle();
        AppSession.first(page, android.widget.Button.class, "确定").performClick();
        android.content.Intent[] crop = new android.content.Intent[1];
        AppSession.waitUntil(() -> (crop[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && crop[0].getComponent().getClassName().endsWith("CropImageActivity"));
        assertTrue("确定 with fixedRatio 4:3 opens no crop page: " + crop[0],
                crop[0] != null && crop[0].getComponent().getClassName().endsWith("CropImageActivity"));
        com.meituan.sankuai.ImagePicker.model.ImageParams params = unnamed.ImagePickerImpl.getInstance()
                .createFactory(crop[0].getStringExtra("TAG")).getParams();
        assertEquals("1080x810", params.getClipWidth() + "x" + params.getClipHeight());
    }

    /**
     * A second search that finds pictures shows its first one ticked, and 确定 hands that picture to the crop page, as
     * after the first search.
     */
    private static void secondSearchHandsItsPictureToTheCrop(View page, EditText box) throws Exception {
        // The first search finds 宫保鸡丁 and 水煮鱼, the second 水煮鱼 alone.
        for (String word : new String[] {"宫保鸡丁水煮鱼", "水煮鱼"}) {
            box.setText(word);
            page.findViewById(R.id.confirm_button).performClick();
            String found = word.length() > 3 ? "找到 2 张相关图片" : "找到 1 张相关图片";
            AppSession.waitUntil(() -> AppSession.texts(page).contains(found));
            AppSession.idle();
        }
        AppSession.first(page, android.widget.Button.class, "确定").performClick();
        android.content.Intent[] crop = new android.content.Intent[1];
        AppSession.waitUntil(() -> (crop[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && crop[0].getComponent().getClassName().endsWith("CropImageActivity"));
        assertNotNull("确定 opens no crop page", crop[0]);
        // The crop page's picture is the one found: 水煮鱼's, a placeholder in its colour.
        android.net.Uri picture = ((ImageItem) unnamed.ImagePickerImpl.getInstance().createFactory(crop[0].getStringExtra("TAG"))
                .getSource()).getUri();
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.File(picture.getPath()));
        assertEquals(0xE67E22, image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF);
    }
}
