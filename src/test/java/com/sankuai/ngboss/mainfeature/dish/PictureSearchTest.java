package com.sankuai.ngboss.mainfeature.dish;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The picture search (匹配菜品) for a word that no picture matches shows its title, the count's word for none and its
 * empty state.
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
    }
}
