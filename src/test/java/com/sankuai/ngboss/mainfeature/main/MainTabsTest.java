package com.sankuai.ngboss.mainfeature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen's tab bar from the app's start: each tab, the assistant's (icon only) too, shows an icon, a
 * selected tab's icon differs from its unselected one, and the voice-update tip over the tabs
 * covers none of the page and closes with its close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainTabsTest {

    @Test
    public void tabsShowIconsAndTheTipCloses() throws Exception {
        View home = AppSession.logIn().get().getWindow().getDecorView();
        ViewGroup tabs = home.findViewById(R.id.bottom_tabs);
        AppSession.waitUntil(() -> tabs.getChildCount() == 5 && colour(tabs, 2) != 0);
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            colours.add(colour(tabs, i));
        }
        assertFalse("each tab shows an icon", colours.contains(0));
        assertEquals("each tab's icon is its own", 5, colours.size());
        int selected = colour(tabs, 0);
        tabs.getChildAt(1).performClick();
        AppSession.idle();
        assertNotEquals("the home tab's icon when not selected", selected, colour(tabs, 0));

        View tip = home.findViewById(R.id.ng_smart_support_voice_update_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        View page = home.findViewById(R.id.content);
        assertTrue("the tip covers none of the page (全部功能 stays tappable)", page.getBottom() <= tip.getTop());
        ImageView close = home.findViewById(R.id.ivVoiceUpdateClose);
        assertTrue("the close shows", close.getDrawable() != null && close.getHeight() > 0);
        close.performClick();
        AppSession.idle();
        assertEquals("the tip closes", View.GONE, tip.getVisibility());
        assertEquals("the page takes the tip's room back", tabs.getTop(), page.getBottom());
    }

    /** The colour that the tab's icon shows at its middle. */
    private static int colour(ViewGroup tabs, int index) {
        View icon = tabs.getChildAt(index).findViewById(R.id.tab_icon);
        Bitmap shown = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(shown));
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }
}
