/*
 * Adapts a CheckBox into a state source in which checked means ENABLED and unchecked means
 * DISABLED.
 */
package com.meituan.epassport.base.staterx;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CheckBoxStateObservable implements StateObservable {

    private final CheckBox checkBox;

    private StateListener listener;

    public CheckBoxStateObservable(CheckBox checkBox) {
        this.checkBox = checkBox;

        // The change listener is installed in the constructor and replaces any listener the box
        // already had; changes before subscribe are ignored while listener is null.
        bindCheckBox();
    }

    private void bindCheckBox() {
        checkBox.setOnCheckedChangeListener(CheckBoxStateObservable.this::onCheckedChanged);
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (listener != null) {
            listener.onStateChanged(isChecked ? State.ENABLED : State.DISABLED);
        }
    }

    @Override
    public State getState() {
        return checkBox.isChecked()? State.ENABLED: State.DISABLED;
    }

    @Override
    public void subscribe(StateListener listener) {
        // Only one listener is kept, and the current state is pushed right away through
        // onStateChanged, not onStateInit.
        this.listener = listener;
        listener.onStateChanged(getState());
    }
}
