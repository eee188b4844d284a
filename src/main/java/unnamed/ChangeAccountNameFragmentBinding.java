/*
 * Abstract data-binding class for a layout with a confirm button and a name input; the static
 * inflate methods inflate that layout through ViewDataBinding and cast the result to this type,
 * while subclasses pass the views they find to the protected constructor.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public abstract class ChangeAccountNameFragmentBinding extends ViewDataBinding {

  	@NonNull
  	public final Button confirmButton;

  	@NonNull
  	public final EditText nameInput;

  @Deprecated
  @NonNull
  public static ChangeAccountNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChangeAccountNameFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_change_account_name_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeAccountNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the process-wide default binding component so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  protected ChangeAccountNameFragmentBinding(Object component, View root, int localFieldCount
        ,Button confirmButton
      ,EditText nameInput
      ) {
    // The superclass keeps the component, root view and local field count; the two views are
    // stored only after it returns.
    super(component, root, localFieldCount);
        this.confirmButton = confirmButton;
      this.nameInput = nameInput;
      }

	}
