/*
 * A full-width dialog pinned to the bottom of the window, for editing a label's text with the soft
 * keyboard kept open. Callers set the initial text and a TextSubmitListener before show. onCreate
 * fills the field, and the confirm button passes the text to the listener, hides the keyboard and
 * dismisses. Without a listener the button does nothing.
 */
package com.sankuai.ng.common.posui.widgets.label;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.LayoutIds;
import unnamed.StyleIds;
import unnamed.ViewIds;

public class LabelEditDialog extends Dialog implements View.OnClickListener {

    private TextSubmitListener submitListener;
    EditText editText;
    private LinearLayout saveLayout;
    /**
     * Read only in onCreate, so it must be set before the first show.
     */
    private String initialText;

    public LabelEditDialog(@NonNull Context context) {
        super(context, StyleIds.EditLabelDialog);
    }

    public static LabelEditDialog create(Context context) {
        return new LabelEditDialog(context);
    }

    /**
     * Called at the end of onCreate, after the content view exists; a tap outside cancels without
     * calling the listener.
     */
    private void applyWindowSettings() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setSubmitListener(TextSubmitListener l) {
        submitListener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.posui_dialog_edit_label);

        editText = (EditText) this.findViewById(ViewIds.v2_edit_tag_dialog_et);
        // Null, empty or the placeholder 自定义 open an empty field.
        editText.setText(TextUtils.isEmpty(initialText) || initialText.equals("自定义") ? "" : initialText);//标签编辑时需要将原始文案带入
        editText.setSelection(editText.getText().length());//移动光标
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        saveLayout = (LinearLayout) findViewById(ViewIds.ll_save);
        findViewById(ViewIds.v2_edit_tag_dialog_ensure_bt).setOnClickListener(this);

        applyWindowSettings();

    }

    @Override
    public void onClick(View v) {
        if (submitListener != null) {
            // The text goes out as typed, empty included; LabelItemView's handler treats empty
            // input and 自定义 alike.
            String text = editText.getText().toString();
            submitListener.onSubmit(text);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);  //强制隐藏键盘
            dismiss();
        }
    }

    /**
     * 设置初始文本
     */
    public LabelEditDialog setInitialText(String text) {
        initialText = text;
        return this;
    }

    public interface TextSubmitListener {
        void onSubmit(String s);
    }
}
