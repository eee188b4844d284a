package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * The radio button of a combo's optional-group SKU row (ng_dish_combo_optional_group_set_item):
 * "required" and "default" each sit in one such button.
 */
public class SingleRadioButton extends AppCompatRadioButton {

    public SingleRadioButton(Context context) {
        super(context);
    }

    public SingleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
