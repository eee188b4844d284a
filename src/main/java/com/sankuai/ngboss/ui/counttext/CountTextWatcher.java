/*
 * After every edit, updates a character count, shows the clear control and enables the OK button
 * only while the field is not empty. It reads the text from its own EditText rather than from the
 * Editable argument, and leaves the two earlier change hooks empty.
 */
package com.sankuai.ngboss.ui.counttext;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CountTextWatcher implements TextWatcher {
    final EditText editText;
    final TextView countView;
    final LinearLayout clearLayout;
    final TextView okView;

    CountTextWatcher(EditText editText, TextView countView, LinearLayout clearLayout, TextView okView) {
        this.editText = editText;
        this.countView = countView;
        this.clearLayout = clearLayout;
        this.okView = okView;
    }

    @Override
    public void beforeTextChanged(CharSequence origin, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence origin, int start, int before, int count) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        CharSequence text = editText.getText();
        // Example: empty or cleared text shows "0", hides the clear control and disables OK, while
        // "abc" shows "3", shows the clear control and enables OK.
        if (text == null || text.length() == 0) {
            countView.setText("0");
            clearLayout.setVisibility(View.GONE);
            okView.setEnabled(false);
        } else {
            countView.setText(String.valueOf(editText.getText().length()));
            clearLayout.setVisibility(View.VISIBLE);
            okView.setEnabled(true);
        }
    }
}
