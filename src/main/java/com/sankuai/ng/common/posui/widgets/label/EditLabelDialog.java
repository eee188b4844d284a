/*
 * Shows a bottom-anchored, full-width dialog with one text field for editing a label and hands the
 * typed text to a save callback. Callers build it with create, optionally seed it with
 * setInitialText and register an OnSaveListener. The initial text must be set before the dialog is
 * first shown, because onCreate reads initialText only once. Tapping the ensure button passes the
 * current text to the listener, hides the soft keyboard and dismisses the dialog.
 */
package com.sankuai.ng.common.posui.widgets.label;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sankuai.ng.common.posui.PosUiR;

public class EditLabelDialog extends Dialog implements View.OnClickListener {
    private OnSaveListener saveListener;
    private LinearLayout saveLayout;
    /**
     * Assigned in onCreate, so it is null until the dialog has been created.
     */
    EditText editText;
    private String initialText;

    public static EditLabelDialog create(Context context) {
        return new EditLabelDialog(context);
    }

    public EditLabelDialog setInitialText(String text) {
        initialText = text;
        return this;
    }

    public EditLabelDialog(Context context) {
        super(context, PosUiR.Style.EditLabelDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PosUiR.Layout2.posui_dialog_edit_label);

        editText = findViewById(PosUiR.Id.v2_edit_tag_dialog_et);
        // Null or empty initial text, or text equal to the fixed default label, starts the field
        // blank. isEmpty runs first, so equals is never called on null.
        editText.setText((TextUtils.isEmpty(initialText) || initialText.equals("自定义")) ? "" : initialText);
        // Puts the cursor after the last character, so typing appends: initial text "abc" gives
        // position 3.
        editText.setSelection(editText.getText().length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        saveLayout = findViewById(PosUiR.Id.ll_save);
        findViewById(PosUiR.Id.v2_edit_tag_dialog_ensure_bt).setOnClickListener(this);
        configureWindow();
    }

    private void configureWindow() {
        // Tapping outside cancels the dialog without calling the save callback.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored and the dialog stays open with the keyboard
        // up.
        if (saveListener != null) {
            saveListener.onSave(editText.getText().toString());
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            dismiss();
        }
    }

    public void setSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface OnSaveListener {
        void onSave(String text);
    }
}
