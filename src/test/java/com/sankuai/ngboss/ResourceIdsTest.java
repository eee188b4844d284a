package com.sankuai.ngboss;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ColorRes;
import unnamed.DimenIds;
import unnamed.StringIds;

/**
 * The numeric id tables that the code holds name the same resources as the linked resource table.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void tableConstantsResolveToTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(R.string.commonutil_confirm, StringIds.commonutil_confirm);
        assertEquals("commonutil_confirm", res.getResourceEntryName(StringIds.commonutil_confirm));
        assertEquals(R.color.NGBrandColor, ColorRes.NGBrandColor);
        assertEquals("NGBrandColor", res.getResourceEntryName(ColorRes.NGBrandColor));
        assertEquals("abc_action_bar_content_inset_material",
                res.getResourceEntryName(DimenIds.abc_action_bar_content_inset_material));
    }
}
