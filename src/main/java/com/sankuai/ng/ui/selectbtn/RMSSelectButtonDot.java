/*
 * A select button whose default layout adds a count badge. setSelectCnt shows a positive count and
 * selects the button, while a count of 0 or less hides the badge and deselects it.
 */
package com.sankuai.ng.ui.selectbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ContainerIds;

/**
 * 有选择圆点提示的选择按钮
 */
public class RMSSelectButtonDot extends RMSSelectButton {

    private TextView dotView;

    public RMSSelectButtonDot(Context context) {
        super(context);
    }

    public RMSSelectButtonDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RMSSelectButtonDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getDefaultLayoutId() {
        return LayoutIds.rms_select_button_dot;
    }

    public void setSelectCnt(int cnt) {
        if (cnt <= 0) {
            dotView.setVisibility(View.GONE);
            setSelected(false);
        } else {
            dotView.setVisibility(View.VISIBLE);
            dotView.setText(cnt + "");
            setSelected(true);
        }

        if (data != null) {
            data.setSelectCnt(cnt);
        }

    }

    @Override
    protected void initViews() {
        // These sizes are set before super.initViews so applySelectedTag shrinks the tag view to 0
        // by 0, replacing any size read from attributes.
        selectedTagHeight = 0;
        selectedTagWidth = 0;
        super.initViews();

        dotView = (TextView) findViewById(ContainerIds.tv_select_btn_dot);
        // The button starts unselected with the badge hidden. The transparent background then
        // replaces the one inflateLayout set.
        setSelectCnt(0);

        setBackgroundResource(android.R.color.transparent);

    }
}
