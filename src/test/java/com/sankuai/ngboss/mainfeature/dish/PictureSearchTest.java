package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The picture search (匹配菜品) for a word that no picture matches shows its title, the count's word for none and its
 * empty state; its search box tells what to type.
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
    }
}
