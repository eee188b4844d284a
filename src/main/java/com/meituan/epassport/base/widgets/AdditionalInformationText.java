/*
 * Shows a vertical list of key/value rows, one per AccountExData entry. Each call to
 * setAdditionalInfo rebuilds the rows from a layout resource, setting the key text with a colon
 * suffix and the value text in the same row.
 */
package com.meituan.epassport.base.widgets;

import com.meituan.epassport.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.network.model.AccountExData;

import java.util.List;


public class AdditionalInformationText extends LinearLayout {
    private Context context;

    public AdditionalInformationText(Context context) {
        this(context, null);
    }

    public AdditionalInformationText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setAdditionalInfo(List<AccountExData> additionalInfo) {
        // Existing rows are dropped first, so repeated calls replace the list rather than append
        // to it; an empty list leaves the layout empty.
        removeAllViews();
        for (AccountExData data : additionalInfo) {
            // Inflating with attachToRoot false keeps this layout's LayoutParams on the row, and
            // addView below attaches it.
            View view = LayoutInflater.from(context).inflate(R.layout.epassport_select_ext_item, this, false);
            TextView tvName = view.findViewById(R.id.tv_key);
            TextView tvValue = view.findViewById(R.id.tv_value);
            tvName.setText(data.getTagKey() + ": ");
            tvValue.setText(data.getTagValue());
            addView(view);
        }
    }
}
