/*
 * A checkbox drawn as a switch. The inflation constructor removes the background, uses the switch
 * track drawable as its button and turns off saving of its checked state, so after recreation the
 * state comes only from code or binding. The one-argument constructor does none of this.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import unnamed.Drawables;

public class NGSwitchButton extends AppCompatCheckBox {
    public NGSwitchButton(Context context) {
        super(context);
    }

    public NGSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setButtonDrawable(getResources().getDrawable(Drawables.ng_switch_button_track));
        setSaveEnabled(false);
        setSaveFromParentEnabled(false);
    }


    @BindingAdapter("isChecked")
    public static void setSwitch(NGSwitchButton button, boolean isChecked) {
        button.setChecked(isChecked);
    }


    public void setViewEnable(boolean isEnable) {
        setEnabled(isEnable);
        setClickable(isEnable);

    }
}
