package com.sankuai.ngboss.mainfeature.promotion;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: a campaign's detail header shows only rows that have something to say, and its status.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionDetailHeaderTest {

    @Test
    public void detailHeaderHasNoEmptyRows() throws Exception {
        AppSession.logIn();
        Activity detail = AppSession.open("erpbosspro://erp.vendor.example/promotion?promotionType=15&operate_type=0&campaign_id=1002&fromMRN=true");
        AppSession.waitUntil(() -> detail.findViewById(R.id.empty_hint) != null);
        ViewGroup header = (ViewGroup) detail.findViewById(R.id.empty_hint).getParent();
        assertTrue("the status shows", ((TextView) detail.findViewById(R.id.empty_hint)).getText().length() > 0);
        for (int i = 0; i < header.getChildCount(); i++) {
            View row = header.getChildAt(i);
            if (row instanceof BrowseSingleLineView && row.getVisibility() == View.VISIBLE) {
                TextView content = row.findViewById(R.id.ng_tv_browse_line_content);
                assertTrue("row " + i + " shows content", content.getText().length() > 0);
            }
        }
    }
}
