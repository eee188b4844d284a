/*
 * Abstract data-binding class for the layout FragmentLayouts.ng_modify_password_fragment. It
 * exposes the layout's title TextView and SetNewPasswordView, plus a bindable
 * ModifyPasswordViewModel that subclasses apply through setViewModel. Both inflate methods end in
 * ViewDataBinding.inflateInternal; the three-argument form only adds the default binding component
 * from DataBindingUtil.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ng.business.account.ui.widget.SetNewPasswordView;

public abstract class ModifyPasswordFragmentBinding extends ViewDataBinding {
	@NonNull
	public final TextView titleView;
	@NonNull
	public final SetNewPasswordView newPasswordView;
	@Bindable
	protected ModifyPasswordViewModel viewModel;
	protected ModifyPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, SetNewPasswordView newPasswordView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.newPasswordView = newPasswordView;
	}
	public abstract void setViewModel(@Nullable ModifyPasswordViewModel viewModel);
	@NonNull
	public static ModifyPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static ModifyPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The cast relies on the binding created for this layout being a subclass of this class.
		return (ModifyPasswordFragmentBinding) ViewDataBinding.inflateInternal(inflater, FragmentLayouts.ng_modify_password_fragment, root, attachToRoot, component);
	}
}
