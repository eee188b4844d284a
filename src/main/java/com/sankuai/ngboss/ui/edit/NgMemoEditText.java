/*
 * An EditText subclass with a data-binding adapter bound to both "edit" and "inputHint". The
 * adapter toggles text color and enabled state and chooses which hint to show.
 */
package com.sankuai.ngboss.ui.edit;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.ColorRes;

public class NgMemoEditText extends EditText {

    public NgMemoEditText(Context context) {
        super(context);
    }

    public NgMemoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NgMemoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter(value = {"edit", "inputHint"})
    public static void setEditable(NgMemoEditText editText, boolean editable, String inputHint) {
        int textColor = editText.getContext().getResources().getColor(editable ? ColorRes.NGTitleColor : ColorRes.NGDisableTextColor);
        editText.setTextColor(textColor);
        editText.setEnabled(editable);
        // A disabled, empty field gets the fixed no-permission hint, which wins over inputHint.
        // Otherwise a non-empty inputHint replaces the hint, and a null or empty one leaves the
        // current hint as it is. Unlike the input variant, the background is never changed here.
        if (!editable && TextUtils.isEmpty(editText.getText().toString())) {
            editText.setHint("无权限输入");
        } else if (!TextUtils.isEmpty(inputHint)) {
            editText.setHint(inputHint);
        }
    }
}
