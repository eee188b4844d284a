/*
 * Builds and shows a bottom-sheet tip with a title, subtitle, icon and one action button. Callers
 * chain Builder setters and then call create, which hands the builder to the constructor. The
 * constructor copies the builder's values into the inflated binding views and then sets the
 * content view.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sankuai.ngboss.databinding.TableAreaDialogBinding;
import com.sankuai.ngboss.ui.wheel.dialog.NgBossBottomSheetDialog;

public class TipDialog extends NgBossBottomSheetDialog {

    private TableAreaDialogBinding binding;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String title;
        private String subtitle;
        /**
         * Stays 0 when setIcon is never called, and that 0 is passed to setImageResource as it is.
         */
        private int iconRes;
        private String buttonText;
        private View.OnClickListener buttonListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setIcon(int icon) {
            this.iconRes = icon;
            return this;
        }

        public Builder setButtonText(String btnText) {
            this.buttonText = btnText;
            return this;
        }

        public TipDialog create(Context context) {
            return new TipDialog(context, this);
        }
    }

    public TipDialog(Context context, Builder builder) {
        super(context);
        binding = TableAreaDialogBinding.inflate(LayoutInflater.from(context), null, true);

        // With a null builder, every view stays as the layout inflates it and the button has no
        // click handler.
        if (builder != null) {
            binding.titleText.setText(builder.title);
            binding.subtitleText.setText(builder.subtitle);
            binding.iconImage.setImageResource(builder.iconRes);

            binding.actionButton.setText(builder.buttonText);
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // buttonListener is read on each click, not at construction; while it is null,
                    // a tap only dismisses the dialog.
                    if (builder.buttonListener == null) {
                        dismiss();
                    } else {
                        builder.buttonListener.onClick(v);
                    }
                }
            });
        }

        // Runs whether or not builder was null, so the dialog always gets the inflated layout.
        setContentView(binding.getRoot());
    }
}
