/*
 * Hands the keyboard a wrapped InputConnection whose deleteSurroundingText does not edit text
 * directly but dispatches a DEL key-down, with no key-up, to this view. Commit and
 * finish-composing calls pass straight through to the wrapped connection.
 */
package com.meituan.ssologin.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 将输入法的删除请求转换为退格键事件
 */
public class SSOAuthCodeEdit extends EditText {

    public SSOAuthCodeEdit(Context context) {
        super(context);
    }

    public SSOAuthCodeEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSOAuthCodeEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DeleteInterceptConnection(super.onCreateInputConnection(outAttrs), this);
    }

    private static class DeleteInterceptConnection extends InputConnectionWrapper{

        SSOAuthCodeEdit editText;

        public DeleteInterceptConnection(InputConnection target, SSOAuthCodeEdit editText) {
            // Passing true marks the wrapper mutable, so its target may be replaced later.
            super(target, true);
            this.editText = editText;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // 任何删除请求都按一次退格键处理
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            // Reports success even though the wrapped connection never received the delete.
            return true;
        }

        @Override
        public boolean finishComposingText() {
            return super.finishComposingText();
        }
    }

}
