package com.meituan.passport.view;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * The clear button of an input: shown while its EditText holds text and has focus, and a tap
 * empties that EditText.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PassportClearTextView extends AppCompatImageView {

    private EditText editText;

    public PassportClearTextView(Context context) {
        this(context, null);
    }

    public PassportClearTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassportClearTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
        setOnClickListener(v -> {
            if (editText != null) {
                editText.setText("");
            }
        });
    }

    /**
     * Ties this button to the EditText it clears.
     */
    public void setControlerView(EditText editText) {
        this.editText = editText;
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        View.OnFocusChangeListener previous = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (previous != null) {
                previous.onFocusChange(v, hasFocus);
            }
            refresh();
        });
        refresh();
    }

    private void refresh() {
        boolean show = editText != null && editText.hasFocus() && !TextUtils.isEmpty(editText.getText());
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
