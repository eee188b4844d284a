package com.sankuai.ng.ui.selectbtn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The group wraps its buttons into rows; a button that is gone takes no room in them.
 */
@RunWith(RobolectricTestRunner.class)
public class RMSSelectButtonGroupTest {

    @Test
    public void aGoneButtonTakesNoRoomInItsRow() {
        RMSSelectButtonGroup group = new RMSSelectButtonGroup(RuntimeEnvironment.getApplication());
        View first = new View(RuntimeEnvironment.getApplication());
        View hidden = new View(RuntimeEnvironment.getApplication());
        View last = new View(RuntimeEnvironment.getApplication());
        group.addView(first, new ViewGroup.LayoutParams(100, 50));
        group.addView(hidden, new ViewGroup.LayoutParams(100, 50));
        group.addView(last, new ViewGroup.LayoutParams(100, 50));
        int width = View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        group.measure(width, height);
        group.layout(0, 0, 250, group.getMeasuredHeight());

        hidden.setVisibility(View.GONE);
        group.measure(width, height);
        group.layout(0, 0, 250, group.getMeasuredHeight());

        assertEquals(50, group.getMeasuredHeight());
        assertEquals(100, last.getLeft());
        assertEquals(0, last.getTop());
        assertEquals(50, last.getBottom());
    }
}
