package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a form's submit button enabled only while every added input holds text and every added
 * checker (such as the privacy consent) reports ENABLED.
 */
public final class ButtonEnabler {

    private final List<EditText> inputs = new ArrayList<>();
    private final List<StateObservable> checkers = new ArrayList<>();
    private View button;

    private ButtonEnabler() {
    }

    public static ButtonEnabler create() {
        return new ButtonEnabler();
    }

    public ButtonEnabler addInput(EditText input) {
        inputs.add(input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        });
        return this;
    }

    public ButtonEnabler addChecker(StateObservable checker) {
        checkers.add(checker);
        return this;
    }

    /**
     * Ties the button to the inputs and checkers added so far and sets its state at once.
     */
    public void bind(View button) {
        this.button = button;
        for (StateObservable checker : checkers) {
            checker.setStateListener(new ResultCallback2() {
                @Override
                public void onSuccess(CheckState checkState) {
                    update();
                }

                @Override
                public void onFailure(CheckState checkState) {
                    update();
                }
            });
        }
        update();
    }

    private void update() {
        if (button == null) {
            return;
        }
        boolean enabled = true;
        for (EditText input : inputs) {
            enabled &= !TextUtils.isEmpty(input.getText());
        }
        for (StateObservable checker : checkers) {
            enabled &= checker.getState() == CheckState.ENABLED;
        }
        button.setEnabled(enabled);
    }
}
