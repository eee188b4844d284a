/*
 * Dialog that shows one image and an optional button, built through ImageDialogBuilder. build
 * hands the builder to the dialog, and onCreate inflates or reuses the binding. bindContent then
 * applies the builder's image, button and background settings. Each click goes to the builder's
 * listener, or dismisses the dialog when no listener is set. loadImage fills the image from a file
 * with Glide, before or after creation, because both paths share one binding.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import com.sankuai.ngboss.databinding.ImageDialogBinding;

import java.io.File;

public class ImageDialog extends BaseDialog2 {

    /**
     * Each dialog has its own view tree, inflated with its own context.
     */
    private ImageDialogBinding binding;
    /**
     * Set only by build(). bindContent and both click handlers read it, so a dialog must come from
     * build().
     */
    private ImageDialogBuilder builder;

    private ImageDialog(Context context) {
        super(context);
    }

    private void setBuilder(ImageDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null here when loadImage ran first; reusing the binding keeps the view that Glide's
        // load targets.
        if (binding == null) {
            binding = ImageDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        // A view can have only one parent, so the root is detached from any earlier parent
        // before setContentView. Without this, Android throws IllegalStateException.
        final ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        setContentView(binding.getRoot());
        bindContent();

        binding.dialogImage.setOnClickListener(this::onImageClick);
        binding.dialogButton.setOnClickListener(this::onButtonClick);
    }

    private void onImageClick(View v) {
        // Tapping the image is the negative action: without a negative listener it just closes the
        // dialog.
        if (builder.negativeListener == null) {
            dismiss();
        } else {
            builder.negativeListener.onDialogClick(this);
        }
    }


    private void onButtonClick(View v) {
        // A positive listener that is set replaces the default dismiss, so it must close the
        // dialog itself if needed.
        if (builder.positiveListener == null) {
            dismiss();
        } else {
            builder.positiveListener.onDialogClick(this);
        }
    }

    private void bindContent() {
        // 0 means no resource, so the image already in the view is kept.
        if (builder.imageResId != 0) {
            binding.dialogImage.setImageResource(builder.imageResId);
        }

        // With no button, an outside tap closes the dialog; with the button shown, outside taps do
        // nothing.
        if (builder.showButton == false) {
            binding.dialogButton.setVisibility(View.GONE);
            setCanceledOnTouchOutside(true);
        } else {
            setCanceledOnTouchOutside(false);
            binding.dialogButton.setVisibility(View.VISIBLE);
        }
        // Applies only when the flag is set; otherwise the window background is left as it is.
        if (builder.transparentBackground) {
            getWindow().setBackgroundDrawableResource(R2.ColorRes.transparent);
        }
    }

    public static ImageDialogBuilder newBuilder() {
        return new ImageDialogBuilder();
    }

    public void loadImage(File file) {
        // Creates the binding when called before onCreate; onCreate then reuses this view.
        if(binding == null){
            binding = ImageDialogBinding.inflate(LayoutInflater.from(getContext()));
        }

        // Glide ties the request to this context and finishes the load asynchronously into the
        // ImageView that the dialog shows.
        Glide.with(getContext())
                .load(file)
                .into(binding.dialogImage);
    }

    public static class ImageDialogBuilder {

        /**
         * Handles the button click; negativeListener handles the image click.
         */
        private DialogClickListener positiveListener;
        private DialogClickListener negativeListener;
        private int imageResId;
        private boolean showButton = true;
        private boolean transparentBackground;

        private ImageDialogBuilder() {
        }

        public ImageDialogBuilder setPositiveListener(DialogClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public ImageDialogBuilder setNegativeListener(DialogClickListener listener) {
            this.negativeListener = listener;
            return this;
        }


        /**
         * Each call makes a new dialog that shares this builder rather than a copy of its
         * settings.
         */
        public ImageDialog build(Context context) {

            ImageDialog dialog = new ImageDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

    }
}
