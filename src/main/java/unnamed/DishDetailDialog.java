/*
 * Shows a dialog with a title, three message lines and a confirm button, all configured through
 * the nested Builder. Builder.create makes the dialog and attaches the builder to it, and onCreate
 * then copies the builder's fields into the views. Any text that is null or empty hides its view.
 * The confirm button dismisses the dialog when no listener is set; otherwise it calls the listener
 * with the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DishDetailDialog extends BaseDialog2 {
	@NotNull
	public static final DishDetailDialogCompanion companion = new DishDetailDialogCompanion(null);

	@NotNull
	private Context context;

	@Nullable
	private Builder builder;

	public static final class DishDetailDialogCompanion {
		private DishDetailDialogCompanion() {
		}

		public DishDetailDialogCompanion(DefaultConstructorMarker object) {
			this();
		}
	}

	/**
	 * Private; the public constructor below only adds an ignored marker argument, and
	 * Builder.create passes null for it.
	 */
	private DishDetailDialog(Context context) {
		super(context);
		this.context = context;
	}

	public DishDetailDialog(Context context, DefaultConstructorMarker marker) {
		this(context);
	}

	public final void setBuilder(@NotNull Builder builder) {
		Intrinsics.checkNotNullParameter(builder, "builder");
		this.builder = builder;
	}

	@Override
	protected void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		// The content view must be set before the findViewById calls below.
		this.setContentView(LayoutRes4.ng_dish_detail_dialog);


		TextView tv_title = findViewById(ViewIds8.ng_dish_dialog_title);
		tv_title.setText(builder != null ? builder.title : null);

		TextView tv_message1 = this.findViewById(ViewIds8.ng_dish_dialog_message1);
		tv_message1.setText(builder != null ? builder.messageOne : null);

		TextView tv_message2 = this.findViewById(ViewIds8.ng_dish_dialog_message2);
		tv_message2.setText(builder != null ? builder.messageTwo : null);

		TextView tv_message3 = this.findViewById(ViewIds8.ng_dish_dialog_message3);
		tv_message3.setText(builder != null ? builder.messageThree : null);

		Button btn_confirm = this.findViewById(ViewIds8.ng_dish_dialog_confirm);
		btn_confirm.setText(builder != null ? builder.confirmText : null);

		// A null or empty text sets its view to GONE; for example, a builder with only title and
		// messageOne set shows just those two lines.
		tv_title.setVisibility(!TextUtils.isEmpty(builder != null ? builder.title : null) ? View.VISIBLE : View.GONE);
		tv_message1.setVisibility(!TextUtils.isEmpty(builder != null ? builder.messageOne : null) ? View.VISIBLE : View.GONE);
		tv_message2.setVisibility(!TextUtils.isEmpty(builder != null ? builder.messageTwo : null) ? View.VISIBLE : View.GONE);
		tv_message3.setVisibility(TextUtils.isEmpty(builder != null ? builder.messageThree : null) ? View.GONE : View.VISIBLE);

		// With no listener the button only dismisses; with a listener, closing the dialog is left
		// to the listener.
		btn_confirm.setOnClickListener(view -> {
			if ((builder != null ? builder.confirmClickListener : null) == null) {
				dismiss();
			} else {
				if (builder != null) {
					DialogCallback confirmClickListener = builder.confirmClickListener;
					if (confirmClickListener != null) {
						confirmClickListener.onDialog(this);
					}
				}
			}
		});
	}

	public static final class Builder {
		@JvmField
		@Nullable
		public String title;
		@JvmField
		@Nullable
		public String messageOne;
		@JvmField
		@Nullable
		public String messageTwo;
		@JvmField
		@Nullable
		public String messageThree;
		@JvmField
		@Nullable
		public String confirmText;

		/**
		 * Public and nullable in practice, unlike what getConfirmClickListener assumes: that
		 * getter throws when the field is still null.
		 */
		public DialogCallback confirmClickListener;

		@NotNull
		public final DishDetailDialog create(@NotNull Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			DishDetailDialog dialog = new DishDetailDialog(context, null);
			dialog.setBuilder(this);
			return dialog;
		}

		@NotNull
		public final DialogCallback getConfirmClickListener() {
			DialogCallback confirmClickListener2 = this.confirmClickListener;
			if (confirmClickListener2 != null) {
				return confirmClickListener2;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("confirmClickListener");
				return null;
			}
		}

		@NotNull
		public final Builder setConfirmText(@NotNull String confirmText2) {
			Intrinsics.checkNotNullParameter(confirmText2, "confirm");
			this.confirmText = confirmText2;
			return this;
		}

		/**
		 * Unlike the other setters it returns nothing; withConfirmListener wraps it for chaining.
		 */
		public final void setConfirmClickListener(@NotNull DialogCallback dialog) {
			Intrinsics.checkNotNullParameter(dialog, "<set-?>");
			this.confirmClickListener = dialog;
		}

		@NotNull
		public final Builder setMessageOne(@NotNull String messageOne) {
			Intrinsics.checkNotNullParameter(messageOne, "messageOne");
			this.messageOne = messageOne;
			return this;
		}

		@NotNull
		public final Builder setMessageThree(@NotNull String messageThree) {
			Intrinsics.checkNotNullParameter(messageThree, "messageThree");
			this.messageThree = messageThree;
			return this;
		}

		@NotNull
		public final Builder setMessageTwo(@NotNull String messageTwo) {
			Intrinsics.checkNotNullParameter(messageTwo, "messageTwo");
			this.messageTwo = messageTwo;
			return this;
		}

		@NotNull
		public final Builder withConfirmListener(@NotNull DialogCallback confirmListener) {
			Intrinsics.checkNotNullParameter(confirmListener, "confirmListener");
			this.setConfirmClickListener(confirmListener);
			return this;
		}

		@NotNull
		public final Builder setTitle(@NotNull String title) {
			Intrinsics.checkNotNullParameter(title, "title");
			this.title = title;
			return this;
		}
	}
}
