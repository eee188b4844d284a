/*
 * Callbacks through which a text area reports input, focus, blur, confirmation and line-count
 * changes.
 */
package com.meituan.mmp.lib.api.input.textarea;

public interface TextAreaListener {

    boolean onInput(String text);

    void onFocus();

    void onBlur();

    void onConfirm();

    void onLineChange(int lineCount);
}
