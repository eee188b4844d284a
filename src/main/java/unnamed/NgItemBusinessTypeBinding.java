/*
 * Data-binding class for the ng_item_business_type layout. It exposes the layout's
 * AppCompatTextView and inflates through ViewDataBinding.inflateInternal with either the default
 * or a given binding component.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class NgItemBusinessTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  protected NgItemBusinessTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static NgItemBusinessTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NgItemBusinessTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal returns a subclass of this binding for the
    // ng_item_business_type layout.
    return (NgItemBusinessTypeBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_item_business_type, root, attachToRoot, component);
  }


}
