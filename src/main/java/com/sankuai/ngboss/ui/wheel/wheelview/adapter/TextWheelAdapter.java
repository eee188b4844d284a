/*
 * Shows each item as one line of text in a shared item layout, styling the selected index
 * differently from the other rows. Subclasses supply only getItemText.
 */
package com.sankuai.ngboss.ui.wheel.wheelview.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.R;

import java.util.List;

/**
 * Text wheel adapter.
 */
public abstract class TextWheelAdapter<T> extends AbstractWheelAdapter<T> {

    // Selected text size
    private int selectedTextSize = 18;

    // Unselected text size
    private int normalTextSize = 14;

    public TextWheelAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ng_boss_common_wheel_item;
    }

    @Override
    public void bindView(View convertView, int index, T item) {
        // A null item, which getView passes for an out-of-range index, leaves the reused view
        // showing whatever it held before.
        if (item == null) {
            return;
        }

        TextView tv = convertView.findViewById(R.id.tv_wheel_item);
        tv.setText(getItemText(item));
        // The selected row gets the title color, 18sp and bold, and every other row gets the
        // assist color, 14sp and normal weight; the style ints 1 and 0 are Typeface.BOLD and
        // Typeface.NORMAL.
        tv.setTextColor(currentIndex == index ? context.getResources().getColor(R.color.NGTitleColor)
            : context.getResources().getColor(R.color.NGAssistTextColor));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentIndex == index ? selectedTextSize : normalTextSize);
        tv.setTypeface(Typeface.defaultFromStyle(currentIndex == index ? 1 : 0));
    }

    @Override
    public View createEmptyView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(context, parent);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.tv_wheel_item);
        // Only the text is cleared; color, size and weight left by an earlier bindView stay on a
        // reused view.
        tv.setText("");
        return convertView;
    }
}
