/*
 * A vertical container that enables its submit button only when every visible text field inside it
 * has text. After inflation it collects EditTexts down to three levels below itself and takes a
 * Button among its direct children. It then disables that button and attaches one watcher per
 * field. Each edit recounts the filled fields among those currently shown. With no such Button, no
 * watchers are attached.
 */
package com.meituan.epassport.base.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.meituan.epassport.base.utils.ViewUtils;

public class TextFieldLayout extends LinearLayout {
    /**
     * 里面搜集到的所有的编辑框
     */
    private List<EditText> editTexts = new ArrayList<>();

    private Button submitButton;

    public TextFieldLayout(Context context) {
        super(context);
    }

    public TextFieldLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextFieldLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This layout is scanned at depth 1 and nested groups at depths 2 and 3, and depth 4 returns
     * at once. A field inside a group inside a group that is a child of this is found, but one a
     * level deeper is not.
     */
    private void collectEditTexts(ViewGroup group, int depth) {
        if (depth > 3) {
            return;
        }
        // 搜集所有的编辑框
        for (int i = 0; i < group.getChildCount(); i ++) {
            View child = group.getChildAt(i);
            if (child  instanceof EditText) {
                editTexts.add((EditText) child);
            }
            if (child instanceof ViewGroup) {
                collectEditTexts((ViewGroup) child, depth + 1);
            }
        }
    }

    /**
     * Only direct children are checked; when several are Buttons, the last one wins because each
     * match overwrites the field.
     */
    private void findSubmitButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i ++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                submitButton = (Button) child;
            }
        }
    }

    private void setupViews() {
        setOrientation(VERTICAL);
        // 查看所有的编辑框
        collectEditTexts(this, 1);
        // 查看提交按钮
        findSubmitButton(this);
        if (submitButton == null) {
            return;
        }
        bindWatchers();
    }

    /**
     * An inner class, so it reads the outer submitButton.
     */
    private class FieldTextWatcher implements TextWatcher {

        private List<EditText> editTexts;

        FieldTextWatcher(List<EditText> editTexts) {
            this.editTexts = editTexts;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editTexts == null || editTexts.isEmpty()) {
                return;
            }
            final List<EditText> enableEditTexts = new ArrayList<>();
            for (EditText editText : editTexts) {
                // Hidden fields, including those under a hidden parent, are left out so they
                // cannot keep the button disabled.
                if (editText.isShown()) {
                    enableEditTexts.add(editText);
                }
            }
            int notEmptyCount = 0;
            for (EditText editText : enableEditTexts) {
                if (!TextUtils.isEmpty(editText.getText())) {
                    notEmptyCount ++;
                }
            }
            // 如果编辑框都为空，则不启用按钮
            if (submitButton != null && notEmptyCount != 0 && notEmptyCount == enableEditTexts.size()) {
                submitButton.setEnabled(true);
            }
            if (submitButton != null && notEmptyCount < enableEditTexts.size()) {
                submitButton.setEnabled(false);
            }
        }
    }

    private void bindWatchers() {
        // 默认将按钮设置为不可点击
        submitButton.setEnabled(false);
        if (editTexts.isEmpty()) {
            return;
        }
        for (EditText editText : editTexts) {
            // One watcher per field, each checking the whole list, so typing in any field
            // re-evaluates all of them.
            editText.addTextChangedListener(new FieldTextWatcher(editTexts));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the children exist; fields added later are not tracked.
        setupViews();
        styleSubmitButton();
    }

    private void styleSubmitButton() {
        ViewUtils.setDefaultBackground(submitButton);
    }
}
