/*
 * Intercepts the paste menu action of this AppCompatEditText. Clipboard text is read through
 * ClipboardUtils, optionally rewritten by a registered PasteListener, and written into the current
 * selection or over the whole text. Every other context-menu action goes to the superclass, and
 * any exception it throws is logged and reported as unhandled by returning false.
 */
package com.sankuai.xm.imui.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.ClipboardUtils;
import unnamed.ClipboardScene;
import unnamed.ImLogger;

public class XMEditText extends AppCompatEditText {

    /**
     * Optional hook set through setOnPasteListener; when it is null, filterPaste returns the
     * clipboard text unchanged.
     */
    private PasteListener pasteListener;

    public XMEditText(Context context) {
        super(context);
    }

    public XMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPasteListener(PasteListener listener) {
        pasteListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            // Without focus, the paste replaces the whole text, from 0 to its length.
            int start = 0;
            int end = getText().length();
            if (isFocused()) {
                int selectionStart = getSelectionStart();
                int selectionEnd = getSelectionEnd();
                // min and max put a backward selection in order, so start 7 and end 3 become the
                // range 3 to 7; the outer max(0, …) keeps a -1 "no selection" value from becoming
                // a negative index.
                start = Math.max(0, Math.min(selectionStart, selectionEnd));
                end = Math.max(0, Math.max(selectionStart, selectionEnd));
            }

            CharSequence content = ClipboardUtils.getText("jcyf-6c9b1cddc05e4c06", ClipboardScene.DEFAULT);
            if (!TextUtils.isEmpty(content) && content != null) {
                CharSequence text = filterPaste(content);
                // Moving the cursor to the end of the range first leaves it after the inserted
                // text once replace runs.
                Selection.setSelection(getText(), end);
                getText().replace(start, end, text);
            }
            // Returns true even when the clipboard is empty, so the superclass paste never runs
            // for this id.
            return true;
        } else {
            try {
                return super.onTextContextMenuItem(id);
            } catch (Exception e) {
                ImLogger.logThrowable(e);
                return false;
            }
        }
    }

    private CharSequence filterPaste(CharSequence content) {
        if (pasteListener != null) {
            content = pasteListener.filter(content);
        }
        return content;
    }

    public interface PasteListener {
        CharSequence filter(@NonNull CharSequence text);
    }
}
