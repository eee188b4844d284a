/*
 * Binding for the layout LayoutRes4.ng_home_menu_card_layout, holding its RecyclerView, TextView
 * and AppCompatTextView title as final, non-null fields. Instances come from the inflate methods,
 * which delegate to ViewDataBinding.inflateInternal and cast the result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class NgHomeMenuCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the three views are stored as given.
   */
  protected NgHomeMenuCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.titleView = titleView;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot behaves as in LayoutInflater.inflate.
   */
  @NonNull
  public static NgHomeMenuCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NgHomeMenuCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires the layout to be bound to this class; another binding type throws
    // ClassCastException.
    return (NgHomeMenuCardLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_menu_card_layout, root, attachToRoot, component);
  }
}
