/*
 * Single step marker combining a title, a step number and a background icon. The number text is
 * set by setStepOne, setStepTwo or setStepThree. setStatus picks the icon for SELECTED, UNSELECTED
 * or COMPLETED, tinting the selected icon with a theme color and hiding the number for a completed
 * step.
 */
package com.meituan.epassport.manage.customer.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.SelectionState;
import unnamed.EngineHolder2;
import unnamed.ColorCompat;
import unnamed.DrawableIds;
import com.meituan.epassport.manage.R;

/**
 * <pre>
 *     desc   : 自定义步骤标签
 * </pre>
 *
 */
public class StepItemView extends LinearLayout {

    private TextView titleText;
    private TextView numberText;
    private ImageView iconImage;

    public StepItemView(Context context) {
        this(context, null);
    }

    public StepItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.epassport_step_item_view, this);
        titleText = (TextView) findViewById(R.id.step_text);
        numberText = (TextView) findViewById(R.id.step_number);
        iconImage = (ImageView) findViewById(R.id.step_image);
    }

    public void setText(@StringRes int textId) {
        titleText.setText(textId);
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    /**
     * These three methods only set the number text. Its visibility is controlled by setStatus.
     */
    public void setStepOne() {
        numberText.setText("1");
    }

    public void setStepTwo() {
        numberText.setText("2");
    }

    public void setStepThree() {
        numberText.setText("3");
    }

    public void setStatus(SelectionState selectionState) {

        // Clears any earlier tint first, so a marker moving out of SELECTED does not keep the
        // theme color.
        iconImage.clearColorFilter();
        switch (selectionState) {
            case SELECTED:
                iconImage.setImageDrawable(ColorCompat.getDrawable(getContext(), R.drawable.epassport_step_view_select_bg));
                // SRC_IN paints the drawable's pixels with the color from getThemeColor on
                // EngineHolder2.instance.
                iconImage.setColorFilter(EngineHolder2.instance.getThemeColor(), PorterDuff.Mode.SRC_IN);
                numberText.setVisibility(VISIBLE);
                break;
            case UNSELECTED:
                iconImage.setImageDrawable(ColorCompat.getDrawable(getContext(), R.drawable.epassport_step_view_unselect_bg));
                numberText.setVisibility(VISIBLE);
                break;
            case COMPLETED:
                iconImage.setImageDrawable(ColorCompat.getDrawable(getContext(), R.drawable.customer_step_complete));
                // A completed step hides its number, leaving only the completion icon.
                numberText.setVisibility(GONE);
                break;
        }

    }

}
