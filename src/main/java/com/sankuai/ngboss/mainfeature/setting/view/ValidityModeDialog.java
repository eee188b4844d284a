package com.sankuai.ngboss.mainfeature.setting.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sankuai.ngboss.mainfeature.setting.model.ValidityModeEnum;

/**
 * Lets the user pick a validity mode: one row per {@link ValidityModeEnum} (its title and description), the current
 * mode checked. A pick closes the dialog and hands the mode to the listener.
 */
public final class ValidityModeDialog {

    /** Gets the mode picked, as {@link ValidityModeEnum#getMode()}. */
    public interface OnModeSelectListener {
        void onModeSelected(String selectMode);
    }

    private ValidityModeDialog() {
    }

    public static final class Builder {
        private final String mode;
        private OnModeSelectListener onModeSelectListener;

        /** {@code mode}: the mode checked when the dialog opens. */
        public Builder(String mode) {
            this.mode = mode;
        }

        public Builder setOnModeSelectListener(OnModeSelectListener listener) {
            this.onModeSelectListener = listener;
            return this;
        }

        public AlertDialog build(Context context) {
            final ValidityModeEnum[] modes = ValidityModeEnum.values();
            CharSequence[] items = new CharSequence[modes.length];
            int checkedItem = -1;
            for (int i = 0; i < modes.length; i++) {
                items[i] = modes[i].getTitle() + "\n" + modes[i].getDesc();
                if (modes[i].getMode().equals(mode)) {
                    checkedItem = i;
                }
            }
            return new AlertDialog.Builder(context)
                    .setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (onModeSelectListener != null) {
                                onModeSelectListener.onModeSelected(modes[which].getMode());
                            }
                        }
                    })
                    .create();
        }
    }
}
