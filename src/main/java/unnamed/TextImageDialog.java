/*
 * Shows a dialog with an optional title, message, image, cancel button and confirm button, all
 * taken from a Builder. Builder.create makes the dialog and links the builder to it, and onCreate
 * reads the builder. Each view is filled and then hidden when its text or URL is empty. The image
 * is loaded through Glide with rounded corners. A button click calls its listener with the dialog,
 * or dismisses the dialog when no listener is set. The dialog must be built through
 * Builder.create. Otherwise mBuilder is unset and onCreate throws
 * UninitializedPropertyAccessException.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.RoundedCornersTransformation;

public final class TextImageDialog extends BaseDialog2 {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned only by Builder.create; onCreate throws if it is still null.
     */
    private Builder mBuilder;
    private TextView ngTitle;
    private TextView ngMessage;
    private ImageView ngImg;
    private Button ngCancel;
    private Button ngConfirm;
    private View line;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes4.ng_text_image_dialog);
        // The background drawable is applied only when the dialog has a window; otherwise the
        // default background stays.
        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(DrawableRes3.ng_text_img_dialog_bg);
        }
        this.ngTitle = (TextView) findViewById(ViewIds8.ng_title);
        this.ngMessage = (TextView) findViewById(ViewIds8.ng_message);
        this.ngImg = (ImageView) findViewById(ViewIds8.ng_img);
        this.ngCancel = (Button) findViewById(ViewIds8.ng_cancel);
        this.ngConfirm = (Button) findViewById(ViewIds8.ng_confirm);
        this.line = findViewById(ViewIds8.line);
        // Each null check below throws UninitializedPropertyAccessException naming the property,
        // when findViewById found no such view or mBuilder was never set.
        final TextView textTitle = this.ngTitle;
        final TextView textTitle2 = textTitle;
        if (textTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ngTitle");
        }
        final Builder mBuilder = this.mBuilder;
        if (mBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        textTitle2.setText(mBuilder.getTitle());
        final Builder mBuilder2 = this.mBuilder;
        if (mBuilder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        // 8 is View.GONE and 0 is View.VISIBLE: the title is removed from layout when StringUtils2
        // reports it empty.
        textTitle2.setVisibility(StringUtils2.isEmpty(mBuilder2.getTitle()) ? 8 : 0);
        final TextView textMessage = this.ngMessage;
        final TextView textMessage2 = textMessage;
        if (textMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ngMessage");
        }
        final Builder mBuilder3 = this.mBuilder;
        if (mBuilder3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        // Gravity comes from the builder, default 16, which is Gravity.CENTER_VERTICAL.
        textMessage2.setGravity(mBuilder3.getGravity());
        final Builder mBuilder4 = this.mBuilder;
        if (mBuilder4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        textMessage2.setText(mBuilder4.getMessage());
        final Builder mBuilder5 = this.mBuilder;
        if (mBuilder5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        textMessage2.setVisibility(StringUtils2.isEmpty(mBuilder5.getMessage()) ? 8 : 0);
        final ImageView ngImg = this.ngImg;
        final ImageView imgView = ngImg;
        if (imgView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ngImg");
        }
        final Builder mBuilder6 = this.mBuilder;
        if (mBuilder6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        // Visibility depends only on the URL; the Glide load below runs whether or not the view
        // was hidden.
        imgView.setVisibility(StringUtils2.isEmpty(mBuilder6.getImageUrl()) ? 8 : 0);
        final RequestManager with = Glide.with(imgView.getContext());
        final Builder mBuilder7 = this.mBuilder;
        if (mBuilder7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        // The 4 dp corner radius is converted to pixels for the screen density before building the
        // transformation.
        with.load(mBuilder7.getImageUrl()).transform(new RoundedCornersTransformation(imgView.getContext(), DensityUtils.dp2px(4.0f))).into(imgView);
        final Button ngCancel = this.ngCancel;
        final Button ngCancel2 = ngCancel;
        if (ngCancel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ngCancel");
        }
        final Builder mBuilder8 = this.mBuilder;
        if (mBuilder8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        ngCancel2.setText(mBuilder8.getCancelText());
        final Builder mBuilder9 = this.mBuilder;
        if (mBuilder9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        ngCancel2.setVisibility(StringUtils2.isEmpty(mBuilder9.getCancelText()) ? 8 : 0);
        // With a listener set, closing the dialog is the listener's job; without one the click
        // just dismisses.
        ngCancel2.setOnClickListener(view -> {
                final Builder builder = TextImageDialog.this.mBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
                }
                DialogCallback cancelListener;
                if ((cancelListener = builder.getCancelListener()) != null) {
                    cancelListener.onDialog(TextImageDialog.this);
                }
                else {
                    TextImageDialog.this.dismiss();
                }
        });
        View line2;
        if ((line2 = this.line) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("line");
            line2 = null;
        }
        Button ngCancel3;
        if ((ngCancel3 = this.ngCancel) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ngCancel");
            ngCancel3 = null;
        }
        // The divider copies the cancel button's visibility, so it must run after that visibility
        // is set above, and it hides with the button.
        line2.setVisibility(ngCancel3.getVisibility());
        final Button ngConfirm = this.ngConfirm;
        final Button ngConfirm2 = ngConfirm;
        if (ngConfirm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ngConfirm");
        }
        final Builder mBuilder10 = this.mBuilder;
        if (mBuilder10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        ngConfirm2.setText(mBuilder10.getConfirmText());
        final Builder mBuilder11 = this.mBuilder;
        if (mBuilder11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
        }
        ngConfirm2.setVisibility(StringUtils2.isEmpty(mBuilder11.getConfirmText()) ? 8 : 0);
        // Same rule as cancel: the confirm listener gets the dialog, otherwise the click dismisses
        // it.
        ngConfirm2.setOnClickListener(view -> {
                final Builder builder = TextImageDialog.this.mBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuilder");
                }
                DialogCallback confirmListener;
                if ((confirmListener = builder.getConfirmListener()) != null) {
                    confirmListener.onDialog(TextImageDialog.this);
                }
                else {
                    TextImageDialog.this.dismiss();
                }
        });
    }

    /**
     * Public, but a dialog made here has no builder and fails in onCreate; Builder.create is the
     * path that sets mBuilder.
     */
    public TextImageDialog(@NotNull final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmStatic
    @NotNull
    public static final Builder builder() {
        return Companion.createBuilder();
    }

    /**
     * A mutable builder whose setters return itself for chaining. The dialog keeps a reference to
     * it and reads it in onCreate, so changes made before the dialog is created still show.
     */
    public static final class Builder {
        @Nullable
        private String title;
        /**
         * Never null: it defaults to "" and setMessage rejects null.
         */
        @NotNull
        private String message;
        @Nullable
        private String cancelText;
        @Nullable
        private String confirmText;
        @Nullable
        private String imageUrl;
        /**
         * Read through getCancelListener and written through setCancelListener.
         */
        @Nullable
        private DialogCallback cancelListenerHolder;
        @Nullable
        private DialogCallback confirmListener;
        private int gravity;

        @NotNull
        public final TextImageDialog create(@NotNull final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            final TextImageDialog textImageDialog = new TextImageDialog(context);
            // The dialog keeps a reference to this builder, not a copy; dialogs created from one
            // builder share its values.
            textImageDialog.mBuilder = this;
            return textImageDialog;
        }

        @Nullable
        public final String getCancelText() {
            return this.cancelText;
        }

        @Nullable
        public final DialogCallback getCancelListener() {
            return this.cancelListenerHolder;
        }

        @Nullable
        public final String getConfirmText() {
            return this.confirmText;
        }

        @Nullable
        public final DialogCallback getConfirmListener() {
            return this.confirmListener;
        }

        @Nullable
        public final String getImageUrl() {
            return this.imageUrl;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        public final int getGravity() {
            return this.gravity;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @NotNull
        public final Builder setCancelText(@Nullable final String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        @NotNull
        public final Builder setCancelListener(@Nullable final DialogCallback cancelListener) {
            this.cancelListenerHolder = cancelListener;
            return this;
        }

        @NotNull
        public final Builder setConfirmText(@Nullable final String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        @NotNull
        public final Builder setConfirmListener(@Nullable final DialogCallback confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        @NotNull
        public final Builder setImageUrl(@Nullable final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @NotNull
        public final Builder setMessage(@NotNull final String message) {
            // Rejects null so getMessage can stay non-null; the other text setters accept null.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            return this;
        }

        @NotNull
        public final Builder setGravity(final int gravity) {
            this.gravity = gravity;
            return this;
        }

        @NotNull
        public final Builder setTitle(@Nullable final String title) {
            this.title = title;
            return this;
        }

        public Builder() {
            // Defaults apply when the matching setter is never called: an empty message and
            // gravity 16.
            this.message = "";
            this.gravity = 16;
        }
    }

    public static final class Companion {
        @JvmStatic
        @NotNull
        public final Builder createBuilder() {
            return new Builder();
        }

        private Companion() {
        }

        /**
         * This constructor is what the static Companion field at the top of TextImageDialog calls,
         * with a null marker.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
