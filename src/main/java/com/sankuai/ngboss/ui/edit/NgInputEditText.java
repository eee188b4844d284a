/*
 * An EditText subclass whose only added behavior is a data-binding adapter for the "edit"
 * attribute. The adapter switches the field between an editable look and a disabled, read-only
 * look.
 */
package com.sankuai.ngboss.ui.edit;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.ColorRes;
import com.sankuai.ngboss.widgets.R;

public class NgInputEditText extends EditText {

    public NgInputEditText(Context context) {
        super(context);
    }

    public NgInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NgInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter("edit")
    public static void setEditable(NgInputEditText editText, boolean editable) {
        int textColor = editText.getContext().getResources().getColor(editable ? ColorRes.NGTitleColor : ColorRes.NGDisableTextColor);
        editText.setTextColor(textColor);
        editText.setEnabled(editable);
        editText.setBackgroundResource(editable ? R.drawable.ng_input_normal_bg : R.drawable.ng_input_disable_bg);
        // The placeholder hint is set only when the field is disabled and holds no text, so
        // existing content stays visible. Re-enabling the field later does not clear that hint.
        if (!editable && TextUtils.isEmpty(editText.getText().toString())) {
            editText.setHint("无权限输入");
        }
    }
}
