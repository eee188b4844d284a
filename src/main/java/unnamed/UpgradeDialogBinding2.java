/*
 * Data-binding holder for the ng_upgrade_dialog layout, exposing two AppCompatImageView fields and
 * one AppCompatTextView field, all non-null and set by the protected constructor. The one-argument
 * inflate supplies DataBindingUtil's default component to the two-argument form, which inflates
 * through ViewDataBinding.inflateInternal and casts the result to this abstract type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

public abstract class UpgradeDialogBinding2 extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView closeImage;

	@NonNull
	public final AppCompatImageView iconImage;

	@NonNull
	public final AppCompatTextView messageText;

	protected UpgradeDialogBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatImageView closeImage, AppCompatImageView iconImage, AppCompatTextView messageText) {
		super(bindingComponent, root, localFieldCount);
		this.closeImage = closeImage;
		this.iconImage = iconImage;
		this.messageText = messageText;
	}
	@NonNull
	public static UpgradeDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static UpgradeDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent with attachToRoot false means the inflated root has no parent, so the
		// caller must place the binding's root view itself; the cast holds only if the layout's
		// generated binding extends this class.
		return (UpgradeDialogBinding2)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_upgrade_dialog, null, false, component);
	}
}
