/*
 * Exposes a CheckBox's checked state as CheckState values, with checked mapped to ENABLED and
 * unchecked to DISABLED. Every toggle is forwarded to the one registered listener through its
 * onFailure method.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CheckBoxStateHolder implements StateObservable {
    private final CheckBox checkBox;
    private ResultCallback2 listener;

    public CheckBoxStateHolder(CheckBox checkBox) {
        this.checkBox = checkBox;
        setupListener();
    }

    private void notifyListener(CompoundButton compoundButton, boolean isChecked) {
        if (listener == null) {
            return;
        }
        listener.onFailure(isChecked ? CheckState.ENABLED : CheckState.DISABLED);
    }

    @Override
    public void setStateListener(ResultCallback2 listener) {
        // The listener must be non-null because it gets the current state at once, so it is in
        // sync before any toggle.
        this.listener = listener;
        this.listener.onFailure(getState());
    }

    private void setupListener() {
        CheckBoxStateHolder holder = this;
        this.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            holder.notifyListener(compoundButton, isChecked);
        });
    }

    @Override
    public CheckState getState() {
        return this.checkBox.isChecked() ? CheckState.ENABLED : CheckState.DISABLED;
    }
}
