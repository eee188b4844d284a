/*
 * Adapts a TextView into a state source, tracked through a TextWatcher: empty text is DISABLED and
 * any other text is ENABLED.
 */
package com.meituan.epassport.base.staterx;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextViewStateObservable implements StateObservable {

    private final TextView textView;
    private StateListener listener;

    public TextViewStateObservable(TextView textView) {
        this.textView = textView;
        // The watcher is added in the constructor and never removed; edits made before subscribe
        // are skipped while listener is null.
        bindTextWatcher();
    }

    private void bindTextWatcher() {
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports after every edit even when the state has not changed, e.g. typing a
                // second character sends ENABLED again.
                if (listener != null) {
                    listener.onStateChanged(TextUtils.isEmpty(s) ? State.DISABLED : State.ENABLED);
                }
            }
        };
        textView.addTextChangedListener(textWatcher);
    }

    @Override
    public State getState() {
        return TextUtils.isEmpty(textView.getText())
                ? State.DISABLED
                : State.ENABLED;
    }

    @Override
    public void subscribe(StateListener listener) {
        // Replaces any earlier listener and pushes the current state at once through
        // onStateChanged, which the composite's group listener treats like any other change.
        this.listener = listener;
        listener.onStateChanged(getState());
    }
}
