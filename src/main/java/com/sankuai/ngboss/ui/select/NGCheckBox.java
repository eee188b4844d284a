/*
 * A check box that setCheckModel switches between a single-choice and a multi-choice button
 * drawable. Instances inflated from XML start with no background and the single-choice drawable.
 */
package com.sankuai.ngboss.ui.select;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import unnamed.DrawableRes2;

public class NGCheckBox extends AppCompatCheckBox {


    /**
     * Unlike the XML constructor, this one keeps the default background and button drawable.
     */
    public NGCheckBox(Context context) {
        super(context);
    }

    public NGCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setButtonDrawable(DrawableRes2.ng_checkbox_selector);
    }

    public void setCheckModel(boolean single){
        if(single){
            setButtonDrawable(DrawableRes2.ng_checkbox_selector);
        }else {
            setButtonDrawable(DrawableRes2.ng_mutl_checkbox_selector);
        }
    }

}
