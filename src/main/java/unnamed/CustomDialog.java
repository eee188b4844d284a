/*
 * Bottom-sheet dialog filled from a Builder with an icon, title, message and button text. The
 * constructor inflates the binding, copies the Builder values into the views and sets the content
 * view. The button click reads the Builder's listener at click time: with no listener it
 * dismisses, otherwise it calls the listener and leaves dismissal to it.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

public class CustomDialog extends BottomSheetDialogCompat {


    private TableBottomMsgDialogBinding binding;

    public CustomDialog(@NonNull Context context, Builder builder) {
        super(context);
        binding = TableBottomMsgDialogBinding.inflate(LayoutInflater.from(context), null, true);
        // With a null builder the views keep their layout defaults and the button gets no click
        // handler; the content view is still set.
        if (builder!=null){
            binding.messageText.setText(builder.message);
            binding.titleText.setText(builder.title);
            binding.imageView.setImageResource(builder.iconRes);
            binding.button.setText(builder.buttonText);
            binding.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.buttonListener==null){
                        dismiss();
                    }else {
                        builder.buttonListener.onClick(v);
                    }
                }
            });
        }
        // Runs whether or not a builder was given.
        setContentView(binding.getRoot());
    }

    public static Builder builder(){
        return new Builder();
    }
    public static class Builder{
        private int iconRes;
        private String title;
        private String message;
        private String buttonText;
        private View.OnClickListener buttonListener;

        /**
         * Passes the builder itself. Text and icon are copied into the views now, so later setter
         * calls do not change this dialog, but buttonListener is still read from the builder on
         * each click.
         */
        public CustomDialog create(Context context){
            return new CustomDialog(context,this);
        }

        /**
         * Each setter returns the same builder, so calls can be chained before create.
         */
        public CustomDialog.Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public CustomDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Defaults to 0 when never set, and that value is passed to setImageResource.
         */
        public CustomDialog.Builder setIcon(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public CustomDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
