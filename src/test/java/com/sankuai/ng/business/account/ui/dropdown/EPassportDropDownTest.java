package com.sankuai.ng.business.account.ui.dropdown;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import unnamed.ColorResources5;
import unnamed.Named;
import unnamed.ViewIds21;

/**
 * The log-in drop-down (history accounts, country codes): the row chosen with the data is the highlighted one.
 */
@RunWith(RobolectricTestRunner.class)
public class EPassportDropDownTest {

    @Test
    public void setDataHighlightsTheChosenRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportDropDown<Named> dropDown = new EPassportDropDown<>(activity);
        List<Named> codes = Arrays.asList(() -> "+86", () -> "+852", () -> "+853");
        dropDown.setData(codes, 2);
        ListView list = dropDown.popupWindow.getContentView().findViewById(ViewIds21.drop_down_list_view);
        TextView row = list.getAdapter().getView(2, null, list).findViewById(ViewIds21.object_name);
        assertEquals(activity.getResources().getColor(ColorResources5.account_link_color), row.getCurrentTextColor());
    }
}
