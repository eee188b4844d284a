/*
 * A RelativeLayout row that shows a name next to a check box. It implements Checkable by
 * forwarding isChecked, setChecked and toggle to the inner CheckBox. The one- and two-argument
 * constructors chain to the three-argument one, which inflates the row layout and looks up both
 * children, so they exist before any other method runs.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.LayoutRes;
import unnamed.ViewIds8;

public class CheckableTextView extends RelativeLayout implements Checkable {

    private TextView nameView;
    private CheckBox checkBox;

    public CheckableTextView(Context context) {
        this(context,null);
    }

    private void initView(Context context) {
        // Passing this view as the root attaches the inflated layout to it, so the returned view
        // is this layout and the lookups below search its new children.
        View view = inflate(context, LayoutRes.ng_select_item_databinding_no_divider, this);
        nameView = (TextView) view.findViewById(ViewIds8.ng_name);
        checkBox = (CheckBox) view.findViewById(ViewIds8.bg_checkbox);
    }

    public CheckableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CheckableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setText(String text) {
        nameView.setText(text);
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }
}
