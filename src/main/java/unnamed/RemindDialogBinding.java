package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.view.HomeSaasDialogButton;
import com.sankuai.ngboss.ui.recyclerview.MaxHeightRecyclerView;

/**
 * Binding for the ng_home_sass_controll_dialog layout: the title, the content text, the header of
 * the expiry column, the list of services and the button row. Each public field is a view from
 * that layout, assigned once in the constructor, in the order of the view ids' names.
 */
public abstract class RemindDialogBinding extends ViewDataBinding {
  @NonNull
  public final HomeSaasDialogButton actionView;

  @NonNull
  public final MaxHeightRecyclerView serviceList;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeHeaderText;

  protected RemindDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeSaasDialogButton actionView, MaxHeightRecyclerView serviceList, TextView contentText,
      TextView titleText, TextView timeHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.serviceList = serviceList;
    this.contentText = contentText;
    this.titleText = titleText;
    this.timeHeaderText = timeHeaderText;
  }

  /**
   * Inflates the layout with the default binding component. root and attachToRoot behave as in
   * LayoutInflater.
   */
  @NonNull
  public static RemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component, which may be null.
   */
  @Deprecated
  @NonNull
  public static RemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_sass_controll_dialog, root, attachToRoot, component);
  }
}
